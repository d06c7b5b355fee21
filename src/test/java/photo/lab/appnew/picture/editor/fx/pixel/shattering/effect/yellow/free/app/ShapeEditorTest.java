/*
 * Drives the shape editor activity under Robolectric. Each test starts from a 3100 x 1800 photo
 * with orientation 90, which Fixtures adds to a fake media store and opens. The tests cover
 * downscaling and turning of the loaded photo, and the stubbed banner's request and pause. They
 * also cover the shape, texture and colour panels with the layers they change, one-finger panning,
 * and back navigation. The last tests check the effects round trip on request code 666, and saving
 * a square JPEG or failing to save.
 */
package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import colorpicker.ColorPalette;

import com.dordador.photo.effect.EffectsActivity;
import com.telvivo.creationlibrary.LargeImageActivity;

import java.io.File;

import shape.ShapeBitmaps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShapeEditorTest {
    ShapeActivity editor;

    @Before
    public void setUp() throws Exception {
        Fixtures.mediaStore();
        editor = Fixtures.openEditor(Fixtures.addPhoto("Camera", "big", 3100, 1800, 90), 90);
    }

    /**
     * This works only while the view holds a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    static Bitmap layer(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    @Test
    public void photoLoadsTurnedWithinLimitAndBannerRuns() {
        // 3100 x 1800 halves to 1550 x 900 (the halved side 1550 is over the 1500 limit), then turns.
        assertEquals(900, ShapeBitmaps.photo.getWidth());
        assertEquals(1550, ShapeBitmaps.photo.getHeight());
        assertSame(ShapeBitmaps.photo, layer(editor.photoView));
        // The media store file descriptor must be closed once the photo has loaded.
        assertFalse(Fixtures.RecordingMediaStore.lastFile.getFileDescriptor().valid());

        // lastRequest is non-null only once the banner's load task has handed its request to the
        // stub loader; flag d on the first size marks an anchored adaptive size.
        assertNotNull(editor.adView.g.lastRequest);
        assertTrue(editor.adView.adSizes[0].d);
        editor.onPause();
        assertTrue(editor.adView.paused);
    }

    @Test
    public void shapeTextureAndColourChangeTheLayers() {
        Bitmap mask = layer(editor.maskView);
        ((ViewGroup) editor.findViewById(R.id.linear_frame)).getChildAt(1).performClick();
        assertFalse(mask.sameAs(layer(editor.maskView)));

        Bitmap texture = layer(editor.texturesView);
        ViewGroup textures = editor.findViewById(R.id.linear_texure);
        editor.textureButton.performClick();
        Fixtures.idle();
        // >>> 24 takes the alpha byte of the ARGB pixel at (32, 32); 0xFF means the first texture
        // thumbnail is drawn opaque once the panel opens.
        assertEquals(0xFF, Fixtures.draw(textures.getChildAt(0)).getPixel(32, 32) >>> 24);
        textures.getChildAt(1).performClick();
        assertFalse(texture.sameAs(layer(editor.texturesView)));

        editor.colorButton.performClick();
        Fixtures.idle();
        View picker = editor.findViewById(R.id.line_color_picker);
        // The picker is treated as equal-width stripes, one per palette colour. x = stripe * 2.5
        // lands mid-way across index 2; for example, a 700 px picker with 7 colours gives stripe
        // 100 and a tap at x 250.
        float stripe = picker.getWidth() / (float) ColorPalette.colors.length;
        touch(picker, MotionEvent.ACTION_UP, stripe * 2.5f, 5);
        // Pixel (1, 1) of the drawn mask must be exactly the chosen palette colour.
        assertEquals(ColorPalette.colors[2], Fixtures.draw(editor.maskView).getPixel(1, 1));
    }

    @Test
    public void oneFingerDragMovesPhoto() {
        float[] before = new float[9];
        editor.photoView.getImageMatrix().getValues(before);
        touch(editor.photoView, MotionEvent.ACTION_DOWN, 10, 10);
        touch(editor.photoView, MotionEvent.ACTION_MOVE, 40, 30);
        float[] after = new float[9];
        editor.photoView.getImageMatrix().getValues(after);
        // A drag of (30, 20) from the down point must add exactly those amounts to matrix values 2
        // (MTRANS_X) and 5 (MTRANS_Y).
        assertEquals(before[2] + 30, after[2], 0.01);
        assertEquals(before[5] + 20, after[5], 0.01);
    }

    @Test
    public void panelsSeekBarAndBack() {
        View textures = editor.texturePanel, colours = editor.colorPanel, shapes = editor.shapePanel;
        editor.textureButton.performClick();
        assertEquals(View.VISIBLE, textures.getVisibility());
        // The static seek bar drives the texture layer's alpha: progress 55 must give 200 out of
        // 255.
        ShapeActivity.seekBar.setProgress(55);
        assertEquals(200, editor.texturesView.getImageAlpha());

        // Opening a panel must hide the panel that was open before it.
        editor.colorButton.performClick();
        assertEquals(View.VISIBLE, colours.getVisibility());
        assertEquals(View.GONE, textures.getVisibility());
        editor.shapeButton.performClick();
        assertEquals(View.VISIBLE, shapes.getVisibility());
        assertEquals(View.GONE, colours.getVisibility());

        // The first back press only closes the open panel; the second opens the launcher screen
        // and finishes the editor.
        editor.onBackPressed();
        assertEquals(View.GONE, shapes.getVisibility());
        assertFalse(editor.isFinishing());
        editor.onBackPressed();
        assertEquals(LauncherMainActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void effectsResultIsShownAfterRequest666() {
        // The effects screen is built from the very intent the editor started for result, so it
        // receives whatever the editor put in that intent.
        editor.effectButton.performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(666, request.requestCode);
        EffectsActivity effects = Robolectric.buildActivity(EffectsActivity.class, request.intent).setup().get();
        effects.findViewById(R.id.e2).performClick();
        effects.doneButton.performClick();
        // Robolectric does not route results between activities by itself, so the effects screen's
        // result code and intent are handed to the editor here.
        shadowOf(editor).receiveResult(request.intent, shadowOf(effects).getResultCode(), shadowOf(effects).getResultIntent());
        // The editor must show the exact bitmap the GPUImageView stub last rendered, not a copy.
        assertSame(effects.gpuImageView.rendered, layer(editor.photoView));
    }

    @Test
    public void saveWritesSquareJpegAndOpensIt() {
        // Runs AsyncTask work on the calling thread, so the save has finished by the time idle
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.saveButton.performClick();
        Fixtures.idle();
        // The frame is opaque to every edge, so the crop keeps the whole view.
        View frame = editor.findViewById(R.id.sticker_view);
        assertEquals(frame.getWidth(), ShapeBitmaps.result.getWidth());
        assertEquals(frame.getHeight(), ShapeBitmaps.result.getHeight());
        File[] files = editor.getExternalFilesDir(editor.getString(R.string.savephotodirectory)).listFiles();
        assertEquals(1, files.length);
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(files[0].getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        // Whatever the frame's size, the file is written as a 2048 x 2048 JPEG; inJustDecodeBounds
        // reads only the header.
        assertEquals(2048, bounds.outWidth);
        assertEquals(2048, bounds.outHeight);
        Intent intent = shadowOf(editor).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), intent.getComponent().getClassName());
        // The viewer gets the saved file's path under the extra key iimage.
        assertEquals(files[0].getPath(), intent.getStringExtra("iimage"));
    }

    @Test
    public void saveThatCannotWriteOpensNothing() throws Exception {
        // A file stands where the save folder belongs, so the JPEG cannot be written.
        File folder = editor.getExternalFilesDir(editor.getString(R.string.savephotodirectory));
        // delete() removes the still-empty folder, and createNewFile() then leaves a plain file
        // under its name.
        folder.delete();
        folder.createNewFile();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        editor.saveButton.performClick();
        Fixtures.idle();
        // A failed save must open no viewer and must show the toast instead.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
    }
}
