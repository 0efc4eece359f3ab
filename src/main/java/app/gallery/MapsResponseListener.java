/*
 * Handles a successful maps download by parsing the response's "Maps" array into MapItem objects.
 * They are appended to the static MapsFragment.items list in shuffled order, and a new MapAdapter
 * is then attached to the fragment's RecyclerView.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.adapter.MapAdapter;
import app.model.MapItem;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MapsResponseListener implements Response.Listener<String> {
    public final MapsFragment fragment;
    public final ProgressDialog progressDialog;

    public MapsResponseListener(MapsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject;
        // Dismissed before parsing, so a JSONException still leaves the dialog closed.
        progressDialog.dismiss();
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Maps");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                // Any missing key throws JSONException, which ends the loop with earlier items
                // kept and no new adapter set.
                MapItem item = new MapItem(entry
                        .getString("name")
                        , entry.getString("category")
                        , entry.getString("image")
                        , entry.getString("download")
                        , entry.getString("description"));
                MapsFragment.items.add(item);
                Collections.shuffle(MapsFragment.items);
            }
            // The adapter is built only after the loop, so it receives the full parsed list.
            fragment.adapter = new MapAdapter(MapsFragment.items, fragment.getActivity());
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
