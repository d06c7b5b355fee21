/*
 * A horizontal strip that splits its width evenly among colors. The selected colour is matched by
 * value, not position. A touch that ends over the strip selects the stripe under the finger and
 * reports its colour to the listener.
 */
package com.telvivo.linecolorpicker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import colorpicker.OnColorChangedListener;

/**
 * A line of colour stripes. The selected stripe is drawn full height, the others inset; a tap
 * selects the stripe under the finger and tells the listener.
 */
public class LineColorPicker extends View {
    public int[] colors = new int[0];
    public int selectedColor;
    public OnColorChangedListener listener;
    public final Paint paint = new Paint();

    public LineColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        invalidate();
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        invalidate();
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Math.max keeps the divisor at least 1 when colors is empty; no stripes are drawn then
        // anyway.
        float stripe = getWidth() / (float) Math.max(1, colors.length);
        // Unselected stripes lose a fifth of the height at top and at bottom.
        float inset = getHeight() / 5f;
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            // Matching by value means that equal colours in the array are all drawn full height.
            boolean selected = colors[i] == selectedColor;
            canvas.drawRect(i * stripe, selected ? 0 : inset, (i + 1) * stripe, getHeight() - (selected ? 0 : inset), paint);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && colors.length > 0 && getWidth() > 0) {
            // For example, with width 260 and 13 colours, x = 45 gives 45 * 13 / 260 = 2.25, which
            // selects index 2. The clamp covers releases left of 0 or past the right edge.
            int index = Math.min(colors.length - 1, Math.max(0, (int) (event.getX() * colors.length / getWidth())));
            setSelectedColor(colors[index]);
            if (listener != null) {
                listener.onColorChanged(selectedColor);
            }
        }
        // Every event is consumed, so the view keeps receiving the gesture through to ACTION_UP.
        return true;
    }
}
