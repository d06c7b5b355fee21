package com.google.android.gms.internal.ads;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

/**
 * The editor's tables of drawables: o the shape masks and p their thumbnails, q the textures and
 * r_3 their thumbnails (whitenone, the first, is no texture; thumbnone shows that choice).
 */
public final class n4_2 {
    public static final int[] o = {R.drawable.customshape91, R.drawable.customshape92, R.drawable.customshape93, R.drawable.customshape94};
    public static final int[] p = o;
    public static final int[] q = {R.drawable.whitenone, R.drawable.texture1, R.drawable.texture2, R.drawable.texture3};
    public static final int[] r_3 = {R.drawable.thumbnone, R.drawable.texture1, R.drawable.texture2, R.drawable.texture3};
}
