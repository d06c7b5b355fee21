/*
 * Touch listener that reports every event it gets as consumed by returning true, so the view's own
 * onTouchEvent is skipped for those events.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

public final class NoTouchListener implements View.OnTouchListener {
	@Override
	@SuppressLint("ClickableViewAccessibility")
	public final boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
