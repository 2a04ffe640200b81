/*
 * Declares transition operations that take and return plain Object values, leaving the concrete
 * transition type to each subclass. Alongside them are three static helpers: a null-tolerant
 * emptiness test, a duplicate-free add to a view list, and a view's bounds on screen.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The transition operations that fragment changes need, on transitions passed as Objects.
 */
public abstract class TransitionBase {

	public abstract boolean isTransition(Object transition);

	public abstract Object cloneTransition(Object transition);

	public abstract Object copyTransition(Object transition);

	public abstract void setEpicenterFromView(Object transition, View view);

	public abstract void setEpicenterRect(Object transition, Rect epicenter);

	public abstract void addTargets(Object transition, ArrayList<View> views);

	public abstract void addTarget(Object transition, View view);

	public abstract void removeTarget(Object transition, View view);

	public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets,
			ArrayList<View> newTargets);

	public abstract void replaceTargetWithView(Object transition, View originalView,
			ArrayList<View> sharedViews);

	public abstract void replaceTargetList(Object transition, ArrayList<View> oldViews,
			ArrayList<View> newViews);

	public abstract void addTargetListener(Object transition, View nonExistentView,
			ArrayList<View> sharedViews);

	public abstract void addTransitionsListener(Object transition, Object enterTransition,
			ArrayList<View> sharedElementsIn, Object exitTransition,
			ArrayList<View> sharedElementsOut, Object sharedElementTransition,
			ArrayList<View> sharedElementsFromEnterView);

	public abstract Object mergeTransitions(Object transition1, Object transition2,
			Object transition3);

	public abstract Object mergeTransitionsTogether(Object transition1, Object transition2,
			Object transition3);

	public abstract void applyTransition(ViewGroup sceneRoot, Object transition);

	public static boolean isEmpty(List list) {
		// A null list counts as empty, so callers need no separate null check.
		return list == null || list.isEmpty();
	}

	/**
	 * Adds the view unless the list holds it already.
	 */
	public static void addTargetToList(List<View> views, View view) {
		// contains compares with equals and scans the whole list, so each add takes time linear in
		// the list's size.
		if (!views.contains(view)) {
			views.add(view);
		}
	}

	/**
	 * The view's bounds in screen coordinates.
	 */
	public static void getBoundsOnScreen(View view, Rect rect) {
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		// Example: a 100 by 50 view at screen position (10, 20) gives the rect (10, 20, 110, 70).
		rect.set(location[0], location[1], location[0] + view.getWidth(),
				location[1] + view.getHeight());
	}
}
