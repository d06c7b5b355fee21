package permissionrequest;

import android.app.Activity;

public final class PermissionRequests {
    /** Asks for the permissions; the answer comes to onRequestPermissionsResult with requestCode. */
    public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
