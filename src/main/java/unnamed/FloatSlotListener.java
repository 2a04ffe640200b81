package unnamed;

public class FloatSlotListener implements ValueAnimation.AnimatorUpdateListener {
    public final AnimatedValues owner;
    public final int index;


    public FloatSlotListener(AnimatedValues animatedValues, int i) {
        this.owner = animatedValues;
        this.index = i;
    }


    @Override
    public void onAnimationUpdate(ValueAnimation valueAnimator) {
        AnimatedValues.getValues(this.owner)[this.index] = (Float) valueAnimator.getAnimatedValue();
        this.owner.update();
    }
}
