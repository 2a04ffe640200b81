/*
 * Starts BackendStub on port 8765 with users from a CSV, then opens UserListActivity for one user
 * type at a time. It checks row contents, search filtering, the row buttons, paging on scroll,
 * pull-to-refresh and rows shaped by stored flags.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import backend.BackendStub;
import com.multiyatra.R;
import com.multiyatra.activity.CreditAndDebitActivity;
import com.multiyatra.activity.UserListActivity;

import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class UserListTest {
    private BackendStub backend;

    @Before
    public void setUp() throws Exception {
        // The singletons and the static paging flag are reset, so no state is carried over from
        // another test.
        VolleySingleton.instance = null;
        TransactionRequester.instance = null;
        UserListRequester.userListInstance = null;
        AppConstants.HAS_MORE_USERS = false;
        backend = new BackendStub(8765, "stubs/backend/users.csv");
        backend.start();
    }

    @After
    public void tearDown() {
        backend.stop();
        // The queue exists only if a request was made, hence the null check.
        if (VolleySingleton.instance != null) VolleySingleton.instance.requestQueue.stop();
    }

    /**
     * Idles the main looper and sleeps 10 ms, up to 500 times, until the condition holds, then
     * fails if it never did.
     */
    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private UserListActivity open(String type) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class)
                .putExtra(AppConstants.USER_TYPE_EXTRA, type);
        UserListActivity a = Robolectric.buildActivity(UserListActivity.class, intent).setup().get();
        // The adapter is set only after the first page arrives.
        waitFor(() -> a.adapter != null);
        return a;
    }

    private View row(UserListActivity a, int pos) {
        // A null convertView makes the adapter build a new row each time.
        return a.adapter.getView(pos, null, a.userList);
    }

    private String text(View row, int id) {
        TextView view = row.findViewById(id);
        // A hidden field reads as null, so one assertion covers both text and visibility.
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }

    /**
     * Throws ClassCastException if the latest dialog is some other kind.
     */
    private StatusDialog dialog() {
        return (StatusDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void listsTheUsersOfOneType() throws Exception {
        UserListActivity a = open("MDealer");
        assertEquals(3, a.adapter.getCount());
        View row = row(a, 1);
        assertEquals("9800000002", text(row, R.id.list_username));
        assertEquals("Sunita Sharma", text(row, R.id.list_name));
        assertEquals("22000.50", text(row, R.id.list_balance));
        // The second-balance field is hidden by default, while the reverse button is shown.
        assertNull(text(row, R.id.list_dmrbalance));
        assertEquals(View.VISIBLE, row.findViewById(R.id.list_add_reverse).getVisibility());
    }

    @Test
    public void filtersOnNameBalanceAndAccount() throws Exception {
        UserListActivity a = open("MDealer");
        EditText search = a.findViewById(R.id.user_search);
        // Setting the text filters at once. The three filters match the second user by username
        // suffix, balance prefix and name regardless of case, and an empty filter restores all
        // three.
        for (String filter : new String[] {"0002", "22000.5", "SUNITA"}) {
            search.setText(filter);
            assertEquals(1, a.adapter.getCount());
            assertEquals("9800000002", a.adapter.users.get(0).getName());
        }
        search.setText("");
        assertEquals(3, a.adapter.getCount());
    }

    @Test
    public void rowClicksOpenTheLedgerAndSendForgot() throws Exception {
        UserListActivity a = open("Vendor");
        row(a, 1).findViewById(R.id.list_add_reverse).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CreditAndDebitActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("agent7", next.getStringExtra(AppConstants.USERNAME_EXTRA));

        row(a, 1).findViewById(R.id.liner_forgot).performClick();
        // The second Vendor row's username is rejected before any request, so no requester is
        // created.
        assertEquals("User Name Not Valid!", dialog().messageView.getText().toString());
        assertNull(TransactionRequester.instance);

        row(a, 0).findViewById(R.id.liner_forgot).performClick();
        assertEquals("Are you sure?", dialog().titleView.getText().toString());
        dialog().positiveButton.performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof StatusDialog);
        assertEquals(StatusDialog.SUCCESS_TYPE, dialog().type);
        assertEquals("Password sent to 9822000001", dialog().messageView.getText().toString());
        // The success dialog arrives after the network reply, and by then the progress dialog is
        // closed.
        assertFalse(a.adapter.progressDialog.isShowing());

        TransactionRequester.instance = null;
        // With no active network, the confirm click is stopped before a requester exists.
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        row(a, 0).findViewById(R.id.liner_forgot).performClick();
        dialog().positiveButton.performClick();
        assertEquals("No internet connection!", dialog().messageView.getText().toString());
        assertNull(TransactionRequester.instance);
    }

    @Test
    public void pagesUntilTheEndAndReloadsOnPullDown() throws Exception {
        UserListActivity a = open("Dealer");
        UserListAdapter first = a.adapter;
        assertEquals(10, first.getCount());
        assertTrue(AppConstants.HAS_MORE_USERS);
        // onScroll arguments are the first visible row, the visible count and the total. 0 + 10
        // reaching 10 loads the next page, which adds 2 users.
        a.onScroll(a.userList, 0, 10, 10);
        waitFor(() -> first.getCount() == 12);
        assertEquals("9811000012", first.users.get(11).getName());
        first.filterUsers("");
        assertEquals(12, first.getCount());
        assertFalse(AppConstants.HAS_MORE_USERS);
        // With the flag false, 2 + 10 reaching 12 requests nothing and the page stays 1.
        a.onScroll(a.userList, 2, 10, 12);
        assertEquals(1, a.page);

        AppConstants.HAS_MORE_USERS = true;
        a.onScroll(a.userList, 2, 10, 12);
        // Setting the flag again after the scroll call means the wait ends only when the empty
        // answer sets it false. That answer adds no rows and shows no dialog.
        AppConstants.HAS_MORE_USERS = true;
        waitFor(() -> !AppConstants.HAS_MORE_USERS);
        assertEquals(12, first.getCount());
        assertNull(ShadowDialog.getLatestDialog());

        // A down event followed by a move 290 px lower makes the refresh layout start refreshing.
        // A new adapter then replaces the old one with page 0 of 10 users, and refreshing stops.
        a.refreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        a.refreshLayout.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 300, 0));
        waitFor(() -> a.adapter != first);
        assertEquals(0, a.page);
        assertEquals(10, a.adapter.getCount());
        assertFalse(a.refreshLayout.isRefreshing());
    }

    @Test
    public void dmrAndReverseCardFlags() throws Exception {
        // The flags are stored before the screen opens. "true" shows the second balance and
        // "false" hides the reverse button.
        new PrefsManager(RuntimeEnvironment.getApplication()).prefs.edit()
                .putString(PrefsManager.KEY_DMR, "true")
                .putString(PrefsManager.KEY_REVERSE_CARD, "false").commit();
        View row = row(open("MDealer"), 0);
        assertEquals("4200.00", text(row, R.id.list_dmrbalance));
        assertEquals(View.GONE, row.findViewById(R.id.list_add_reverse).getVisibility());
    }
}
