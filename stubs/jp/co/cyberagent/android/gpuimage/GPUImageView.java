// Stand-in for GPUImage's view: shows its image rendered on the CPU through the current filter.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;

import filter.EffectFilter;

public class GPUImageView extends ImageView {
    public float ratio;
    public Bitmap image;
    public EffectFilter filter = new EffectFilter();
    public Bitmap rendered;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setImage(Bitmap bitmap) {
        image = bitmap;
        b();
    }

    /** Takes effect at the next b(). */
    public void setFilter(EffectFilter filter) {
        this.filter = filter;
    }

    /** Renders the image through the filter again. */
    public void b() {
        if (image != null) {
            rendered = filter == null ? image : filter.render(image);
            setImageBitmap(rendered);
        }
    }

    /** The picture as last rendered. */
    public Bitmap capture() throws InterruptedException {
        return rendered;
    }
}
