/*
 * Posts a status update through the shared Volley queue and reports the result to a
 * StatusCallback. request keeps the caller's listener in a shared field and queues a PostRequest
 * whose lambdas restore it before calling onResponse or onErrorResponse. onResponse turns the
 * statuscode field of a JSON reply into a code for the listener, and onErrorResponse turns HTTP
 * status codes into fixed messages.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sends a status update. The outcome goes to the listener of the request call that sent it.
 */
public class StatusUpdateApi implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "Zha";
    public static StatusUpdateApi instance = null;
    public static PrefsManager preferences = null;
    public Context context;
    public RequestQueue requestQueue;
    public StatusCallback listener;
    /**
     * URL and parameter text of the most recently queued request, added to error reports; it holds
     * "blank" until the first request.
     */
    public String lastRequest = "blank";

    public StatusUpdateApi(Context context) {
        this.context = context;
        requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
    }

    public static StatusUpdateApi getInstance(Context context) {
        // Lazy creation: later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new StatusUpdateApi(context);
            preferences = new PrefsManager(context);
        }
        return instance;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse networkResponse = error.networkResponse;
            // Errors without a response body, such as a timeout, get the general message.
            if (networkResponse != null && networkResponse.data != null) {
                int code = 0;
                if (networkResponse != null) {
                    code = networkResponse.statusCode;
                }
                // Only 404, 500, 503 and 504 get their own messages; any other status, for example
                // 400, shows ERROR_GENERIC.
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    listener.showStatus("ERROR", AppConstants.ERROR_NOT_FOUND);
                } else if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    listener.showStatus("ERROR", AppConstants.ERROR_SERVER);
                } else if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
                    listener.showStatus("ERROR", AppConstants.ERROR_UNAVAILABLE);
                } else if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    listener.showStatus("ERROR", AppConstants.ERROR_GATEWAY_TIMEOUT);
                } else {
                    listener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
                }


                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                listener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
            }
        } catch (Exception e) {
            e.printStackTrace();
            listener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
        }

        // Every error is logged with the request's URL and parameters, whichever branch above ran.
        ErrorLogger.logException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            // Bodies of "null", "" or "[]" are reported as ELSE before any parsing.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonResponse = new JSONObject(response);
                String statuscode = jsonResponse.getString("statuscode");
                String message = jsonResponse.getString("status");

                // SUCCESS reaches the listener as UPDATE with the server's message and FAILED goes
                // through unchanged; any other code, for example PENDING, keeps its code but gets
                // the fixed text instead of the server's message.
                if (statuscode.equals("SUCCESS")) {
                    listener.showStatus("UPDATE", message);
                } else if (statuscode.equals("FAILED")) {
                    listener.showStatus(statuscode, message);
                } else {
                    listener.showStatus(statuscode, "Server not Responding!");
                }

            } else {
                listener.showStatus("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            // Parse errors end here, including a body that is not a JSON object or is missing the
            // statuscode or status key.
            listener.showStatus("ERROR", "Something wrong happening!!");

            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
            // The raw reply is logged next to the request that produced it.
            ErrorLogger.logException(new Exception(lastRequest + " " + response));
        }

        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);

    }

    /**
     * Sets the listener. Each request keeps its own, so when calls overlap every result still
     * goes to the listener of its request.
     */
    public void request( StatusCallback listener, String url, Map<String, String> params) {

        this.listener = listener;

        // Each lambda writes this call's listener back into the shared field before dispatching,
        // because a later request call may have replaced it.
        Request<String> pendingRequest = new PostRequest(url, params,
                response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        // Recorded before queuing so that an error report can include this request's URL and
        // parameters.
        lastRequest = url.toString() + params.toString();
        // A 300000 ms (five minute) timeout with zero retries, so the update is never sent a
        // second time.
        pendingRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(pendingRequest);
    }


}
