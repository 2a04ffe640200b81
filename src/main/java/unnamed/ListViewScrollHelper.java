/*
 * Lets an AutoScroller drive a ListView by answering its vertical scroll queries from the visible
 * children and passing scroll deltas on to ListScrollCompat. canScrollHorizontally returns false
 * for every direction.
 */
package unnamed;

import android.widget.ListView;

public class ListViewScrollHelper extends AutoScroller {
    public final ListView listView;

    public ListViewScrollHelper(ListView listView) {
        super(listView);
        this.listView = listView;
    }

    @Override
    public boolean canScrollVertically(int direction) {
        boolean result;
        int itemCount = this.listView.getCount();
        if (itemCount == 0) {
            result = false;
        } else {
            int childCount = this.listView.getChildCount();
            int firstVisibleItemPosition = this.listView.getFirstVisiblePosition();
            // Position just past the last visible item; for example 5 children from position 10
            // give 15, so in a list of 15 items there is more below only if the last child is cut
            // off at the bottom.
            int lastVisibleItemPosition = childCount + firstVisibleItemPosition;
            if (direction > 0) {
                result = lastVisibleItemPosition < itemCount || this.listView.getChildAt(childCount - 1).getBottom() > this.listView.getHeight();
            } else if (direction >= 0) {
                result = false;
            } else {
                result = firstVisibleItemPosition > 0 || this.listView.getChildAt(0).getTop() < 0;
            }
        }
        return result;
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    @Override
    public void scrollTargetBy(int deltaX, int deltaY) {
        // Only the vertical delta is applied; deltaX is dropped.
        ListScrollCompat.scrollListBy(this.listView, deltaY);
    }
}
