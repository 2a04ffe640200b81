/*
 * Scrolls a ListView's contents by y pixels through ListView.scrollListBy.
 */
package unnamed;

import android.widget.ListView;

public final class ListScrollCompat {

    public static void scrollListBy(ListView listView, int y) {
        listView.scrollListBy(y);
    }
}
