package app.gallery;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Reports a failed "More" request as a short toast: "Error" followed by the error's string.
 */
public class MoreErrorListener implements Response.ErrorListener {
    public final MoreFragment fragment;

    public MoreErrorListener(MoreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(fragment.getActivity(), "Error" + error.toString(), Toast.LENGTH_SHORT).show();
    }
}
