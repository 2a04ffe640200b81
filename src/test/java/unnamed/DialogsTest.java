/*
 * Checks DialogManager's confirm dialog, the popup that InsuranceActivity shows on start, and that
 * tapping an item in SPRFActivity's list leaves the screen as it was.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.multiyatra.activity.InsuranceActivity;
import com.multiyatra.activity.SPRFActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private void clickYes(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs any work that the click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void confirmDismissesThenCallsBack() {
        SPRFActivity activity = Robolectric.buildActivity(SPRFActivity.class).setup().get();
        // The callback needs the dialog, which exists only after showConfirm returns, so it is
        // reached through a one-element array.
        AlertDialog[] dialog = new AlertDialog[1];
        StringBuilder calls = new StringBuilder();
        dialog[0] = new DialogManager().showConfirm(activity, "Sure?",
                () -> calls.append(dialog[0].isShowing() ? "open" : "closed"));
        clickYes(dialog[0]);
        assertEquals("closed", calls.toString());
        assertFalse(dialog[0].isShowing());

        // With a null callback, the positive button still dismisses the dialog and nothing throws.
        AlertDialog plain = new DialogManager().showConfirm(activity, "Sure?", null);
        clickYes(plain);
        assertFalse(plain.isShowing());
    }

    @Test
    public void insurancePopupButtonDismissesIt() {
        InsuranceActivity activity = Robolectric.buildActivity(InsuranceActivity.class).setup().get();
        // The popup is already showing once setup finishes.
        assertTrue(activity.popup.isShowing());
        activity.popup.button.performClick();
        assertFalse(activity.popup.isShowing());
    }

    @Test
    public void sprfTapLeavesScreenAndList() {
        SPRFActivity activity = Robolectric.buildActivity(SPRFActivity.class).setup().get();
        ListView list = activity.sprfList;
        ListAdapter adapter = list.getAdapter();
        // Tapping position 1 neither finishes the activity nor starts another one, and the same
        // three-item adapter stays in place.
        list.performItemClick(null, 1, 1);
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertSame(adapter, list.getAdapter());
        assertEquals(3, adapter.getCount());
        assertEquals("SPRF Status", adapter.getItem(1));
    }
}
