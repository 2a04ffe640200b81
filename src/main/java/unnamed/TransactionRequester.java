/*
 * Sends POST requests through the shared Volley queue and turns each reply into a status code and
 * message for a StatusCallback. A reply with a JSON statuscode and status goes to the callback,
 * with "TXN" renamed to "SEND". Network errors map HTTP status codes to AppConstants messages.
 * Failures are logged with the URL-plus-params key of the most recently sent request.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.net.HttpURLConnection;
import java.util.Map;

import org.json.JSONObject;

/**
 * Lazy singleton. Each request keeps its own callback, which is put in the callback field just
 * before its reply is handled.
 */
public class TransactionRequester implements Response.Listener<String>,Response.ErrorListener{

	public static final String TAG = "Xda";
	public static PrefsManager prefs;
	public static TransactionRequester instance;
	public  Context context;
	public  RequestQueue requestQueue;
	public PendingTransaction transactionState;
	public StatusCallback callback;
	public String lastRequestKey;

	public TransactionRequester(Context context){
		this.context = context;
		requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
		lastRequestKey = "blank";
	}
	public static TransactionRequester getInstance(Context context){
		// The first context passed in is kept for the life of the instance, and the static prefs
		// is created only alongside it.
		if(instance == null){
			instance = new TransactionRequester(context);
			prefs = new PrefsManager(context);
		}
		return instance;
	}

	public void sendRequest(StatusCallback callback,String url, final Map<String,String> params){
		// Each reply goes to the caller that sent its request, even when requests overlap.
		this.callback = callback;
		PostRequest postRequest = new PostRequest(url,params,
				response -> { this.callback = callback; onResponse(response); },
				error -> { this.callback = callback; onErrorResponse(error); });
		if(AppConstants.DEBUG)Log.e(TAG, url.toString()+params.toString());
		lastRequestKey = url.toString()+params.toString();
		// Makes a single attempt with a 300000 ms timeout. With zero retries, the backoff
		// multiplier never takes effect.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		postRequest.setRetryPolicy(retryPolicy);
		requestQueue.add(postRequest);

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		try{
			// If an error has no response body, such as a timeout, the callback gets the general
			// message.
			if(error.networkResponse != null && error.networkResponse.data!=null){
				// For example, a 503 reply with a body shows ERROR_UNAVAILABLE, while a 400 reply
				// with a body falls to the default and shows ERROR_GENERIC.
				switch (error.networkResponse != null ? error.networkResponse.statusCode : 0) {
					case HttpURLConnection.HTTP_NOT_FOUND:
						callback.showStatus("ERROR", AppConstants.ERROR_NOT_FOUND);
						break;
					case HttpURLConnection.HTTP_INTERNAL_ERROR:
						callback.showStatus("ERROR", AppConstants.ERROR_SERVER);
						break;
					case HttpURLConnection.HTTP_UNAVAILABLE:
						callback.showStatus("ERROR", AppConstants.ERROR_UNAVAILABLE);
						break;
					case HttpURLConnection.HTTP_GATEWAY_TIMEOUT:
						callback.showStatus("ERROR", AppConstants.ERROR_GATEWAY_TIMEOUT);
						break;
					default:
						callback.showStatus("ERROR", AppConstants.ERROR_GENERIC);
						break;
				}
				if(AppConstants.DEBUG)Log.e(TAG, "onErrorResponse  :: " + error.getMessage());
			}else{
				callback.showStatus("ERROR", AppConstants.ERROR_GENERIC);
			}

		}catch(Exception e){
			// If the callback throws inside the switch, it is called once more here with the
			// general message.
			e.printStackTrace();
			callback.showStatus("ERROR", AppConstants.ERROR_GENERIC);
		}
		ErrorLogger.logException(new Exception(lastRequestKey+" "+error.toString()));
	}

	@Override
	public void onResponse(String response) {
		try{
			String statuscode,status;
			// A fresh PendingTransaction replaces the previous one on every reply, before any
			// parsing.
			transactionState = new PendingTransaction();
			JSONObject result = new JSONObject(response);

			if(!response.equals("") && !response.equals("null") && !response.equals("[]")){
				statuscode = result.getString("statuscode");
				status = result.getString("status");
				// For example, {"statuscode":"TXN","status":"Done"} reaches the callback as
				// ("SEND", "Done"). Any other code, such as "FAILED", passes through unchanged. A
				// missing key throws into the catch, which reports the fixed error text instead.
				if(statuscode.equals("TXN")){
					callback.showStatus("SEND", status);
				}else {
					callback.showStatus(statuscode, status);
				}
			}
		}catch(Exception e){
			callback.showStatus("ERROR", "Something wrong happening!!");
			ErrorLogger.logException(new Exception(lastRequestKey+" "+response));
			if(AppConstants.DEBUG) Log.e(TAG, e.toString());
		}

		if(AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
	}


}
