/*
 * Keeps one matrix for the photo across touch events. The first touch adopts the matrix the layout
 * gave the image and switches the view to MATRIX scaling. After that, one finger translates by its
 * movement and two fingers scale by the change in their distance. lastX, lastY and lastSpan carry
 * the previous position and spacing from one event to the next.
 */
package shape;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

/**
 * Moves the photo under the frame with one finger and scales it about the fingers' midpoint with
 * two.
 */
public final class PhotoTouchListener implements View.OnTouchListener {
    public final Matrix matrix = new Matrix();
    /**
     * Values from the previous event that each move is measured against.
     */
    public float lastX, lastY, lastSpan;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        // Runs on the first touch only, since the scale type stays MATRIX afterwards.
        if (imageView.getScaleType() != ImageView.ScaleType.MATRIX) {
            // Starts from the photo as its layout placed it.
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the spacing when a second finger lands, so the first two-finger move has
                // a base.
                lastSpan = span(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays down goes on moving the photo from where it is.
                int staying = event.getActionIndex() == 0 ? 1 : 0;
                lastX = event.getX(staying);
                lastY = event.getY(staying);
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() >= 2) {
                    float span = span(event);
                    // lastSpan is 0 until a second finger has landed, which keeps the ratio from
                    // dividing by zero. For example, a span going from 200 to 220 scales by 1.1.
                    if (lastSpan > 0) {
                        // Pivoting on the midpoint keeps the content between the fingers in place
                        // while it scales.
                        matrix.postScale(span / lastSpan, span / lastSpan,
                                (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
                    }
                    lastSpan = span;
                } else {
                    // getX() and getY() read pointer 0, the finger still down.
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                imageView.setImageMatrix(matrix);
                break;
        }
        // Consuming every event keeps the gesture's later MOVE and UP events coming to this
        // listener.
        return true;
    }

    public static float span(MotionEvent event) {
        // The distance between the first two pointers; callers only use it while at least two are
        // down.
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
