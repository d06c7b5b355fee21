package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import r3.c_2;

/**
 * Passed to MobileAds.a in ShapeActivity. a() does nothing.
 */
public final class AdInitListener implements c_2 {
	@Override
	public final void a() {
	}
}
