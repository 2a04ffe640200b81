/*
 * Builds the dashboard under Robolectric, checks its 15-entry menu, and clicks entries by key. It
 * checks which screen each click starts, the user-type extra passed along, and that logout
 * finishes the activity and rewrites the stored login values.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.multiyatra.activity.CreateUsersActivity;
import com.multiyatra.activity.UserListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DashboardActivityTest {

    /**
     * Clicks every menu item whose key matches, then returns the latest intent the activity
     * started, or null if there is none.
     */
    private Intent tap(DashboardActivity activity, String key) {
        ListView menu = activity.menuList;
        for (int i = 0; i < activity.getItems().size(); i++) {
            if (activity.getItems().get(i).getKey().equals(key)) {
                menu.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void startsOnTheMenuAndOpensScreens() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        assertEquals(15, activity.menuList.getAdapter().getCount());
        assertEquals("Create User", activity.menuList.getAdapter().getItem(0).toString());

        assertEquals(CreateUsersActivity.class.getName(), tap(activity, "1").getComponent().getClassName());
        Intent users = tap(activity, "4");
        assertEquals(UserListActivity.class.getName(), users.getComponent().getClassName());
        // The user-list entry, key "4", passes "Dealer" as its user type.
        assertEquals("Dealer", users.getStringExtra(AppConstants.USER_TYPE_EXTRA));
    }

    @Test
    public void logoutStoresLoginValuesAndFinishes() {
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        // Login values are stored first, so the logout has something to overwrite.
        DashboardActivity.getPrefs(activity).saveLogin("1", "9800000001", "secret");
        tap(activity, "20");
        assertTrue(activity.isFinishing());
        // After logout, the login key holds PREF_LOGIN_ID and the username is the empty string,
        // not removed.
        assertEquals(AppConstants.PREF_LOGIN_ID, activity.prefs.prefs.getString(PrefsManager.KEY_LOGIN, null));
        assertEquals("", activity.prefs.prefs.getString(PrefsManager.KEY_USERNAME, null));
    }
}
