/*
 * Transition callback used when the start-image tap finds permission already held: proceed
 * launches LauncherMainActivity from the listener's splash activity and finishes that activity, so
 * the splash leaves the back stack.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.Intent;

import flow.TransitionCallback;

public final class OpenMainCallback extends TransitionCallback {
    public final PermissionRequestClickListener listener;

    public OpenMainCallback(PermissionRequestClickListener permissionRequestClickListener) {
        this.listener = permissionRequestClickListener;
    }

    @Override
    public final void proceed() {
        PermissionRequestClickListener permissionRequestClickListener = this.listener;
        Intent intent = new Intent(permissionRequestClickListener.activity, LauncherMainActivity.class);
        permissionRequestClickListener.activity.startActivity(intent);
        permissionRequestClickListener.activity.finish();
    }
}
