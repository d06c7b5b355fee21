// Stand-in for a SpinKit spinner: a ring with one dot that moves on with each level step.
package spinner;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import sprite.SpinnerSprite;

public class LoadingSprite extends SpinnerSprite {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        paint.setColor(color);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(radius / 8f);
        canvas.drawCircle(bounds.exactCenterX(), bounds.exactCenterY(), radius * 0.8f, paint);
        double angle = getLevel() / 10000.0 * 2 * Math.PI;
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(bounds.exactCenterX() + (float) Math.cos(angle) * radius * 0.8f,
                bounds.exactCenterY() + (float) Math.sin(angle) * radius * 0.8f, radius / 5f, paint);
    }

    @Override
    protected boolean onLevelChange(int level) {
        invalidateSelf();
        return true;
    }
}
