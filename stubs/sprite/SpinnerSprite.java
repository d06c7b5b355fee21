// Stand-in for SpinKit's sprite base: a Drawable in one colour.
package sprite;

import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * Unlike SpinKit's sprite, this stub never animates, scales or rotates.
 */
public abstract class SpinnerSprite extends Drawable {
    public int color;
    public int alpha = 255;

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
