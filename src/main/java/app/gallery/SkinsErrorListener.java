package app.gallery;

import android.widget.Toast;

import http.RequestCallbacks;
import http.RequestError;

/**
 * Reports a failed skins request as a short toast: "Error" followed by the error's string.
 */
public class SkinsErrorListener implements RequestCallbacks.FailureListener {
    public final SkinsFragment fragment;

    public SkinsErrorListener(SkinsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Toast.makeText(fragment.g(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
