/*
 * Image view for the editor's photo that sets 8 pixel padding on all sides when inflated from
 * layout and otherwise measures and draws like its AppCompat parent.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class SqureImageview extends AppCompatImageView {
	public SqureImageview(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
		setPadding(8, 8, 8, 8);
	}

	@Override
	public final void onDraw(Canvas canvas) {

		super.onDraw(canvas);
	}
}
