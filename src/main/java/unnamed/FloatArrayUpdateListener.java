package unnamed;

/**
 * Writes the animated value into the renderer's values at a fixed index.
 */
public class FloatArrayUpdateListener implements ValueAnimatorCompat.UpdateListener
{

	public final ChartRenderer renderer;

	public final int index;

	public FloatArrayUpdateListener(ChartRenderer renderer, int position)
	{
		this.renderer = renderer;
		this.index = position;
	}

	@Override
	public void onAnimationUpdate(ValueAnimatorCompat animation)
	{
		// Each update overwrites one slot and redraws the chart. index must lie within
		// renderer.values.
		renderer.values[index] = (Float) animation.getAnimatedValue();
		renderer.invalidateChart();
	}
}
