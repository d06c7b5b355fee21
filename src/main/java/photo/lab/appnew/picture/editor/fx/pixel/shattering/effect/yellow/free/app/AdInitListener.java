/*
 * Supplies a Mobile Ads initialization callback that discards the InitializationStatus it
 * receives, so completing initialization triggers no follow-up work through this listener.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Passed to MobileAds.initialize. onInitializationComplete does nothing.
 */
public final class AdInitListener implements OnInitializationCompleteListener {
	@Override
	public final void onInitializationComplete(InitializationStatus status) {
	}
}
