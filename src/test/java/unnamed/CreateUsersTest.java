/*
 * Drives the user-type spinner of CreateUsersActivity under Robolectric. It checks the selected
 * type id and whether the role-value section shows for each stored role and preset value.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.multiyatra.activity.CreateUsersActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class CreateUsersTest {
    private CreateUsersActivity activity;

    @Before
    public void setUp() {
        // The cache is emptied before the activity is built, so each test starts from the types
        // that the activity itself loads.
        UserCache.userTypes = new ArrayList<>();
        activity = Robolectric.buildActivity(CreateUsersActivity.class).setup().get();
    }

    private void pick(int position) {
        activity.userTypeSpinner.setSelection(position);
        // The selection listener runs only once the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void put(String key, String value) {
        // commit writes synchronously, so the next pick reads the new value.
        activity.session.prefs.edit().putString(key, value).commit();
    }

    @Test
    public void dealerPicksATypeAndGetsRoleValueChoices() {
        put(PrefsManager.KEY_ROLE, "Dealer");
        pick(3);
        assertEquals("3", activity.selectedUserTypeId);
        assertEquals(View.VISIBLE, activity.roleValueLayout.getVisibility());
        // For a Dealer, type 3 shows the role-value spinner with three choices.
        assertEquals(3, activity.roleValueSpinner.getAdapter().getCount());
    }

    @Test
    public void promptPresetsAndEmptyCache() {
        // Picking 1 first makes position 0, the prompt, a real change of selection. The prompt
        // then clears the id to "".
        pick(1);
        pick(0);
        assertEquals("", activity.selectedUserTypeId);

        String[][] roles = {{"MDealer", PrefsManager.KEY_MDEALER_VALUE},
                {"Dealer", PrefsManager.KEY_DEALER_VALUE}, {"Vendor", PrefsManager.KEY_VENDOR_VALUE}};
        // For each role, an empty stored preset keeps the section visible at type 1. A non-empty
        // preset at type 2 hides the section and copies the preset into roleValue.
        for (int i = 0; i < roles.length; i++) {
            put(PrefsManager.KEY_ROLE, roles[i][0]);
            put(roles[i][1], "");
            pick(1);
            assertEquals(roles[i][0], View.VISIBLE, activity.roleValueLayout.getVisibility());
            put(roles[i][1], "P" + i);
            pick(2);
            assertEquals("2", activity.selectedUserTypeId);
            assertEquals(roles[i][0], View.GONE, activity.roleValueLayout.getVisibility());
            assertEquals("P" + i, activity.roleValue);
        }

        // Picking 3 first means the later pick of 1 is a change. With the cache emptied, that pick
        // gives an empty id.
        pick(3);
        UserCache.userTypes.clear();
        pick(1);
        assertEquals("", activity.selectedUserTypeId);
    }
}
