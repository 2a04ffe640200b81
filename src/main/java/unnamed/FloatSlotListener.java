/*
 * Writes each animation frame's float into one slot of an AnimatedValues array and then asks that
 * owner to update.
 */
package unnamed;

import android.animation.ValueAnimator;

public class FloatSlotListener implements ValueAnimator.AnimatorUpdateListener {
    public final AnimatedValues owner;
    public final int index;


    public FloatSlotListener(AnimatedValues animatedValues, int index) {
        this.owner = animatedValues;
        this.index = index;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values; any other type fails this cast.
        AnimatedValues.getValues(this.owner)[this.index] = (Float) valueAnimator.getAnimatedValue();
        this.owner.update();
    }
}
