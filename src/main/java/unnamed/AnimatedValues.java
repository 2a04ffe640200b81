package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A line through its values, which animators move one slot at a time.
 */
public class AnimatedValues extends View {
    private final float[] values;
    public final Paint paint = new Paint();

    public AnimatedValues(Context context, int count) {
        super(context);
        values = new float[count];
        paint.setColor(Color.rgb(0x43, 0xA0, 0x47));
        paint.setStrokeWidth(4f);
    }

    public static float[] getValues(AnimatedValues animatedValues) {
        return animatedValues.values;
    }

    public void update() {
        invalidate();
    }

    /**
     * Values run from 0 at the bottom to 1 at the top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = (float) getWidth() / Math.max(1, values.length - 1);
        for (int i = 1; i < values.length; i++) {
            canvas.drawLine((i - 1) * step, getHeight() * (1 - values[i - 1]), i * step,
                    getHeight() * (1 - values[i]), paint);
        }
    }
}
