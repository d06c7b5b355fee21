package shape;

import android.graphics.Bitmap;

/**
 * The editor's pictures: the picked photo, the fill the mask is cut with, and the cropped result
 * that is saved.
 */
public final class ShapeBitmaps {
    public static Bitmap photo;
    public static Bitmap fill;
    public static Bitmap result;
}
