package unnamed;

import android.view.MotionEvent;
import android.view.View;

/**
 * Scrolls its target while a touch is held near the target's top or bottom edge. Set it as the
 * target's touch listener.
 */
public abstract class AutoScroller implements View.OnTouchListener, Runnable {
    // The edge band, as a share of the target's height, and the distance scrolled each frame.
    public static final float EDGE_RATIO = 0.2f;
    public static final int SCROLL_STEP = 20;

    public final View target;
    public int direction = 0;

    public AutoScroller(View target) {
        this.target = target;
    }

    public abstract boolean canScrollVertically(int direction);

    public abstract boolean canScrollHorizontally(int direction);

    public abstract void scrollTargetBy(int deltaX, int deltaY);

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            float edge = target.getHeight() * EDGE_RATIO;
            int newDirection = 0;
            if (event.getY() < edge) {
                newDirection = -1;
            } else if (event.getY() > target.getHeight() - edge) {
                newDirection = 1;
            }
            if (direction == 0 && newDirection != 0) {
                direction = newDirection;
                target.postOnAnimation(this);
            }
            direction = newDirection;
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            direction = 0;
        }
        return false;
    }

    @Override
    public void run() {
        if (direction != 0 && canScrollVertically(direction)) {
            scrollTargetBy(0, direction * SCROLL_STEP);
            target.postOnAnimation(this);
        } else {
            direction = 0;
        }
    }
}
