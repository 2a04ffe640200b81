/*
 * Sends a Volley POST to the given URL with the stored params map as its form-encoded body, and
 * delivers the reply to the listener as a string.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST whose form body is the params map.
 */
public class PostRequest extends StringRequest {
    public final Map<String, String> params;

    public PostRequest(String url, Map<String, String> params, Response.Listener<String> listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, url, listener, errorListener);
        this.params = params;
    }

    @Override
    protected Map<String, String> getParams() {
        return params;
    }
}
