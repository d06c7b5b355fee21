package shape;

import android.view.View;
import android.widget.ImageView;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.ShapeActivity;

/**
 * A tap on a shape thumbnail: the mask at the view's id becomes the frame.
 */
public final class ShapeClickListener implements View.OnClickListener {
    public final ShapeActivity activity;
    public final ImageView imageView;

    public ShapeClickListener(ShapeActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        activity.maskResId = ShapeFrames.shapes[imageView.getId()];
        activity.applyShapeMask(activity.maskView, activity.maskResId, ShapeBitmaps.fill);
    }
}
