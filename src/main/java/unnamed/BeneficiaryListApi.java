/*
 * Fetches a beneficiary list by POST through the shared Volley queue, turns a successful JSON
 * reply into Beneficiary objects and reports the outcome to a StatusCallback. request stores the
 * caller's listener and queues a PostRequest whose lambdas restore that listener before calling
 * onResponse or onErrorResponse. When a reply parses, onResponse publishes its list in
 * BeneficiaryCache.beneficiaries and saves the reply's session id through PrefsManager.
 * onErrorResponse turns HTTP status codes into fixed messages, and both paths log failures with
 * the last request's URL and parameters.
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class BeneficiaryListApi implements Response.Listener<String>, Response.ErrorListener {

    /**
     * Log tag for this class's debug output.
     */
    public static final String TAG = "Zga";
    public static BeneficiaryListApi instance = null;
    public static PrefsManager preferences = null;
    public Context context;
    public RequestQueue requestQueue;
    public StatusCallback listener;
    /**
     * URL and parameter text of the most recently queued request, added to error reports; it holds
     * "blank" until the first request.
     */
    public String lastRequest = "blank";
    /**
     * Rebuilt on every reply; on a non-zero ResponseCode it stays empty, and that empty list is
     * still published to the cache.
     */
    public List<Beneficiary> beneficiaries;

    public BeneficiaryListApi(Context context) {
        this.context = context;
        requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
    }

    public static BeneficiaryListApi getInstance(Context context) {
        // Lazy creation: later calls ignore their context argument and return the first instance.
        if (instance == null) {
            instance = new BeneficiaryListApi(context);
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
                // Only 404, 500, 503 and 504 get their own messages; for example a 403 falls to
                // the final else and shows ERROR_GENERIC.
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
            // A new list each time, so entries from an earlier reply never carry over into this
            // one.
            beneficiaries = new ArrayList<>();

            // Bodies of "null", "" or "[]" skip parsing and reach the listener as ELSE.
            if (!response.equals("null") && !response.equals("") && !response.equals("[]")) {
                JSONObject jsonResponse = new JSONObject(response);
                // All three keys are required; if one is missing this throws, the reply is
                // reported as ERROR, and neither the cache nor the session id changes.
                String response_code = jsonResponse.getString("ResponseCode");
                String session_id = jsonResponse.getString("SessionID");
                String message = jsonResponse.getString("ResponseMessage");
                // ResponseCode "0" means success; any other value, for example "1", publishes an
                // empty list and reports FAILED with the server's message.
                if (response_code.equals("0")) {
                    // The value is read as text and parsed again, which works whether the server
                    // sends a nested object or a JSON string; the inner array is handled the same
                    // way.
                    JSONObject responseObj = new JSONObject(jsonResponse.getString("BeneficiaryDetails"));
                    JSONArray subArray = new JSONArray(responseObj.getString("BeneficiaryDetail"));
                    // Each entry must carry every key read below; one missing key throws before
                    // the cache assignment, so the cache keeps the list it held before this reply.
                    for (int j = 0; j < subArray.length(); j++) {
                        JSONObject subObject = subArray.getJSONObject(j);
                        Beneficiary mBeneficiary = new Beneficiary();
                        mBeneficiary.setName(subObject.getString("Name"));
                        mBeneficiary.setBankName(subObject.getString("BankName"));
                        mBeneficiary.setBankBranch(subObject.getString("BankBranch"));
                        mBeneficiary.setBankCity(subObject.getString("BankCity"));
                        mBeneficiary.setBankIfsc(subObject.getString("BankIfscode"));
                        mBeneficiary.setAccountNumber(subObject.getString("BankAccountNumber"));
                        mBeneficiary.setBeneficiaryType(subObject.getString("BeneficiaryType"));
                        mBeneficiary.setBeneficiaryCode(subObject.getString("BeneficiaryCode"));
                        mBeneficiary.setStatus(subObject.getString("Status"));
                        mBeneficiary.setOrgTransRefNum(subObject.getString("OrgTransRefNum"));
                        mBeneficiary.setOrgAckNo(subObject.getString("OrgAckNo"));
                        beneficiaries.add(mBeneficiary);
                    }
                    // The session id from the reply replaces the stored one on both the success
                    // and the failure branch.
                    preferences.setSessionId(session_id);
                    BeneficiaryCache.beneficiaries = beneficiaries;
                    // The listener gets only the code BDL0 and the message; the list itself is
                    // read from BeneficiaryCache.
                    listener.showStatus("BDL0", message);
                } else {
                    BeneficiaryCache.beneficiaries = beneficiaries;
                    preferences.setSessionId(session_id);
                    listener.showStatus("FAILED", message);
                }

            } else {
                listener.showStatus("ELSE", "Server not Responding!");
            }

        } catch (Exception e) {
            e.printStackTrace();
            listener.showStatus("ERROR", "Something wrong happening!!");
            // The raw reply is logged next to the request that produced it.
            ErrorLogger.logException(new Exception(lastRequest + " " + response));

            if (AppConstants.DEBUG) {
                Log.e(TAG, e.toString());
            }
        }

        if (AppConstants.DEBUG)
            Log.e(TAG, "Response  :: " + response);

    }

    /**
     * Sets the listener. Each request keeps its own, so when calls overlap every result still
     * goes to the listener of its request.
     */
    public void request( StatusCallback listener, String url, Map<String,String> params) {

        this.listener = listener;


        // Each lambda writes this call's listener back into the shared field before dispatching,
        // because a later request call may have replaced it.
        Request<String> pendingRequest = new PostRequest(url, params,
                response -> { this.listener = listener; onResponse(response); },
                error -> { this.listener = listener; onErrorResponse(error); });

        if (AppConstants.DEBUG) Log.e(TAG, url.toString() + params.toString());
        lastRequest = url.toString() + params.toString();
        // A 300000 ms (five minute) timeout with zero retries, so the request is never sent a
        // second time.
        pendingRequest.setRetryPolicy(new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(pendingRequest);
    }

}
