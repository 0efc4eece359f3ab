/*
 * Handles a failed wallpaper download by closing the loading dialog, then showing a short toast
 * with the Volley error text.
 */
package app.gallery;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class WallpaperErrorListener implements Response.ErrorListener {
    public final WallpaperFragment fragment;
    public final ProgressDialog progressDialog;

    public WallpaperErrorListener(WallpaperFragment fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        progressDialog.dismiss();
        // Unlike the other error listeners, this one takes the toast context from getContext()
        // rather than getActivity(); the text is "Error" plus the error string.
        Toast.makeText(fragment.getContext(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
