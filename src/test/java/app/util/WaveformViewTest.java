/*
 * Renders WaveformView into a bitmap with native graphics, so real pixels can be checked. The test
 * confirms that the samples are drawn as connected red lines scaled to the view's size.
 */
package app.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WaveformViewTest {

    /**
     * Counts a pixel as drawn only if it is mostly opaque and pure red, so faint edge pixels and
     * the background do not match.
     */
    private static boolean red(Bitmap shot, int x, int y) {
        int pixel = shot.getPixel(x, y);
        return Color.alpha(pixel) > 0x80 && Color.red(pixel) == 0xFF && Color.green(pixel) == 0;
    }

    @Test
    public void drawsTheSamplesAsLinesAcrossItsSize() {
        WaveformView view = new WaveformView(RuntimeEnvironment.getApplication());
        view.setColor(Color.RED);
        view.setStrokeWidth(3);
        view.layout(0, 0, 100, 50);
        // 0x80 is the middle line (y 25); 0xC0 lies a quarter of the height lower (y 37).
        view.setSamples(new byte[] {(byte) 0x80, (byte) 0xC0, (byte) 0x80});
        Bitmap shot = Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The line from (0, 25) to (50, 37) passes through y 31 at x 25, halfway between the two
        // samples. The rise back to 25 at x 100 passes through (75, 31).
        assertTrue(red(shot, 25, 31));
        assertTrue(red(shot, 50, 37));
        assertTrue(red(shot, 75, 31));
        // The middle line is not drawn at x 50, because that sample sits at y 37.
        assertFalse(red(shot, 50, 25));
    }
}
