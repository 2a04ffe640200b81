/*
 * Parses the "users" array of a JSON answer into ContactRecord objects, puts them in the shared
 * UserCache.cachedUsers list, and then passes the same raw answer to the parent's onResponse. One
 * instance is created lazily and kept in a static field.
 */
package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Requests a page of users. The users of the answer go to UserCache.cachedUsers, then the status
 * is handled as for any transaction.
 */
public class UserListRequester extends TransactionRequester {
	public static UserListRequester userListInstance;

	public UserListRequester(Context context) {
		super(context);
	}

	public static UserListRequester getInstance(Context context) {
		// The context of the first call is kept, and later contexts are ignored.
		if (userListInstance == null) {
			userListInstance = new UserListRequester(context);
		}
		return userListInstance;
	}

	@Override
	public void onResponse(String response) {
		// A new list replaces the old one before parsing. An answer with no "users" array leaves
		// the cache empty, and an answer that fails partway leaves only the records added before
		// the failure.
		UserCache.cachedUsers = new ArrayList<ContactRecord>();
		try {
			JSONArray users = new JSONObject(response).optJSONArray("users");
			for (int i = 0; users != null && i < users.length(); i++) {
				JSONObject user = users.getJSONObject(i);
				ContactRecord record = new ContactRecord();
				record.setName(user.getString("username"));
				// The answer's keys are stored crosswise: "username" goes to name, "name" to
				// account number, "balance" to amount and "dmrbalance" to remark.
				record.setAccountNumber(user.getString("name"));
				record.setAmount(user.getString("balance"));
				record.setRemark(user.getString("dmrbalance"));
				record.setMobile(user.getString("mobile"));
				UserCache.cachedUsers.add(record);
			}
		} catch (Exception e) {
			// A body that is not JSON, or a user without one of the five keys, ends parsing here.
			// The parent handler still runs afterwards.
			ErrorLogger.logException(e);
		}
		super.onResponse(response);
	}
}
