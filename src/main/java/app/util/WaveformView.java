/*
 * Draws a byte sample buffer as a connected line across the whole view. setSamples stores the
 * array and requests a redraw. onDraw then turns each adjacent pair of samples into one line
 * segment. Nothing is drawn until samples are set.
 */
package app.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class WaveformView extends View {

    private byte[] samples;
    private Rect bounds;
    private Paint paint;
    private float[] points;

    public WaveformView(Context context) {
        super(context);
        bounds = new Rect();
        paint = new Paint();
    }

    public void setSamples(byte[] samples) {
        this.samples = samples;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (samples == null) {
            return;
        }
        // The point buffer is reused between draws and only grown, four floats per sample.
        if (points == null || points.length < samples.length * 4) {
            points = new float[samples.length * 4];
        }

        final int bufferLength = samples.length;

        bounds.set(0, 0, getWidth(), getHeight());

        // Draw the wave form
        for (int sc = 0; sc < bufferLength - 1; sc++) {
            // With width 1000 and five samples, x runs 0, 250, 500, 750, 1000; a single sample
            // draws no segment, because the loop does not run.
            points[sc * 4] = bounds.width() * sc / (bufferLength - 1);
            // Adding 128 and casting back to byte flips the top bit, mapping a byte read as
            // unsigned 0..255 to -128..127, so 128 lands on the midline; with height 200, a result
            // of 64 gives 100 + 64 * 100 / 128 = 150, below the middle.
            points[sc * 4 + 1] = bounds.height() / 2 + ((byte) (samples[sc] + 128)) * (bounds.height() / 2) / 128;
            points[sc * 4 + 2] = bounds.width() * (sc + 1) / (bufferLength - 1);
            points[sc * 4 + 3] = bounds.height() / 2 + ((byte) (samples[sc + 1] + 128)) * (bounds.height() / 2) / 128;
        }
        canvas.drawLines(points, paint);
    }

    public void setColor(int color) {
        paint.setColor(color);
    }

    public void setStrokeWidth(float width) {
        // Zero or negative widths are ignored and the previous stroke width is kept.
        if (width > 0) {
            paint.setStrokeWidth(width);
        }
    }
}
