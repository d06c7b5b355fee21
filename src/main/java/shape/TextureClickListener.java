package shape;

import android.view.View;
import android.widget.ImageView;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.ShapeActivity;

/**
 * A tap on a texture thumbnail: the texture at the view's id is laid under the frame.
 */
public final class TextureClickListener implements View.OnClickListener {
    public final ShapeActivity activity;
    public final ImageView imageView;

    public TextureClickListener(ShapeActivity activity, ImageView imageView) {
        this.activity = activity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View view) {
        activity.textureResId = Textures.textures[imageView.getId()];
        activity.applyShapeMask(activity.maskView, activity.maskResId, ShapeBitmaps.fill);
    }
}
