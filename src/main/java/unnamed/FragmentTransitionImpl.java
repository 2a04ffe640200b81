/*
 * Implements the TransitionBase operations for framework Transition objects, which arrive typed as
 * Object and are cast back here. Merging builds TransitionSet trees. The target methods walk those
 * trees recursively and change only leaf transitions that hold no id, name or type targets. The
 * listeners keep the view lists they were given and act on them when the transition ends or is
 * canceled; the cancel listener calls back into replaceTargets on this instance. The epicenter
 * callbacks return a Rect that is fixed when the callback is set.
 */
package unnamed;

import android.graphics.Rect;
import android.transition.Transition;
import android.transition.Transition.EpicenterCallback;
import android.transition.TransitionManager;
import android.transition.TransitionSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment transition support built on {@link Transition} and
 * {@link TransitionSet}.
 */
public class FragmentTransitionImpl extends TransitionBase {

	/**
	 * Counts only id, name and type targets. View targets are checked separately through
	 * getTargets, while replaceTargets compares view targets alone.
	 */
	public static boolean hasTargets(Transition transition) {
		return !isEmpty(transition.getTargetIds())
				|| !isEmpty(transition.getTargetNames())
				|| !isEmpty(transition.getTargetTypes());
	}

	/**
	 * Plays the first two transitions one after the other, then runs that result alongside the
	 * third in a new set using TransitionSet's default together ordering. For example, with t1
	 * null, t2 = A and t3 = B, the result is one set playing A and B together. With only t1 given,
	 * t1 is returned unwrapped, and with all three null the result is null.
	 */
	@Override
	public Object mergeTransitions(Object transition1, Object transition2,
			Object transition3) {
		Transition t1 = (Transition) transition1;
		Transition t2 = (Transition) transition2;
		Transition t3 = (Transition) transition3;

		if (t1 != null && t2 != null) {
			TransitionSet transitionSet = new TransitionSet();
			transitionSet.addTransition(t1);
			transitionSet.addTransition(t2);
			transitionSet.setOrdering(TransitionSet.ORDERING_SEQUENTIAL);
			t1 = transitionSet;
		} else if (t1 == null) {
			t1 = t2;
		}
		if (t3 != null) {
			TransitionSet transitionSet = new TransitionSet();
			if (t1 != null) {
				transitionSet.addTransition(t1);
			}
			transitionSet.addTransition(t3);
			t1 = transitionSet;
		}
		return t1;
	}

	@Override
	public void applyTransition(ViewGroup viewGroup, Object transitionObject) {
		// The framework records the group's current state and animates the changes made to it
		// afterwards with this transition.
		TransitionManager.beginDelayedTransition(viewGroup, (Transition) transitionObject);
	}

	@Override
	public void setEpicenterRect(Object transitionObject, Rect rect) {
		Transition transition = (Transition) transitionObject;
		// A null transition is ignored. The callback returns this same Rect object each time it is
		// asked, so later changes the caller makes to it move the epicenter.
		if (transition != null) {
			transition
					.setEpicenterCallback(new EpicenterRectCallback(this, rect));
		}
	}

	/**
	 * Supplies a fixed epicenter rect to a transition.
	 */
	private static class EpicenterRectCallback extends EpicenterCallback {

		private final Rect mEpicenter;
		private final FragmentTransitionImpl target;

		public EpicenterRectCallback(FragmentTransitionImpl target, Rect epicenter) {
			this.target = target;
			mEpicenter = epicenter;
		}

		@Override
		public Rect onGetEpicenter(Transition transition) {
			return mEpicenter;
		}
	}

	@Override
	public void addTarget(Object transitionObject, View view) {
		// Tolerates a null transition, as removeTarget does.
		if (transitionObject != null) {
			((Transition) transitionObject).addTarget(view);
		}
	}

	@Override
	public void addTargetListener(Object transitionObject,
			View nonExistentView, ArrayList<View> sharedViews) {
		Transition transition = (Transition) transitionObject;
		// Requires a non-null transition. The listener keeps the caller's list object, so views
		// added to that list before the transition ends are made visible too.
		transition.addListener(new TargetChangeListener(this,nonExistentView, sharedViews));
	}

	/**
	 * When the transition ends, hides the placeholder view and shows the
	 * shared views again.
	 */
	private static class TargetChangeListener extends TransitionListenerAdapter {

		private final View mNonExistentView;
		private final List<View> mSharedViews;
		private final FragmentTransitionImpl target;

