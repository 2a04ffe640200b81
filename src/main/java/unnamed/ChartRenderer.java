/*
 * Draws its values as equal-width bars scaled to the largest value, with animatedValue shrinking
 * every bar. Callers change the fields, then call update or invalidateChart to redraw.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * A bar chart of its values, each bar grown by animatedValue (0 to 1).
 */
public class ChartRenderer extends View {
    public float[] values;
    public float animatedValue = 1f;
    public final Paint paint = new Paint();

    public ChartRenderer(Context context, float[] values) {
        super(context);
        this.values = values;
        paint.setColor(Color.rgb(0x1E, 0x88, 0xE5));
    }

    public void invalidateChart() {
        invalidate();
    }

    public void update() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float max = 0;
        for (float value : values) {
            max = Math.max(max, value);
        }
        // max starts at 0, so nothing is drawn when the array is empty or no value is above 0.
        if (max == 0 || values.length == 0) {
            return;
        }
        float barWidth = (float) getWidth() / values.length;
        for (int i = 0; i < values.length; i++) {
            // Example: values {2, 4} in a 200 by 100 view with animatedValue 0.5 give bars 100
            // wide with heights 25 and 50, each 2 pixels narrower to leave a gap.
            float barHeight = getHeight() * values[i] / max * animatedValue;
            canvas.drawRect(i * barWidth, getHeight() - barHeight, (i + 1) * barWidth - 2,
                    getHeight(), paint);
        }
    }
}
