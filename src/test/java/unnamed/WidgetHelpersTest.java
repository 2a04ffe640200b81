/*
 * Robolectric tests for several widget helpers. The first checks a touch listener that keeps a
 * ListView scrolling while a finger rests near an edge. Others cover a permission checker that
 * also weighs app-op modes, a wrapper that carries another view's saved state through a Parcel,
 * and margin start/end accessors. The last checks animator listeners that write animated floats
 * into chart views. Time moves only through idle, which steps the main looper clock, so each
 * assertion sees the state after a known span of simulated time.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.os.Looper;
import android.os.Parcel;
import android.os.Process;
import android.support.design.widget.NavigationView;
import android.view.AbsSavedState;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WidgetHelpersTest {

    private static void idle(int ms) {
        // Steps in 16 ms frames, ceil(ms / 16) times, so idle(100) runs 7 steps (112 ms) and
        // idle(0) runs none.
        for (int i = 0; i < ms; i += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
    }

    private static ListViewScrollHelper list(int rows) {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        ListView list = new ListView(act);
        list.setAdapter(new ArrayAdapter<>(act, android.R.layout.simple_list_item_1,
                Collections.nCopies(rows, "row")));
        act.setContentView(list);
        // Lets queued layout run so the list has a height before press reads getHeight.
        idle(100);
        ListViewScrollHelper helper = new ListViewScrollHelper(list);
        // The helper only sees touches because it is installed as the list's touch listener here.
        list.setOnTouchListener(helper);
        return helper;
    }

    private static void press(ListView list, boolean bottom) {
        // Presses at x 10, one pixel inside the bottom or top edge, so the touch lands in
        // whichever edge zone the helper watches.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, bottom ? list.getHeight() - 1 : 1, 0));
    }

    @Test
    public void edgeTouchScrollsList() {
        // With the choreographer paused, frame callbacks wait for the clock that idle advances, so
        // scroll progress follows simulated time.
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        ListViewScrollHelper helper = list(30);
        ListView list = helper.listView;
        press(list, true);
        idle(300);
        int first = list.getFirstVisiblePosition();
        assertTrue(first > 0);
        // After the release, a further 300 ms must leave the first visible row unchanged, so
        // ACTION_UP has to stop the scrolling.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 0, 0));
        idle(300);
        assertEquals(first, list.getFirstVisiblePosition());

        // A 5 s hold reaches each end; direction must drop back to 0 once the list can't scroll
        // further that way.
        press(list, true);
        idle(5000);
        assertEquals(0, helper.direction);
        assertTrue(!list.canScrollVertically(1));
        press(list, false);
        idle(5000);
        assertEquals(0, helper.direction);
        assertTrue(!list.canScrollVertically(-1));

        // An empty list gives nothing to scroll, so a press must not leave a direction set.
        helper = list(0);
        press(helper.listView, true);
        idle(100);
        assertEquals(0, helper.direction);
    }

    @Test
    public void permissions() {
        Application app = RuntimeEnvironment.getApplication();
        String cam = Manifest.permission.CAMERA;
        shadowOf(app).grantPermissions(cam, Manifest.permission.INTERNET);
        // The expected codes are 0 when granted, -2 when granted but the camera op is ignored, and
        // -1 once denied, even with the op still ignored.
        assertEquals(0, PermissionChecker.checkSelfPermission(app, cam));
        assertEquals(0, PermissionChecker.checkCallingPermission(app, Manifest.permission.INTERNET));
        AppOpsManager ops = app.getSystemService(AppOpsManager.class);
        shadowOf(ops).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionChecker.checkSelfPermission(app, cam));
        shadowOf(app).denyPermissions(cam);
        assertEquals(-1, PermissionChecker.checkSelfPermission(app, cam));

        // The grant is for pid 7 and uid 4242. With a null package, the result is -1 until the
        // package manager lists packages for that uid. It is -2 once the op is ignored for
        // com.other, the first of them.
        shadowOf(app).grantPermissions(7, 4242, cam);
        assertEquals(-1, PermissionChecker.checkPermissionForPackage(app, cam, 7, 4242, null));
        shadowOf(app.getPackageManager()).setPackagesForUid(4242, "com.other", "com.third");
        assertEquals(0, PermissionChecker.checkPermissionForPackage(app, cam, 7, 4242, null));
        shadowOf(ops).setMode(AppOpsManager.OPSTR_CAMERA, Process.myUid(), "com.other", AppOpsManager.MODE_IGNORED);
        assertEquals(-2, PermissionChecker.checkPermissionForPackage(app, cam, 7, 4242, null));
    }

    @Test
    public void savedStatesRoundTrip() {
        NavigationView.SavedState nav = new NavigationView.SavedState(AbsSavedState.EMPTY_STATE);
        nav.menuState = new android.os.Bundle();
        nav.menuState.putInt("checked", 3);
        Parcel p = Parcel.obtain();
        new SavedStateHost.SavedState(nav).writeToParcel(p, 0);
        // Writing leaves the parcel position at its end, so it is rewound before each read.
        p.setDataPosition(0);
        // Reads back the wrapper, unwraps the inner state, and parcels it again through
        // NavigationView's own creator, so the menu bundle must survive both trips.
        nav = (NavigationView.SavedState) SavedStateHost.SavedState.CREATOR.createFromParcel(p).getSuperState();
        p = Parcel.obtain();
        nav.writeToParcel(p, 0);
        p.setDataPosition(0);
        assertEquals(3, NavigationView.SavedState.CREATOR.createFromParcel(p).menuState.getInt("checked"));
    }

    @Test
    public void margins() {
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(1, 1);
        lp.setMarginStart(3);
        MarginCompat.setMarginEnd(lp, 7);
        // Resolving for right-to-left swaps left and right, but the start and end values read back
        // must stay 3 and 7.
        lp.resolveLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        assertEquals(3, MarginCompat.getMarginStart(lp));
        assertEquals(7, MarginCompat.getMarginEnd(lp));
    }

    @Test
    public void animatorMovesCharts() {
        Application app = RuntimeEnvironment.getApplication();
        ChartRenderer bars = new ChartRenderer(app, new float[2]);
        AnimatedValues line = new AnimatedValues(app, 3);
        ValueAnimator a = ValueAnimator.ofFloat(0f, 0.5f).setDuration(100);
        a.addUpdateListener(new FloatValueListener(bars));
        a.addUpdateListener(new FloatArrayUpdateListener(bars, 1));
        a.addUpdateListener(new FloatSlotListener(line, 2));
        a.start();
        // The 300 ms wait outlasts the 100 ms animation, so the last update delivers 0.5.
        idle(300);
        // Index 0 of values stays 0.0 because the array listener writes only index 1, and the slot
        // listener writes only slot 2.
        assertEquals("0.5 [0.0, 0.5] 0.5", bars.animatedValue + " "
                + java.util.Arrays.toString(bars.values) + " " + AnimatedValues.getValues(line)[2]);
        assertTrue(shadowOf(bars).wasInvalidated() && shadowOf(line).wasInvalidated());
    }
}
