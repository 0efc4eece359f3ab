package app.gallery;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a failed maps request as a short toast: "Error" followed by the error's string.
 */
public class MapsErrorListener implements Response.ErrorListener {
    public final MapsFragment fragment;

    public MapsErrorListener(MapsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
