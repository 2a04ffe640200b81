package unnamed;

import android.animation.ValueAnimator;

/**
 * Writes the animated value into the renderer's values at a fixed index.
 */
public class FloatArrayUpdateListener implements ValueAnimator.AnimatorUpdateListener
{

	public final ChartRenderer renderer;

	public final int index;

	public FloatArrayUpdateListener(ChartRenderer renderer, int position)
	{
		this.renderer = renderer;
		this.index = position;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		// Each update overwrites one slot and redraws the chart. index must lie within
		// renderer.values.
		renderer.values[index] = (Float) animation.getAnimatedValue();
		renderer.invalidateChart();
	}
}
