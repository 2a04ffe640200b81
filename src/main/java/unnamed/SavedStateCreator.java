/*
 * Rebuilds SavedStateHost.SavedState objects from a Parcel when Android restores state, passing on
 * the class loader when the platform supplies one and null otherwise.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.ClassLoaderCreator<SavedStateHost.SavedState> {
    @Override
    public SavedStateHost.SavedState createFromParcel(Parcel parcel) {
        return new SavedStateHost.SavedState(parcel, null);
    }

    @Override
    public SavedStateHost.SavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {
        return new SavedStateHost.SavedState(parcel, classLoader);
    }

    @Override
    public SavedStateHost.SavedState[] newArray(int size) {
        return new SavedStateHost.SavedState[size];
    }
}
