/*
 * Sends POST requests through the shared Volley queue and stores a new session id when a reply
 * allows it. getInstance creates one instance and the static PrefsManager on its first call and
 * keeps the first context it was given. sendRequest records a key built from the URL and params,
 * and both response handlers put that key in the errors they log. A reply updates the session only
 * when it has ResponseCode, SessionID and ResponseMessage and the code is "0".
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.Map;

import org.json.JSONObject;

public class SessionRequester implements Response.Listener<String>,Response.ErrorListener{

	public static final String TAG = "Xga";
	public static PrefsManager prefs;
	public static SessionRequester instance;
	public  Context context;
	public  RequestQueue requestQueue;
	public StatusCallback callback;
	public String lastRequestKey;

	public SessionRequester(Context context){
		this.context = context;
		requestQueue = VolleySingleton.getInstance(context).getRequestQueue();
		lastRequestKey = "blank";
	}
	public static SessionRequester getInstance(Context context){
		if(instance == null){
			instance = new SessionRequester(context);
			prefs = new PrefsManager(context);
		}
		return instance;
	}

	public void sendRequest(StatusCallback callback,String url, final Map<String,String> params){
		this.callback = callback;
		PostRequest postRequest = new PostRequest(url,params,this,this);
		if(AppConstants.DEBUG)Log.e(TAG, url.toString()+params.toString());
		lastRequestKey = url.toString()+params.toString();
		// Volley policy with a 300000 ms (five-minute) timeout and zero retries, so a slow request
		// is never sent twice.
		DefaultRetryPolicy retryPolicy = new DefaultRetryPolicy(300000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
		postRequest.setRetryPolicy(retryPolicy);
		requestQueue.add(postRequest);

	}

	@Override
	public void onErrorResponse(VolleyError error) {
		ErrorLogger.logException(new Exception(lastRequestKey+" "+error.toString()));
	}

	@Override
	public void onResponse(String response) {
		try{
			// Parsing comes before the string checks, so bodies such as "", "null" or "[]" throw
			// here. They reach the catch, which logs the request key together with the body.
			JSONObject result = new JSONObject(response);

			if (!response.equals("") && !response.equals("null") && !response.equals("[]")) {
				if (result.has("ResponseCode") && result.has("SessionID")&& result.has("ResponseMessage")) {

					String response_code = result.getString("ResponseCode");
					String sessionID = result.getString("SessionID");
					result.getString("ResponseMessage");
					if (response_code.equals("0")) {
						prefs.setSessionId(sessionID);
					}
				}
			}
		}catch(Exception e){
			ErrorLogger.logException(new Exception(lastRequestKey+" "+response));
			if(AppConstants.DEBUG) Log.e(TAG, e.toString());
		}

		if(AppConstants.DEBUG) Log.e(TAG, "Response  :: " + response);
	}


}
