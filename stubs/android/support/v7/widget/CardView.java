/*
 * Stand-in for the support library's CardView (an AAR that Maven can't put on a class path): a
 * FrameLayout that layouts can name.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
