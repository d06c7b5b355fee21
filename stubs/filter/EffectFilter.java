// Stand-in for GPUImage's filter base: a colour matrix that is applied on the CPU with Android's Canvas.
package filter;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;

public class EffectFilter {
    /** Identity until a subclass sets its effect. */
    public final ColorMatrix matrix = new ColorMatrix();

    /** A new ARGB_8888 bitmap: the source drawn through the matrix. */
    public Bitmap render(Bitmap source) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
