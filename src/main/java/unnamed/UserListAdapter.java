/*
 * Adapter for a sectioned list of users that can filter, open CreditAndDebitActivity for a user,
 * and post the forgot-password request. It keeps the list passed in as users and changes it in
 * place. Its own allUsers master list is what filterUsers rebuilds from, and paged results
 * arriving through showStatus are appended to both lists. The adapter is its own StatusCallback,
 * so the reply to postForgotPassword returns to showStatus, which hides the progress dialog and
 * shows the result.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.multiyatra.R;
import com.multiyatra.activity.CreditAndDebitActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class UserListAdapter extends SectionAdapter<String> implements
		Refreshable,android.view.View.OnClickListener,StatusCallback
{
	public final static String TAG = "Xaa";
	public final Context context;
	public LayoutInflater inflater;
	/**
	 * This is the caller's list object: filterUsers clears and refills it directly.
	 */
	public List<ContactRecord> users;
	public List<ContactRecord> userCopy;
	/**
	 * Master copy taken at construction. Filtering rebuilds users from this list, so a record
	 * added only to users would disappear on the next filter.
	 */
	public List<ContactRecord> allUsers;
	public PrefsManager prefs;
	public ProgressDialog progressDialog;
	public StatusCallback listener;
	public int index = 0;
	public UserListAdapter(Context context, List<ContactRecord> users,ResultCallback resultCallback){
		this.context = context;
		this.users = users;
		listener = this;
		prefs = new PrefsManager(this.context);
		progressDialog = new ProgressDialog(this.context);
		progressDialog.setCancelable(false);
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		allUsers = new ArrayList<ContactRecord>();
		allUsers.addAll(users);
		userCopy = new ArrayList<ContactRecord>();
		userCopy.addAll(users);

	}

	@Override
	public int getCount() {
		return users.size();
	}

	@Override
	public long getHeaderId(int position) {
		// Every 100 rows share a header id; for example, position 250 falls in section 2.
		int sectionSize = 100;
		return position / sectionSize;
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.list_header, parent, false);
			holder = new HeaderHolder();
			convertView.setTag(holder);
		} else {
			holder = (HeaderHolder) convertView.getTag();
		}
		return convertView;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	private static class ItemHolder {
		public TextView usernameView;
		public TextView nameView;
		public TextView balanceView;
		public TextView dmrBalanceView;
		public CardView addReverseCard;
		public LinearLayout forgotLayout;
	}

	private static class HeaderHolder {
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		final ItemHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_user, parent, false);
			holder = new ItemHolder();
			holder.usernameView = convertView.findViewById(R.id.list_username);
			holder.nameView = convertView.findViewById(R.id.list_name);
			holder.balanceView = convertView.findViewById(R.id.list_balance);
			holder.dmrBalanceView = convertView.findViewById(R.id.list_dmrbalance);
			holder.addReverseCard = convertView.findViewById(R.id.list_add_reverse);
			// The reverse card's visibility is decided once, when a row view is inflated, and
			// recycled rows keep that choice.
			if(prefs.getReverseCardFlag().equals("false")){holder.addReverseCard.setVisibility(View.GONE);}
			holder.forgotLayout = convertView.findViewById(R.id.liner_forgot);
			holder.addReverseCard.setOnClickListener(this);
			holder.forgotLayout.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		try {
			if(users.size()>0 && users!=null){
				holder.usernameView.setText(users.get(position).getName());
				holder.nameView.setText(users.get(position).getAccountNumber());
				holder.balanceView.setText(users.get(position).getAmount());
				// Visibility is set here only when the flag is "true"; otherwise the view keeps
				// whatever state it already had.
				if(prefs.getDmrFlag().equals("true")){
					holder.dmrBalanceView.setVisibility(View.VISIBLE);
					holder.dmrBalanceView.setText(users.get(position).getRemark());
				}

				// Storing the position on both clickable views lets the single onClick handler
				// find the row's record.
				holder.addReverseCard.setTag(position);
				holder.forgotLayout.setTag(position);

			}
		}catch(Exception e){
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
		return convertView;

	}

	@Override
	public void onClick(View v) {
		try{
			// A view without an Integer tag throws here, and the catch below logs it.
			int position = (Integer) v.getTag();
			switch (v.getId()) {
				case R.id.list_add_reverse:
					Intent toCredit_DebitLedger = new Intent(context,
							CreditAndDebitActivity.class);
					toCredit_DebitLedger.putExtra(AppConstants.USERNAME_EXTRA,users.get(position).getName());
					((Activity) context).startActivity(toCredit_DebitLedger);
					((Activity) context).overridePendingTransition(R.anim.abc_anim_android_rl,
							R.anim.abc_anim);

					break;
				case R.id.liner_forgot:
					String username_value = users.get(position).getName();
					// Names of ten or more characters get a yes/no confirmation whose yes button
					// posts the request; for example, "abcdefghij" qualifies. A nine-character
					// name only gets the invalid-name dialog.
					if (username_value.length() >= 10) {
						StatusDialog dialog = new StatusDialog(context, StatusDialog.WARNING_TYPE);
						dialog.setTitle(context.getResources().getString(R.string.are));
						dialog.setMessage(context.getResources().getString(R.string.forgot_send));
						dialog.setNegativeText(context.getResources().getString(R.string.no));
						dialog.setPositiveText(context.getResources().getString(R.string.yes));
						dialog.showCancelButton(true);
						dialog.setNegativeListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
							}

						});
						dialog.setPositiveListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								UserListAdapter.this.postForgotPassword(username_value);
							}

						});
						dialog.show();
					} else {
						StatusDialog dialog = new StatusDialog(context, StatusDialog.WARNING_TYPE);
						dialog.setTitle(context.getResources().getString(R.string.oops));
						dialog.setMessage("User Name Not Valid!");
						dialog.show();
					}
					break;
			}
		}catch(Exception e){
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	public final void showProgress(){
		if(!progressDialog.isShowing()){
			progressDialog.show();
		}
	}

	public final void hideProgress(){
		if(progressDialog.isShowing()){
			progressDialog.dismiss();
		}
	}

	public final void postForgotPassword(String userName){
		try{
			// With no connection, a warning dialog is shown and no progress dialog appears, so
			// there is nothing to hide later.
			if(NetworkUtils.connectivity.isConnected(context)){
				progressDialog.setMessage(AppConstants.LOADING_MESSAGE);
				showProgress();
				Map<String,String> params = new HashMap<String, String>();

				params.put(AppConstants.PARAM_USERNAME,userName);
				params.put(AppConstants.PARAM_TYPE,AppConstants.TYPE_VALUE);
				// listener is this adapter, so the reply reaches showStatus, which dismisses the
				// progress dialog shown above.
				TransactionRequester.getInstance(context)
						.sendRequest(listener,AppConstants.REQUEST_ACTION,params);
			}else{
				StatusDialog dialog = new StatusDialog(context,StatusDialog.WARNING_TYPE);
				dialog.setTitle(context.getString(R.string.oops));
				dialog.setMessage(context.getString(R.string.network_conn));
				dialog.show();
			}
		}catch(Exception e){
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}

	public void filterUsers(String filterText) {
		try {
			// The query and each field are lowercased with the default locale, so matching is a
			// case-insensitive substring search over name, amount and account number.
			filterText = filterText.toLowerCase(Locale.getDefault());
			users.clear();
			if (filterText.length() == 0) {
				users.addAll(allUsers);
			} else {
				// The else-if chain adds each record at most once, even when several fields match.
				// An empty query restores every record from allUsers.
				for (ContactRecord contactRecord : allUsers) {
					if (contactRecord.getName().toLowerCase(Locale.getDefault())
							.contains(filterText)) {
						users.add(contactRecord);
					} else if (contactRecord.getAmount().toLowerCase(Locale.getDefault()).contains(filterText)) {
						users.add(contactRecord);
					} else if (contactRecord.getAccountNumber().toLowerCase(Locale.getDefault()).contains(filterText)) {
						users.add(contactRecord);
					}
				}
			}
			notifyDataSetChanged();
		}catch(Exception e){
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}

	}

	@Override
	public void showStatus(String statuscode, String status) {
		try{
			// The progress dialog is hidden for every code, including the paging ones.
			hideProgress();
			if (statuscode.equals("USER")) {
				// A batch smaller than MIN_USER_COUNT is ignored entirely.
				if (UserCache.cachedUsers.size() >= AppConstants.MIN_USER_COUNT) {
					// Records are appended, not replaced, and added to allUsers so that a later
					// filter sees them.
					users.addAll(UserCache.cachedUsers);
					allUsers.addAll(UserCache.cachedUsers);
					// HAS_MORE_USERS is set only when the batch size equals MAX_USER_COUNT
					// exactly; a batch one record shorter clears it.
					if (UserCache.cachedUsers.size() == AppConstants.MAX_USER_COUNT) {
						AppConstants.HAS_MORE_USERS = true;
					} else {
						AppConstants.HAS_MORE_USERS = false;
					}
					notifyDataSetChanged();
				}
			} else if (statuscode.equals("ELSE")) {
				// ELSE only stops further paging and shows no dialog.
				AppConstants.HAS_MORE_USERS = false;
			} else {
				StatusDialog statusDialog;
				if (statuscode.equals("SUCCESS")) {
					statusDialog = new StatusDialog(context, StatusDialog.SUCCESS_TYPE);
					statusDialog.setTitle(context.getString(R.string.success));
					statusDialog.setMessage(status);
				} else if (statuscode.equals("FAILED")) {
					statusDialog = new StatusDialog(context, StatusDialog.ERROR_TYPE);
					statusDialog.setTitle(context.getString(R.string.oops));
					statusDialog.setMessage(status);
				} else if (statuscode.equals("ERROR")) {
					statusDialog = new StatusDialog(context, StatusDialog.WARNING_TYPE);
					statusDialog.setTitle(context.getString(R.string.oops));
					statusDialog.setMessage(status);
				} else {
					// Codes that match no branch, including the "SEND" that TransactionRequester
					// produces for TXN, show the general server string instead of the returned
					// message.
					statusDialog = new StatusDialog(context, StatusDialog.WARNING_TYPE);
					statusDialog.setTitle(context.getString(R.string.oops));
					statusDialog.setMessage(context.getString(R.string.server));
				}
				statusDialog.show();
			}
		}catch(Exception e){
			ErrorLogger.log(TAG);
			ErrorLogger.logException(e);
			e.printStackTrace();
		}
	}
}
