/*
 * Rebuilds NavigationView.SavedState from a Parcel for the Parcelable machinery. The plain
 * createFromParcel passes a null class loader, the loader-aware variant forwards the given one,
 * and newArray allocates a typed array of the requested size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;

/**
 * Creator for NavigationView.SavedState instances.
 */

public final class NavigationSavedStateCreator implements Parcelable.ClassLoaderCreator<NavigationView.SavedState> {

    @Override
    public NavigationView.SavedState createFromParcel(Parcel in) {
        return new NavigationView.SavedState(in, null);
    }

    @Override
    public NavigationView.SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return new NavigationView.SavedState(in, loader);
    }

    @Override
    public NavigationView.SavedState[] newArray(int size) {
        return new NavigationView.SavedState[size];
    }
}
