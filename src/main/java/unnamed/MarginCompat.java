/*
 * Reads and writes start and end margins on any API level. From API 17 on, the relative margin
 * methods are used. On older releases end maps to rightMargin and start maps to leftMargin, which
 * matches a left-to-right layout.
 */
package unnamed;

import android.os.Build;
import android.view.ViewGroup;

/**
 * Helper for accessing features in {@link ViewGroup.MarginLayoutParams}.
 */
public final class MarginCompat {

    public static int getMarginEnd(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginEnd();
        } else {
            return lp.rightMargin;
        }
    }

    public static int getMarginStart(ViewGroup.MarginLayoutParams lp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            return lp.getMarginStart();
        } else {
            return lp.leftMargin;
        }
    }

    public static void setMarginEnd(ViewGroup.MarginLayoutParams lp, int marginEnd) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            lp.setMarginEnd(marginEnd);
        } else {
            lp.rightMargin = marginEnd;
        }
    }
}
