package app.gallery;

import android.widget.Toast;

import http.RequestCallbacks;
import http.RequestError;

/**
 * Reports a failed wallpaper request as a short toast: "Error" followed by the error's string.
 */
public class WallpaperErrorListener implements RequestCallbacks.FailureListener {
    public final WallpaperFragment fragment;

    public WallpaperErrorListener(WallpaperFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(RequestError error) {
        Toast.makeText(fragment.d(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
