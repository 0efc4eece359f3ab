/*
 * Handles a successful wallpaper download for WallpaperFragment. Each entry in the response's
 * "Wallpaper" array becomes a WallpaperItem built from its title and image, appended to the
 * fragment's list. A new WallpaperAdapter is then attached to the fragment's RecyclerView.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.adapter.WallpaperAdapter;
import app.model.WallpaperItem;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WallpaperResponseListener implements Response.Listener<String> {
    public final WallpaperFragment fragment;
    public final ProgressDialog progressDialog;

    public WallpaperResponseListener(WallpaperFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject;
        // Closed before parsing, so a JSONException cannot leave it showing.
        progressDialog.dismiss();
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Wallpaper");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                // A missing title or image throws JSONException, so the loop stops with earlier
                // items kept and no adapter set.
                WallpaperItem item = new WallpaperItem(entry
                        .getString("title")
                        , entry.getString("image"));
                // No shuffle happens here, so items keep the response's order: the array's first
                // entry is the list's first.
                fragment.items.add(item);
            }
            fragment.adapter = new WallpaperAdapter(fragment.items, fragment.getActivity());
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
