/*
 * Handles a successful skins download by reading the response's "Skin" array. For each entry it
 * appends a SkinItem built from name_skin and install, then attaches a new SkinAdapter over the
 * fragment's list and shuffles that list.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import app.adapter.SkinAdapter;
import app.model.SkinItem;

import com.android.volley.Response;

import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SkinsResponseListener implements Response.Listener<String> {
    public final SkinsFragment fragment;
    public final ProgressDialog progressDialog;

    public SkinsResponseListener(SkinsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        JSONObject jsonObject;
        // Dismissed before parsing, so malformed JSON still closes the dialog.
        progressDialog.dismiss();
        try {
            jsonObject = new JSONObject(response);
            JSONArray jsonArray = jsonObject.getJSONArray("Skin");

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject entry = jsonArray.getJSONObject(i);
                // A missing key throws JSONException, which keeps earlier items but skips the
                // adapter.
                SkinItem item = new SkinItem(entry
                        .getString("name_skin")
                        , entry.getString("install"));
                fragment.items.add(item);
            }
            fragment.adapter = new SkinAdapter(fragment.items, fragment.getActivity());
            fragment.recyclerView.setAdapter(fragment.adapter);
            // The single shuffle runs after setAdapter, once all entries are in the list.
            Collections.shuffle(fragment.items);
        } catch (JSONException e) {
            e.printStackTrace();
            Toast.makeText(fragment.getActivity(), e.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
