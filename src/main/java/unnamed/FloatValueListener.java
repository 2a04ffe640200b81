package unnamed;

public class FloatValueListener implements ValueAnimation.AnimatorUpdateListener {
    public final ChartRenderer owner;


    public FloatValueListener(ChartRenderer chartRenderer) {
        this.owner = chartRenderer;
    }


    @Override
    public void onAnimationUpdate(ValueAnimation valueAnimator) {
        this.owner.animatedValue = (Float) valueAnimator.getAnimatedValue();
        this.owner.update();
    }
}
