/*
 * Handles a successful download for MoreFragment. Each entry in the response's "More" array has
 * its title, image and link turned into a MoreAppsItem, which is appended to the fragment's list
 * and the list reshuffled. A new MoreAppsAdapter is then attached to the grid.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.adapter.MoreAppsAdapter;
import app.model.MoreAppsItem;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoreResponseListener implements Response.Listener<String> {
    public final MoreFragment fragment;
    public final ProgressDialog progressDialog;

    public MoreResponseListener(MoreFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject;
        // Closing the dialog before parsing means a malformed response still clears it.
        progressDialog.dismiss();
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("More");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                // A missing key throws JSONException, so entries before it stay in the list and no
                // adapter is attached.
                MoreAppsItem item = new MoreAppsItem(entry
                        .getString("title")
                        , entry.getString("image")
                        , entry.getString("link"));
                fragment.items.add(item);
                // The list is reshuffled after every add, so its final order is random.
                Collections.shuffle(fragment.items);
            }
            fragment.adapter = new MoreAppsAdapter(fragment.items, fragment.getActivity());
            fragment.recyclerView.setAdapter(fragment.adapter);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
