/*
 * StringRequest subclass that adds nothing: Volley delivers the decoded response body to the
 * listener and failures to the error listener.
 */
package app.network;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/**
 * A GET/POST for a JSON file whose body is handed to the listener as a string.
 */
public class ConfigRequest extends StringRequest {

    public ConfigRequest(int method, String url, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
