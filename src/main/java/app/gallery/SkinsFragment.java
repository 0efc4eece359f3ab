/*
 * Shows a three-column grid of skins, loaded from a remote JSON file when a network is active, or
 * from the bundled skin_craft.json asset otherwise. onCreateView prepares the list and
 * RecyclerView. It then either queues a Volley GET answered by SkinsResponseListener or
 * SkinsErrorListener, or parses the asset at once. Both paths map each "Skin" entry's name_skin
 * and install strings to a SkinItem. The options menu opens a URL, shares text, or hooks the
 * search box to SkinsSearchListener.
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

import app.adapter.SkinAdapter;
import app.model.SkinItem;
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

public class SkinsFragment extends Fragment{

    public RecyclerView recyclerView;
    /**
     * Filled by loadBundledSkins, or by SkinsResponseListener through its fragment reference.
     */
    public ArrayList<SkinItem> items;
    public SkinAdapter adapter;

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
        // Must exist before either load path runs, since both append to it.
        items = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recwall);
        recyclerView.setHasFixedSize(true);
        GridLayoutManager manager = new androidx.recyclerview.widget.GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(manager);
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null NetworkInfo, meaning no active network, sends control to the bundled asset.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected) {
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Response.Listener listener = new SkinsResponseListener(this, progressDialog);
            Response.ErrorListener errorListener =  new SkinsErrorListener(this, progressDialog);
            ConfigRequest request = new ConfigRequest(Request.Method.GET, "https://content.example/json/skins/skins-poppy.json", listener, errorListener);
            // Queuing is asynchronous, so root is returned with an empty grid and a listener fills
            // it later.
            RequestQueueProvider.getQueue(getActivity()).add(request);

        } else {
            loadBundledSkins();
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
                SearchView searchView = (SearchView) item.getActionView();
                // Each selection of the search item installs a fresh SkinsSearchListener over this
                // fragment.
                searchView.setOnQueryTextListener(new SkinsSearchListener(this));
                return true;
            case R.id.menu_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is the shareit string, a space, then the same URL the rate item
                // opens.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + " " + "https://play.google.com/store/apps/details?id=com.example.skins");
                share.setType("text/plain");
                startActivity(share);
                return true;
            default:
                return false;
        }
    }

    public void loadBundledSkins() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("skin_craft.json");
            // The asset is read into a buffer sized by available() with a single read, then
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
            JSONArray jsonArray = jsonRootObject.getJSONArray("Skin");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // getString throws JSONException on a missing key, so one incomplete entry stops
                // parsing. Earlier items are kept, no adapter is set, and a long toast is shown.
                String name = jsonObject.getString("name_skin");
                String from = jsonObject.getString("install");
                SkinItem item = new SkinItem(name, from);
                items.add(item);
            }
            adapter = new SkinAdapter(items, getActivity());
            recyclerView.setAdapter(adapter);
            // Unlike the maps and more loaders, shuffling happens once, after the loop and after
            // the adapter is attached.
            Collections.shuffle(items);


        } catch (JSONException e) {
            // A malformed asset shows a long toast with the exception text, as the network
            // path does.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }

    }
}
