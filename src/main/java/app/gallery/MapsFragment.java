/*
 * Shows a one-column list of map entries. The entries come from a remote JSON file when a network
 * is active, or from the bundled maps.json asset otherwise. onCreateView resets the static items
 * list, then either queues a Volley GET, or parses the asset at once. On the network path,
 * MapsResponseListener or MapsErrorListener later fills the list and attaches the adapter. Both
 * paths turn each "Maps" entry's name, category, image, download and description strings into a
 * MapItem. The options menu opens a URL, shares text, or hooks the search box to
 * MapsSearchListener.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.MapAdapter;
import app.model.MapItem;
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

public class MapsFragment extends Fragment{

    public RecyclerView recyclerView;
    /**
     * Static, so the response listener reaches it as MapsFragment.items. Each onCreateView
     * replaces it with a new empty list, which every instance of this fragment then shares.
     */
    public static ArrayList<MapItem> items;
    public MapAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cari, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_skin, container, false);
        // Without this, onCreateOptionsMenu is not called and the menu_cari menu is not shown.
        setHasOptionsMenu(true);
        recyclerView = root.findViewById(R.id.recwall);
        recyclerView.setHasFixedSize(true);
        // A span count of 1 gives one entry per row, where the other fragments use three.
        GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(getActivity(), 1);
        recyclerView.setLayoutManager(manager);
        // Must exist before the request is queued, because the response listener appends to it.
        items = new ArrayList<>();
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo means no active network, so control falls to the bundled asset.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            // Both listeners hold this dialog, so whichever one Volley calls can dismiss it.
            Response.Listener listener = new MapsResponseListener(this, progressDialog);
            Response.ErrorListener errorListener =  new MapsErrorListener(this, progressDialog);
            ConfigRequest request = new ConfigRequest(Request.Method.GET, "https://content.example/maps.json", listener, errorListener);
            // add() returns at once, so root is returned with an empty list that a listener fills
            // later.
            RequestQueueProvider.getQueue(getActivity()).add(request);

        } else {
            loadBundledMaps();
        }
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true; any other ID returns false so other handlers can take it.
        switch (item.getItemId()) {
            case R.id.menu_rate:
                Intent rate = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.skins"));
                startActivity(rate);
                return true;
            case R.id.search:
                // Each selection of the search item installs a fresh MapsSearchListener, replacing
                // the earlier one.
                SearchView searchView = (SearchView) item.getActionView();
                searchView.setOnQueryTextListener(new MapsSearchListener(this));
                return true;
            case R.id.menu_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is the shareit string, one space, then the same URL the rate
                // item opens.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + " " + "https://play.google.com/store/apps/details?id=com.example.skins");
                share.setType("text/plain");
                startActivity(share);
                return true;
            default:
                return false;
        }


    }

    /**
     * Offline path that reads maps.json from assets and builds the adapter directly, using the
     * same keys as MapsResponseListener.
     */
    public void loadBundledMaps() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("maps.json");
            // The buffer is sized from available() and filled by one read call, then decoded as
            // UTF-8.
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
            JSONArray jsonArray = jsonRootObject.getJSONArray("Maps");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws JSONException when a key is absent, so one incomplete entry
                // stops the loop. Earlier entries stay in items, no adapter is set, and a toast
                // shows the error.
                String name = jsonObject.getString("name");
                String category = jsonObject.getString("category");
                String image = jsonObject.getString("image");
                String download = jsonObject.getString("download");
                String description = jsonObject.getString("description");

                MapItem item = new MapItem(name, category, image, download, description);
                items.add(item);
                // Reshuffling after every add leaves the finished list in random order rather than
                // the file's order.
                Collections.shuffle(items);
            }
            adapter = new MapAdapter(items, getActivity());
            recyclerView.setAdapter(adapter);



        } catch (JSONException e) {
            // Parse errors show a long toast here, as on the network path.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }

    }
}
