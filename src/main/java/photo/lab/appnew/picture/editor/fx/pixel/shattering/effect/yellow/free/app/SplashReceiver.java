/*
 * Broadcast receiver that does nothing on receipt; Activity_Splash registers it for
 * ACTION_UPDATE_DATA only while resumed.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class SplashReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
