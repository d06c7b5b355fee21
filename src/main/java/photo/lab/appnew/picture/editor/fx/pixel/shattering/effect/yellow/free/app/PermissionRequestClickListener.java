/*
 * Handles a tap on the splash start image by working out which runtime permissions the running
 * Android version needs and which of them are missing. Missing ones are requested with request
 * code 123, and the answer arrives in Activity_Splash.onRequestPermissionsResult. When nothing is
 * missing, it sets OpenMainCallback as ScreenTransition's callback and starts the transition right
 * away.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import flow.ScreenTransition;

import java.util.ArrayList;

import permissioncheck.ContextPermissions;

import permissionrequest.PermissionRequests;

public final class PermissionRequestClickListener implements View.OnClickListener {
    public final Activity_Splash activity;

    public PermissionRequestClickListener(Activity_Splash activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean granted;
        Activity_Splash splash = this.activity;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int mediaPermission = ContextPermissions.checkSelfPermission(splash, "android.permission.READ_MEDIA_IMAGES");
            ArrayList permissions = new ArrayList();
            if (mediaPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_MEDIA_IMAGES");
            }
            // Starts as false, so that while a request is pending the transition is left to the
            // permission result.
            granted = false;
            if (permissions.isEmpty()) {
                granted = true;
            } else {
                PermissionRequests.requestPermissions(splash, (String[]) permissions.toArray(new String[permissions.size()]), 123);
            }
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // Below API 23 permissions come with the install, so the tap always proceeds.
            granted = true;
        } else {
            int writePermission = ContextPermissions.checkSelfPermission(splash, "android.permission.WRITE_EXTERNAL_STORAGE");
            int readPermission = ContextPermissions.checkSelfPermission(splash, "android.permission.READ_EXTERNAL_STORAGE");
            ArrayList permissions = new ArrayList();
            // With read granted and write denied, the array sent holds only
            // WRITE_EXTERNAL_STORAGE; with both denied, it holds READ and then WRITE.
            if (readPermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }
            granted = false;
            if (writePermission != PackageManager.PERMISSION_GRANTED) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }
            if (permissions.isEmpty()) {
                granted = true;
            } else {
                PermissionRequests.requestPermissions(splash, (String[]) permissions.toArray(new String[permissions.size()]), 123);
            }
        }
        if (granted) {
            // The callback must be set before start, because start receives only the activity.
            ScreenTransition.callback = new OpenMainCallback(this);
            ScreenTransition.start(splash);
        }
    }
}
