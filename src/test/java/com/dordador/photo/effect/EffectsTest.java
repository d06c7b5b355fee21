/*
 * Robolectric tests for the effects screen. Before each test, a 60 by 40 gradient is stored in
 * ShapeBitmaps.photo and the activity is built. The tests check that each of the 25 buttons has a
 * 106-pixel square preview and yields a distinct image. They also check that the seek bar appears
 * only for an adjustable effect, that compare shows the original while held, and that done puts
 * the shown bitmap back into ShapeBitmaps.photo.
 */
package com.dordador.photo.effect;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import java.util.HashSet;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

import shape.ShapeBitmaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * The 25 effect button ids; the loop test needs each one to produce a different image.
     */
    static final int[] BUTTONS = {R.id.e1, R.id.e2, R.id.e3, R.id.e4, R.id.e5, R.id.e6, R.id.e7, R.id.e8, R.id.e9, R.id.e10,
            R.id.e11, R.id.e12, R.id.e13, R.id.e14, R.id.e15, R.id.e16, R.id.e17, R.id.e18, R.id.e19, R.id.e20,
            R.id.e21, R.id.e22, R.id.e23, R.id.e24, R.id.e25};
    Bitmap original;
    EffectsActivity effects;

    @Before
    public void setUp() {
        int[] pixels = new int[60 * 40];
        for (int i = 0; i < pixels.length; i++) {
            // Opaque pixels: red rises 4 per column (0 to 236), green 6 per row (0 to 234), blue
            // stays at 90. Every pixel therefore differs, and any effect changes the picture
            // visibly.
            pixels[i] = 0xFF000000 | (i % 60 * 4) << 16 | (i / 60 * 6) << 8 | 90;
        }
        original = Bitmap.createBitmap(pixels, 60, 40, Bitmap.Config.ARGB_8888);
        // Stored before buildActivity, so the screen starts with this photo in place.
        ShapeBitmaps.photo = original;
        effects = Robolectric.buildActivity(EffectsActivity.class).setup().get();
    }

    Bitmap shown() {
        // Unwraps the bitmap the effect view currently shows; assumes its drawable is a
        // BitmapDrawable.
        return ((BitmapDrawable) effects.gpuImageView.getDrawable()).getBitmap();
    }

    /**
     * Joins every pixel into one string, so a HashSet can count distinct results by exact content.
     */
    static String signature(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return java.util.Arrays.toString(pixels);
    }

    @Test
    public void everyButtonPreviewsAndAppliesItsOwnEffect() {
        HashSet<String> looks = new HashSet<>();
        for (int id : BUTTONS) {
            Button button = effects.findViewById(id);
            Bitmap preview = ((BitmapDrawable) button.getBackground()).getBitmap();
            assertEquals(106, preview.getWidth());
            assertEquals(106, preview.getHeight());
            button.performClick();
            assertFalse(shown().sameAs(original));
            looks.add(signature(shown()));
        }
        // A set as large as the button list proves that no two effects gave identical pixels.
        assertEquals(BUTTONS.length, looks.size());
    }

    @Test
    public void seekBarTunesAdjustableEffectOnly() {
        // e2 shows the seek bar, and moving it to 100 re-renders the image; choosing e1 hides the
        // bar again.
        effects.findViewById(R.id.e2).performClick();
        assertEquals(View.VISIBLE, effects.intensitySeekBar.getVisibility());
        Bitmap half = shown();
        effects.intensitySeekBar.setProgress(100);
        assertFalse(half.sameAs(shown()));

        effects.findViewById(R.id.e1).performClick();
        assertEquals(View.GONE, effects.intensitySeekBar.getVisibility());
    }

    @Test
    public void compareShowsOriginalWhilePressed() {
        long now = SystemClock.uptimeMillis();
        // Down shows the original view; up makes it INVISIBLE, not GONE.
        effects.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        assertEquals(View.VISIBLE, effects.originalImageView.getVisibility());
        effects.compareButton.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals(View.INVISIBLE, effects.originalImageView.getVisibility());
    }

    @Test
    public void doneHandsEffectBackToEditor() {
        effects.findViewById(R.id.e3).performClick();
        Bitmap result = shown();
        // Done stores the very bitmap that was shown, sets RESULT_OK and finishes.
        effects.doneButton.performClick();
        assertSame(result, ShapeBitmaps.photo);
        assertEquals(Activity.RESULT_OK, shadowOf(effects).getResultCode());
        assertTrue(effects.isFinishing());
    }
}
