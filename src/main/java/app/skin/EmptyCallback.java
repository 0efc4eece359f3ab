/*
 * Volley error listener that ignores every request failure; the SplashActivity passed to its
 * constructor is not stored.
 */
package app.skin;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import id.welrinix.poppy.SplashActivity;

public class EmptyCallback implements Response.ErrorListener {

    public EmptyCallback(SplashActivity splashActivity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
