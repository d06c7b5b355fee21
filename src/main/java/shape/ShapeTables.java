package shape;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * The editor's tables of drawables: the shape masks and their thumbnails, the textures and their
 * thumbnails (whitenone, the first, is no texture; thumbnone shows that choice).
 */
public final class ShapeTables {
    public static final int[] masks = {R.drawable.customshape91, R.drawable.customshape92, R.drawable.customshape93, R.drawable.customshape94};
    public static final int[] maskThumbnails = masks;
    public static final int[] textures = {R.drawable.whitenone, R.drawable.texture1, R.drawable.texture2, R.drawable.texture3};
    public static final int[] textureThumbnails = {R.drawable.thumbnone, R.drawable.texture1, R.drawable.texture2, R.drawable.texture3};
}
