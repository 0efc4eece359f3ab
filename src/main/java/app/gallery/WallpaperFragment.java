/*
 * Builds a two-column wallpaper grid: onCreateView checks connectivity and either queues a Volley
 * GET whose WallpaperResponseListener and WallpaperErrorListener receive the body along with the
 * progress dialog, or reads the bundled JSON asset straight away. Both paths add WallpaperItem
 * entries to the shared items list, and the bundled path wraps that list in a WallpaperAdapter set
 * on the RecyclerView. The options menu offers rating the app on its store page, a search field
 * wired to WallpaperSearchListener, and a plain-text share of the store link.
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

import app.adapter.WallpaperAdapter;
import app.model.WallpaperItem;
import app.network.ConfigRequest;
import app.network.RequestQueueProvider;

import com.android.volley.Request;
import com.android.volley.Response;

import id.welrinix.poppy.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Two-column grid of wallpapers with rate, search and share actions. It loads from the network
 * when connected, else from bundled wallpaper.json.
 */
public class WallpaperFragment extends Fragment {

    public RecyclerView recyclerView;
    /**
     * Filled in file order by whichever load path ran; the listeners receive this fragment and so
     * reach this list.
     */
    public ArrayList<WallpaperItem> items;
    public WallpaperAdapter adapter;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_cari, menu);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.fragment_skin, container, false);
        // Without this call Android does not invoke onCreateOptionsMenu for this fragment, so the
        // rate, search and share menu would not appear.
        setHasOptionsMenu(true);
        // Created before the request is queued because WallpaperResponseListener appends to it.
        items = new ArrayList<>();
        recyclerView = root.findViewById(R.id.recwall);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A network counts as usable only when one is active, connected and available; with no
        // active network getActiveNetworkInfo returns null and the offline path runs.
        boolean isConnected = networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable();
        if (isConnected) {
            // The dialog is passed to both listeners so whichever one fires can end it.
            final ProgressDialog progressDialog = new ProgressDialog(getActivity());
            progressDialog.setMessage("Loading...");
            progressDialog.show();
            Response.Listener listener = new WallpaperResponseListener(this, progressDialog);
            Response.ErrorListener errorListener = new WallpaperErrorListener(this, progressDialog);
            ConfigRequest request = new ConfigRequest(Request.Method.GET, "https://content.example/json/wallpaper/wallpaper-poppy.json", listener, errorListener);
            // The request goes to the process-wide queue from RequestQueueProvider, so it
            // completes asynchronously and onCreateView returns the view before any item exists.
            RequestQueueProvider.getQueue(getActivity()).add(request);
        } else {
            loadBundledWallpapers();
        }
        return root;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled items return true so the host does not process them further; unknown ids return
        // false.
        switch (item.getItemId()) {
            case R.id.menu_rate:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.example.skins")));
                return true;
            case R.id.search:
                SearchView searchView = (SearchView) item.getActionView();
                // Attached each time the search item is selected; the new listener replaces any
                // earlier one on the same SearchView.
                searchView.setOnQueryTextListener(new WallpaperSearchListener(this));
                return true;
            case R.id.menu_share:
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                // The shared text is the shareit string, a space, then the store link.
                share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.shareit) + " " + "https://play.google.com/store/apps/details?id=com.example.skins");
                share.setType("text/plain");
                startActivity(share);
                return true;
            default:
                return false;
        }
    }

    /**
     * Offline fallback. wallpaper.json uses the same "Wallpaper" array with "title" and "image"
     * keys, kept in file order like the network list.
     */
    public void loadBundledWallpapers() {
        String json = null;
        try {
            InputStream is = getContext().getAssets().open("wallpaper.json");
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            // Expects a top-level object with a "Wallpaper" array whose elements have string
            // "title" and "image", e.g. {"Wallpaper":[{"title":"A","image":"a.jpg"}]} gives one
            // item titled A.
            JSONArray jsonArray = new JSONObject(json).getJSONArray("Wallpaper");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                items.add(new WallpaperItem(jsonObject.getString("title"), jsonObject.getString("image")));
            }
            // The adapter is created only after every item is added, so the grid shows the full
            // list at once.
            adapter = new WallpaperAdapter(items, getActivity());
            recyclerView.setAdapter(adapter);
        } catch (JSONException e) {
            // A JSON fault shows its message in a long toast; items added before the fault stay in
            // the list, but no adapter is set, so the grid stays empty.
            Toast.makeText(getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