		public TargetChangeListener(FragmentTransitionImpl target, View nonExistentView, ArrayList<View> sharedViews) {
			this.target = target;
			mNonExistentView = nonExistentView;
			mSharedViews = sharedViews;
		}

		@Override
		public void onTransitionEnd(Transition transition) {
			// The listener removes itself first, so this cleanup runs once for the transition.
			transition.removeListener(this);
			mNonExistentView.setVisibility(View.GONE);
			int numSharedViews = mSharedViews.size();
			for (int i = 0; i < numSharedViews; i++) {
				mSharedViews.get(i).setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void addTransitionsListener(Object transitionObj,
			Object enterTransitionObj, ArrayList<View> sharedElementsIn,
			Object exitTransitionObj, ArrayList<View> sharedElementsOut,
			Object sharedElementTransitionObj,
			ArrayList<View> sharedElementsFromEnterView) {
		Transition transition = (Transition) transitionObj;
		transition.addListener(new TransitionSetListener(this,
				enterTransitionObj, sharedElementsIn, exitTransitionObj,
				sharedElementsOut, sharedElementTransitionObj,
				sharedElementsFromEnterView));
	}

	/**
	 * When the transition is canceled, removes the given views as targets of
	 * the enter, exit and shared element transitions.
	 */
	private static class TransitionSetListener extends TransitionListenerAdapter {
		private final Object mEnterTransitionObj;
		private final Object mExitTransitionObj;
		private final Object mSharedElementTransitionObj;
		private final ArrayList<View> mSharedElementsIn;
		private final ArrayList<View> mSharedElementsOut;
		private final ArrayList<View> mSharedElementsFromEnterView;
		private final FragmentTransitionImpl target;

		public TransitionSetListener(FragmentTransitionImpl target, Object enterTransitionObj,
				ArrayList<View> sharedElementsIn, Object exitTransitionObj,
				ArrayList<View> sharedElementsOut,
				Object sharedElementTransitionObj,
				ArrayList<View> sharedElementsFromEnterView) {
			this.target = target;
			mEnterTransitionObj = enterTransitionObj;
			mSharedElementsIn = sharedElementsIn;
			mExitTransitionObj = exitTransitionObj;
			mSharedElementsOut = sharedElementsOut;
			mSharedElementTransitionObj = sharedElementTransitionObj;
			mSharedElementsFromEnterView = sharedElementsFromEnterView;
		}

		@Override
		public void onTransitionCancel(Transition transition) {
			// Passing null as the new list makes replaceTargets remove the old views without
			// adding any. A leaf whose targets no longer exactly equal the given list is left
			// alone.
			if (mEnterTransitionObj != null) {
				target.replaceTargets(mEnterTransitionObj, mSharedElementsIn, null);
			}
			if (mExitTransitionObj != null) {
				target.replaceTargets(mExitTransitionObj, mSharedElementsOut, null);
			}
			if (mSharedElementTransitionObj != null) {
				target.replaceTargets(mSharedElementTransitionObj,
						mSharedElementsFromEnterView, null);
			}
		}
	}


	@Override
	public void addTargets(Object transitionObj, ArrayList<View> views) {
		Transition transition = (Transition) transitionObj;
		if (transition == null) {
			return;
		}
		// Sets are walked recursively so the views reach every leaf. A leaf that already names
		// targets of any kind keeps them and gets nothing added; otherwise the views are added in
		// list order.
		if (transition instanceof TransitionSet) {
			TransitionSet set = (TransitionSet) transition;
			int numTransitions = set.getTransitionCount();
			for (int i = 0; i < numTransitions; i++) {
				Transition child = set.getTransitionAt(i);
				addTargets(child, views);
			}
		} else if (!hasTargets(transition) && isEmpty(transition.getTargets())) {
			int numViews = views.size();
			for (int i = 0; i < numViews; i++) {
				transition.addTarget(views.get(i));
			}
		}
	}

	@Override
	public void replaceTargets(Object transitionObj,
			ArrayList<View> oldTargets, ArrayList<View> newTargets) {
		Transition transition = (Transition) transitionObj;
		if (transition instanceof TransitionSet) {
			TransitionSet set = (TransitionSet) transition;
			int numTransitions = set.getTransitionCount();
			for (int i = 0; i < numTransitions; i++) {
				Transition child = set.getTransitionAt(i);
				replaceTargets(child, oldTargets, newTargets);
			}
		} else if (!hasTargets(transition)) {
			List<View> targets = transition.getTargets();
			// A leaf changes only when its view targets are exactly the old list, in any order:
			// the same size and all contained. For example, targets [A, B] with old [B, A] and new
			// [C] become [A, B, C] and then [C].
			if (targets.size() == oldTargets.size()
					&& targets.containsAll(oldTargets)) {
				// A null new list counts as empty, so only removal happens. Otherwise the new
				// views are added before the old ones are removed, so the target list never passes
				// through empty midway.
				int targetCount = newTargets == null ? 0 : newTargets.size();
				for (int i = 0; i < targetCount; i++) {
					transition.addTarget(newTargets.get(i));
				}
				for (int i = oldTargets.size() - 1; i >= 0; i--) {
					transition.removeTarget(oldTargets.get(i));
				}
			}
		}
	}

	@Override
	public boolean isTransition(Object transitionObj) {
		return transitionObj instanceof Transition;
	}

	@Override
	public Object cloneTransition(Object transitionObj) {
		Transition transition = (Transition) transitionObj;
		// A null transition passes through as null instead of failing.
		return transition != null ? transition.clone() : null;
	}

	@Override
	public Object mergeTransitionsTogether(Object transition1, Object transition2,
			Object transition3) {
		// Unlike mergeTransitions, this always returns a set, which is empty when all three inputs
		// are null. Its children run together under the default ordering.
		TransitionSet transitionSet = new TransitionSet();
		if (transition1 != null) {
			transitionSet.addTransition((Transition) transition1);
		}
		if (transition2 != null) {
			transitionSet.addTransition((Transition) transition2);
		}
		if (transition3 != null) {
			transitionSet.addTransition((Transition) transition3);
		}
		return transitionSet;
	}

	@Override
	public void removeTarget(Object transitionObject, View view) {
		if (transitionObject != null) {
			((Transition) transitionObject).removeTarget(view);
		}
	}

	@Override
	public void replaceTargetWithView(Object transitionObj, View originalView,
			ArrayList<View> sharedViews) {
		// The object must be a TransitionSet. The list returned by getTargets is cleared and
		// refilled with the shared views plus originalView. originalView is also appended to the
		// caller's sharedViews list, which then goes to addTargets, so each child leaf without
		// targets receives the same views.
		TransitionSet transitionSet = (TransitionSet) transitionObj;
		List<View> views = transitionSet.getTargets();
		views.clear();
		int size = sharedViews.size();
		for (int i = 0; i < size; i++) {
			TransitionBase.addTargetToList(views, sharedViews.get(i));
		}
		views.add(originalView);
		sharedViews.add(originalView);
		addTargets(transitionSet, sharedViews);
	}

	@Override
	public void replaceTargetList(Object transitionObj, ArrayList<View> oldViews,
			ArrayList<View> newViews) {
		// A null set is ignored. The list from getTargets is filled with newViews first.
		// replaceTargets then walks the set's children, swapping oldViews for newViews only in
		// leaves whose targets match oldViews exactly.
		TransitionSet transitionSet = (TransitionSet) transitionObj;
		if (transitionSet != null) {
			transitionSet.getTargets().clear();
			transitionSet.getTargets().addAll(newViews);
			replaceTargets(transitionSet, oldViews, newViews);
		}
	}

	@Override
	public Object copyTransition(Object transitionObject) {
		if (transitionObject == null) {
			return null;
		}
		Transition transition = (Transition) transitionObject;
		// Wraps the same transition instance in a new set rather than cloning it, so changes made
		// through the set's child reach the caller's transition.
		TransitionSet transitionSet = new TransitionSet();
		transitionSet.addTransition(transition);
		return transitionSet;
	}

	@Override
	public void setEpicenterFromView(Object transitionObject, View epicenterView) {
		// Does nothing when there is no view. The view's on-screen bounds are read once here, so a
		// later move of the view does not shift the epicenter.
		if (epicenterView != null) {
			Transition transition = (Transition) transitionObject;
			Rect epicenter = new Rect();
			getBoundsOnScreen(epicenterView, epicenter);
			transition
					.setEpicenterCallback(new EpicenterClipCallback(this, epicenter));
		}
	}

	/**
	 * Supplies the epicenter taken from a view's on-screen bounds.
	 */
	private static class EpicenterClipCallback extends EpicenterCallback {

		private final Rect mEpicenter;
		private final FragmentTransitionImpl target;

		public EpicenterClipCallback(FragmentTransitionImpl target, Rect epicenter) {
			this.target = target;
			mEpicenter = epicenter;
		}

		@Override
		public Rect onGetEpicenter(Transition transition) {
			return mEpicenter;
		}
	}

}
