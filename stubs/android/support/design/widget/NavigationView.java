/*
 * Stand-in for the design support library's NavigationView (an AAR that Maven can't put on a class
 * path): only its SavedState, which keeps the menu's state in a Bundle.
 */
package android.support.design.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;
import android.widget.FrameLayout;

import unnamed.NavigationSavedStateCreator;

public class NavigationView extends FrameLayout {

    public NavigationView(Context context) {
        super(context);
    }

    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new NavigationSavedStateCreator();
        public Bundle menuState;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
            menuState = in.readBundle(loader);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeBundle(menuState);
        }
    }
}
