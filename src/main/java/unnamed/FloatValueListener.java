/*
 * Copies each animation frame's float into a ChartRenderer's animatedValue and then calls its
 * update.
 */
package unnamed;

import android.animation.ValueAnimator;

public class FloatValueListener implements ValueAnimator.AnimatorUpdateListener {
    public final ChartRenderer owner;


    public FloatValueListener(ChartRenderer chartRenderer) {
        this.owner = chartRenderer;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Only a float animator works here; other value types fail the cast.
        this.owner.animatedValue = (Float) valueAnimator.getAnimatedValue();
        this.owner.update();
    }
}
