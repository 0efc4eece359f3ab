/*
 * Handles a failed skins download by closing the loading dialog, then showing a short toast with
 * the Volley error text.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SkinsErrorListener implements Response.ErrorListener {
    public final SkinsFragment fragment;
    public final ProgressDialog progressDialog;

    public SkinsErrorListener(SkinsFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // The toast text is "Error" joined directly to error.toString(), with no space in between.
        Toast.makeText(fragment.getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
