/*
 * Turns a tap on a dashboard menu item into navigation. The item's key selects a screen, the
 * intent is started through the DashboardActivity, and the host activity then plays a slide
 * animation. Key "20" stores login preferences and finishes the host instead. Any key that matches
 * no branch does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.multiyatra.R;
import com.multiyatra.activity.AccountFillsActivity;
import com.multiyatra.activity.BankDetailsActivity;
import com.multiyatra.activity.CommActivity;
import com.multiyatra.activity.CreateUsersActivity;
import com.multiyatra.activity.CreditAndDebitActivity;
import com.multiyatra.activity.DMRAccountFillsActivity;
import com.multiyatra.activity.DMRHistoryActivity;
import com.multiyatra.activity.DownActivity;
import com.multiyatra.activity.HistoryActivity;
import com.multiyatra.activity.PaymentRequestActivity;
import com.multiyatra.activity.UserListActivity;
import com.multiyatra.activity.UserPaymentRequestActivity;

public class MenuItemClickListener implements AdapterView.OnItemClickListener
	{
		public final DashboardActivity activity;
		public MenuItemClickListener(DashboardActivity activity){
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
			// Keys are compared as whole strings, so "1" and "11" select different screens. A null
			// key from an item would throw here.
			String key = activity.getItems().get(position).getKey();
			if (key.equals("1")) {
				Intent toAddUser = new Intent(activity.getHostActivity(),
						CreateUsersActivity.class);
				activity.launchScreen(toAddUser);
			} else if (key.equals("2")) {
				Intent toCredit_DebitLedger = new Intent(activity.getHostActivity(),
						CreditAndDebitActivity.class);
				activity.launchScreen(toCredit_DebitLedger);
			} else if (key.equals("3")) {
				Intent toSuperUsers = new Intent(activity.getHostActivity(),
						UserListActivity.class);
				// Keys 3, 4 and 5 open the same UserListActivity. Only the USER_TYPE_EXTRA value
				// passed with the intent differs between them.
				toSuperUsers.putExtra(AppConstants.USER_TYPE_EXTRA,"MDealer");
				activity.launchScreen(toSuperUsers);
			} else if (key.equals("4")) {
				Intent toUsers = new Intent(activity.getHostActivity(),
						UserListActivity.class);
				toUsers.putExtra(AppConstants.USER_TYPE_EXTRA, "Dealer");
				activity.launchScreen(toUsers);
			} else if (key.equals("5")) {
				Intent toVendors = new Intent(activity.getHostActivity(),
						UserListActivity.class);
				toVendors.putExtra(AppConstants.USER_TYPE_EXTRA, "Vendor");
				activity.launchScreen(toVendors);
			}  else if (key.equals("11")) {
				Intent toHistory = new Intent(activity.getHostActivity(),
						HistoryActivity.class);
				activity.launchScreen(toHistory);
			} else if (key.equals("12")) {
				Intent toHistory = new Intent(activity.getHostActivity(),
						DMRHistoryActivity.class);
				activity.launchScreen(toHistory);
			} else if (key.equals("13")) {
				Intent toDownline = new Intent(activity.getHostActivity(),
						DownActivity.class);
				activity.launchScreen(toDownline);
			} else if (key.equals("14")) {
				Intent toIncentive = new Intent(activity.getHostActivity(),
						CommActivity.class);
				activity.launchScreen(toIncentive);
			} else if (key.equals("15")) {
				Intent toBank = new Intent(activity.getHostActivity(),
						BankDetailsActivity.class);
				activity.launchScreen(toBank);
			} else if (key.equals("16")) {
				// Keys 16 and 17 differ only in the screen class they open.
				Intent toAccountFill = new Intent(activity.getHostActivity(),
						AccountFillsActivity.class);
				activity.launchScreen(toAccountFill);
			} else if (key.equals("17")) {
				Intent toAccountFill = new Intent(activity.getHostActivity(),
						DMRAccountFillsActivity.class);
				activity.launchScreen(toAccountFill);
			} else if (key.equals("18")) {
				Intent toUserReq = new Intent(activity.getHostActivity(),
						PaymentRequestActivity.class);
				activity.launchScreen(toUserReq);
			} else if (key.equals("19")) {
				Intent toUReq = new Intent(activity.getHostActivity(),
						UserPaymentRequestActivity.class);
				activity.launchScreen(toUReq);
			}
			else if (key.equals("20")) {
				// Writes the login preference values through the dashboard's PrefsManager, then
				// finishes the host activity. It returns early so no open animation is applied to
				// a closing screen.
				DashboardActivity.getPrefs(activity).saveLogin(AppConstants.PREF_LOGIN_ID,AppConstants.PREF_LOGIN_VALUE,AppConstants.PREF_LOGIN_VALUE);
				activity.getHostActivity().finish();
				return;
			} else {
				// unknown keys open nothing and play no transition
				return;
			}

			// Reached only after one of the launching branches, so it overrides the animation of
			// the screen just launched.
			activity.getHostActivity().overridePendingTransition(R.anim.abc_anim_android_rl,
					R.anim.abc_anim);
		}
	}
