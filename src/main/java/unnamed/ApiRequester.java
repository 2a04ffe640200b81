/*
 * Sends POST requests with a parameter map through the app-wide Volley queue and reports each
 * outcome to a StatusCallback as a code and a message. request builds a PostRequest whose success
 * and error lambdas put the caller's listener back into the shared field and then hand off to
 * onResponse or onErrorResponse. onResponse reads the statuscode and status fields of a JSON
 * object reply, while onErrorResponse turns the HTTP status into a fixed message. Errors and
 * unparseable replies are logged through ErrorLogger together with the URL and parameters of the
 * last request.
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
 * A single shared instance sends POST requests. Each outcome goes to the listener of the request
 * call that sent it.
 */
public class ApiRequester implements Response.Listener<String>, Response.ErrorListener {

    public static final String TAG = "Zda";
    /**
     * Created by the first getInstance call and then kept, so the Context given on that first call
     * is the one every later caller gets.
     */
    public static ApiRequester instance = null;
    public static PrefsManager preferences = null;
    public Context context;
    public RequestQueue requestQueue;
    public PendingTransaction pendingResult;
    public StatusCallback pendingTransactionListener;
    /**
     * URL text followed by the parameter map text of the most recently queued request, added to
     * error reports; it holds "blank" until the first request.
     */
    public String lastRequest = "blank";

    public ApiRequester(Context context) {
        this.context = context;
        // The queue comes from VolleySingleton, so these requests share it with every other class
        // that takes its queue from there.
        requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
    }

    public static ApiRequester getInstance(Context context) {
        // Lazy creation: later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new ApiRequester(context);
            preferences = new PrefsManager(context);
        }
        return instance;

    }

    @Override
    public void onErrorResponse(VolleyError error) {
        try {
            NetworkResponse networkResponse = error.networkResponse;
            // Errors without a response body, such as no connection at all, get the general
            // message.
            if (networkResponse != null && networkResponse.data != null) {
                int code = 0;
                if (networkResponse != null) {
                    code = networkResponse.statusCode;
                }
                // Only 404, 500, 503 and 504 get their own messages; for example a 401 or a 502
                // falls to the final else and shows ERROR_GENERIC.
                if (code == HttpURLConnection.HTTP_NOT_FOUND) {
                    pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_NOT_FOUND);
                } else if (code == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                    pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_SERVER);
                } else if (code == HttpURLConnection.HTTP_UNAVAILABLE) {
                    pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_UNAVAILABLE);
                } else if (code == HttpURLConnection.HTTP_GATEWAY_TIMEOUT) {
                    pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_GATEWAY_TIMEOUT);
                } else {
                    pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
                }


                if (AppConstants.DEBUG) {
                    Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
                }
            } else {
                pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Even when sending a specific message throws, the listener is still sent the general
            // one.
            pendingTransactionListener.showStatus("ERROR", AppConstants.ERROR_GENERIC);
        }
        // Every error is logged as well.
        ErrorLogger.logException(new Exception(lastRequest + " " + error.toString()));
    }

    @Override
    public void onResponse(String response) {
        try {
            pendingResult = new PendingTransaction();

            // A body that is not a JSON object, such as an empty string or a JSON array, throws
            // here and ends in the catch block as a general error.
            JSONObject jsonResponse = new JSONObject(response);

            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                // getString throws when either key is missing, which also lands in the catch
                // block.
                String statuscode = jsonResponse.getString("statuscode");
                String message = jsonResponse.getString("status");

                // TXN reaches the listener under the code SEND; any other statuscode, for example
                // FAILED, goes through unchanged with the server's message.
                if (statuscode.equals("TXN")) {
                    pendingTransactionListener.showStatus("SEND", message);
                } else {

                    pendingTransactionListener.showStatus(statuscode, message);
                }


            }

        } catch (Exception e) {
            pendingTransactionListener.showStatus("ERROR", "Something wrong happening!!");
            // The raw reply is logged next to the request that produced it, so a malformed reply
            // can be traced.
            ErrorLogger.logException(new Exception(lastRequest + " " + response));

            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
        }

        // In debug builds every raw reply is logged, whether or not parsing succeeded.
        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);

    }




    /**
     * Sets the listener. Each request keeps its own, so when calls overlap every outcome still
     * goes to the listener of its request.
     */
    public void request( StatusCallback listener, String url,Map<String,String> params) {

        this.pendingTransactionListener = listener;


        // Each lambda captures this call's listener and writes it back into the shared field just
        // before dispatching, because a later request call may have replaced the field in the
        // meantime.
        Request<String> pendingRequest = new PostRequest(url, params,
                response -> { this.pendingTransactionListener = listener; onResponse(response); },
                error -> { this.pendingTransactionListener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        // Recorded before queuing so that an error report for this request can include its URL and
        // parameters.
        lastRequest = url.toString() + params.toString();
        // A 300000 ms (five minute) timeout with zero retries, so a slow request is never sent a
        // second time.
        pendingRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(pendingRequest);
    }
}
