/*
 * A deferred screen change. The activity, intent and saved file path are kept from construction.
 * proceed attaches the path to the intent and starts it from the shape activity.
 */
package shape;

import android.content.Intent;

import flow.TransitionCallback;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.ShapeActivity;

/**
 * Opens the saved picture in LargeImageActivity, its path under "iimage".
 */
public final class OpenResultCallback extends TransitionCallback {
    public final ShapeActivity activity;
    public final Intent intent;
    public final String path;

    public OpenResultCallback(ShapeActivity activity, Intent intent, String path) {
        this.activity = activity;
        this.intent = intent;
        this.path = path;
    }

    @Override
    public void proceed() {
        // The extra is added only when the change runs, so the intent can be built before the path
        // is used.
        intent.putExtra("iimage", path);
        activity.startActivity(intent);
    }
}
