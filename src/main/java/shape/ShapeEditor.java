package shape;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * The editor that the shape and texture strips apply their picks to.
 */
public interface ShapeEditor {
    void applyShapeMask(ImageView imageView, int maskId, Bitmap bitmap);
}
