// Stand-in for GPUImage's off-screen renderer: renders on the CPU through the filter's colour matrix.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

import filter.EffectFilter;

public class GPUImage {
    public EffectFilter filter = new EffectFilter();

    public GPUImage(Context context) {
    }

    public void setFilter(EffectFilter filter) {
        this.filter = filter;
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return filter.render(bitmap);
    }
}
