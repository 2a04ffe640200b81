/*
 * Nests a view SavedState that adds nothing to the parent state it wraps. It offers a superState
 * constructor for saving and a Parcel constructor for reading the state back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Holds the saved state that SavedStateCreator rebuilds from a Parcel.
 */
public class SavedStateHost {

    public static class SavedState extends AbsSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in, ClassLoader loader) {
            super(in, loader);
        }
    }
}
