package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.Intent;

import androidx.fragment.app.s_2;

/**
 * Opens LauncherMainActivity from the splash. It then finishes the splash, so Back does not return
 * to it.
 */
public final class OpenMainCallback extends s_2 {
    public final PermissionRequestClickListener listener;

    public OpenMainCallback(PermissionRequestClickListener permissionRequestClickListener) {
        this.listener = permissionRequestClickListener;
    }

    @Override
    public final void n() {
        PermissionRequestClickListener permissionRequestClickListener = this.listener;
        Intent intent = new Intent(permissionRequestClickListener.activity, LauncherMainActivity.class);
        permissionRequestClickListener.activity.startActivity(intent);
        permissionRequestClickListener.activity.finish();
    }
}
