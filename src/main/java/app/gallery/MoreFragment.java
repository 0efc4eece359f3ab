/*
 * Shows a three-column grid of app entries, taken from a remote JSON file when a network is
 * active, or from the bundled more.json asset otherwise. The online path queues a Volley GET, and
 * MoreResponseListener or MoreErrorListener later fills the list and attaches the adapter. The
 * offline path does both at once. Either way, each "More" entry's title, image and link strings
 * become a MoreAppsItem.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MoreAppsAdapter;
import app.model.MoreAppsItem;
import app.network.ConfigRequest;
import app.network.RequestQueueProvider;

import com.android.volley.Request;
import com.android.volley.Response;

import id.welrinix.poppy.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * An instance field, unlike MapsFragment.items, so the listener reaches it through its
     * fragment reference.
     */
    public ArrayList<MoreAppsItem> items;
    public MoreAppsAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_skin, container, false);
        setHasOptionsMenu(true);
        recyclerView = root.findViewById(R.id.recwall);
        recyclerView.setHasFixedSize(true);
        // A span count of 3 places three entries per row.
        GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        // Created before the request is queued, because MoreResponseListener appends to this list.
        items = new ArrayList<>();
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network gives a null NetworkInfo, which selects the bundled asset.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Response.Listener listener = new MoreResponseListener(this, progressDialog);
            Response.ErrorListener errorListener =  new MoreErrorListener(this, progressDialog);
            ConfigRequest request = new ConfigRequest(Request.Method.GET, "https://content.example/json/ads/poppy.json", listener, errorListener);
            // The request completes after onCreateView returns root, and the grid stays empty
            // until a listener fills it.
            RequestQueueProvider.getQueue(getActivity()).add(request);

        } else {
            loadBundledJson();
        }
        return root;
    }

    public void loadBundledJson() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("more.json");
            // The whole asset is read by one read call into a buffer sized by available(), then
            // decoded as UTF-8.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonRootObject = new JSONObject(json);
            JSONArray jsonArray = jsonRootObject.getJSONArray("More");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // The title key is stored as name and image as from. A missing key throws
                // JSONException, so earlier items are kept, no adapter is set, and a toast is
                // shown.
                String name = jsonObject.getString("title");
                String from = jsonObject.getString("image");
                String link = jsonObject.getString("link");
                MoreAppsItem item = new MoreAppsItem(name, from, link);
                items.add(item);
                // Shuffling after each add leaves the finished list in random order.
                Collections.shuffle(items);
            }
            adapter = new MoreAppsAdapter(items, getActivity());
            recyclerView.setAdapter(adapter);



            } catch (JSONException e) {
            // Parse errors here show a long toast with the exception text, as on the network path.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }

    }
}
