package shape;

import android.graphics.Bitmap;

public final class BitmapScaler {
    /** A filtered copy of the bitmap at exactly width x height. */
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
