/*
 * Runs FragmentTransitionImpl's helpers on real framework transitions inside a Robolectric
 * activity. It covers merging, adding and replacing targets, setting the epicenter from a rect or
 * a view, and listeners that restore view visibility and drop targets afterwards.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.transition.ChangeBounds;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class FragmentTransitionImplTest {

    /**
     * JUnit makes a new instance for each test, so these views and the activity are fresh every
     * time.
     */
    private final FragmentTransitionImpl impl = new FragmentTransitionImpl();
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final View a = new View(activity);
    private final View b = new View(activity);
    private final View c = new View(activity);

    private static ArrayList<View> list(View... views) {
        return new ArrayList<>(Arrays.asList(views));
    }

    private static List<Transition.TransitionListener> listeners(Transition t) {
        // Transition has no public getter for its listeners, so the framework's private list is
        // read by reflection. It is null once the last listener is removed.
        return ReflectionHelpers.getField(t, "mListeners");
    }

    @Test
    public void mergesAndTargetsThroughASet() {
        Fade enter = new Fade();
        Fade exit = new Fade();
        exit.addTarget(7);
        ChangeBounds shared = new ChangeBounds();
        // The first two transitions become a sequential inner set, with exit second, and the third
        // is added to the outer set.
        TransitionSet merged = (TransitionSet) impl.mergeTransitions(enter, exit, shared);
        TransitionSet pair = (TransitionSet) merged.getTransitionAt(0);
        assertEquals(TransitionSet.ORDERING_SEQUENTIAL, pair.getOrdering());
        assertSame(exit, pair.getTransitionAt(1));

        // addTargets goes into nested sets. exit already targets the id 7, so it gets no views,
        // while enter and shared, which had no targets, get both.
        impl.addTargets(merged, list(a, b));
        assertEquals(list(a, b), enter.getTargets());
        assertEquals(0, exit.getTargets().size());
        assertEquals(list(a, b), shared.getTargets());
    }

    @Test
    public void mergeWithAMissingTransition() {
        Fade t1 = new Fade();
        Fade t2 = new Fade();
        Fade t3 = new Fade();
        // A single non-null transition is returned as it is, and all nulls give null. Otherwise
        // only the non-null ones go into the set, in argument order.
        assertSame(t2, impl.mergeTransitions(null, t2, null));
        assertNull(impl.mergeTransitions(null, null, null));
        TransitionSet no2 = (TransitionSet) impl.mergeTransitions(t1, null, t3);
        assertSame(t1, no2.getTransitionAt(0));
        assertSame(t3, no2.getTransitionAt(1));
        TransitionSet no3 = (TransitionSet) impl.mergeTransitions(t1, t2, null);
        assertSame(t2, no3.getTransitionAt(1));
    }

    @Test
    public void replacesOnlyExactTargetLists() {
        Fade exact = new Fade();
        Fade more = new Fade();
        exact.addTarget(a).addTarget(b);
        more.addTarget(a).addTarget(b).addTarget(c);
        // [b, a] matches exact's [a, b], so order is ignored. more has an extra target and keeps
        // its list.
        impl.replaceTargets(impl.mergeTransitionsTogether(exact, more, null), list(b, a), list(c));
        assertEquals(list(c), exact.getTargets());
        assertEquals(list(a, b, c), more.getTargets());
    }

    @Test
    public void epicenterFromRectAndFromView() {
        Fade t = new Fade();
        impl.setEpicenterRect(t, new Rect(1, 2, 3, 4));
        assertEquals(new Rect(1, 2, 3, 4), t.getEpicenter());
        FrameLayout root = new FrameLayout(activity);
        // The padding moves a inside root. The expected rect therefore uses a's measured screen
        // location plus its 30 x 40 size instead of fixed numbers.
        root.setPadding(10, 20, 0, 0);
        root.addView(a, new FrameLayout.LayoutParams(30, 40));
        activity.setContentView(root);
        // Idling lets layout finish before the location is read.
        shadowOf(Looper.getMainLooper()).idle();
        int[] at = new int[2];
        a.getLocationOnScreen(at);
        impl.setEpicenterFromView(t, a);
        assertEquals(new Rect(at[0], at[1], at[0] + 30, at[1] + 40), t.getEpicenter());
    }

    @Test
    public void listenersRestoreViewsAndDropTargets() {
        b.setVisibility(View.INVISIBLE);
        Fade t = new Fade();
        impl.addTargetListener(t, a, list(b));
        // On end, the listener sets the given view to GONE, makes every listed view VISIBLE and
        // removes itself.
        listeners(t).get(0).onTransitionEnd(t);
        assertEquals(View.GONE, a.getVisibility());
        assertEquals(View.VISIBLE, b.getVisibility());
        assertNull(listeners(t));

        Fade enter = new Fade();
        Fade exit = new Fade();
        enter.addTarget(a);
        exit.addTarget(b);
        // On cancel, the listener clears the views it was given from enter's and exit's targets,
        // leaving neither with any.
        impl.addTransitionsListener(t, enter, list(a), exit, list(b), null, null);
        listeners(t).get(0).onTransitionCancel(t);
        assertEquals(0, enter.getTargets().size() + exit.getTargets().size());
    }
}
