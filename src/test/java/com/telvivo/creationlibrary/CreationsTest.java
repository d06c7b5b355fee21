/*
 * Robolectric tests for the saved-creations screens. A grid lists JPEGs from the app's ShapePhotos
 * folder and opens a tapped one in a large view. The large view's delete asks first, and its share
 * sends a media store URI through a chooser. Each test installs the recording media store provider
 * and writes 64 by 64 JPEGs straight into that folder.
 */
package com.telvivo.creationlibrary;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.Fixtures;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.LauncherMainActivity;
import photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CreationsTest {
    File dir;

    @Before
    public void setUp() {
        Fixtures.mediaStore();
        // MyPhotos lists exactly the files written here, so this is the folder the screens read.
        dir = RuntimeEnvironment.getApplication().getExternalFilesDir("ShapePhotos");
    }

    /**
     * Writes a blank 64 by 64 JPEG named name.jpg; its width later identifies it in decoded
     * thumbnails and streams.
     */
    File saved(String name) throws Exception {
        File file = new File(dir, name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    LargeImageActivity open(File file) {
        // The large view takes the absolute path under the extra iimage, the same key MyPhotos
        // sends.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LargeImageActivity.class).putExtra("iimage", file.getAbsolutePath());
        return Robolectric.buildActivity(LargeImageActivity.class, intent).setup().get();
    }

    @Test
    public void myPhotosListsSavedFilesAndOpensTappedOne() throws Exception {
        saved("1");
        saved("2");
        MyPhotos photos = Robolectric.buildActivity(MyPhotos.class).setup().get();
        GridView grid = photos.gridView;
        // Lays out the grid's cells so getChildAt can return them.
        shadowOf(grid).populateItems();
        assertEquals(2, grid.getAdapter().getCount());
        ImageView cell = grid.getChildAt(1).findViewById(R.id.img_id);
        assertEquals(64, ((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth());
        cell.performClick();
        Intent intent = shadowOf(photos).getNextStartedActivity();
        assertEquals(LargeImageActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent carries the adapter's path at position 1, matching the tapped cell.
        assertEquals(photos.adapter.paths.get(1), intent.getStringExtra("iimage"));

        photos.onBackPressed();
        // Back from the list returns to the launcher screen.
        assertEquals(LauncherMainActivity.class.getName(), shadowOf(photos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void deleteAsksThenRemovesFile() throws Exception {
        File file = saved("3");
        LargeImageActivity large = open(file);
        assertNotNull(((ImageView) large.findViewById(R.id.img_large)).getDrawable());

        large.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // AlertDialog delivers button clicks as handler messages, so the main looper is idled
        // before any effect is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // No keeps the file.
        assertTrue(file.exists());

        large.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Yes deletes the file, shows the success toast and finishes the large view.
        assertFalse(file.exists());
        assertEquals("File deleted successfully", ShadowToast.getTextOfLatestToast());
        assertTrue(large.isFinishing());

        // A file removed elsewhere while it is shown cannot be deleted: no success, the screen stays.
        File gone = saved("5");
        large = open(gone);
        // The view opened while the file still existed; it is removed only afterwards.
        gone.delete();
        large.findViewById(R.id.img_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("File not deleted", ShadowToast.getTextOfLatestToast());
        assertFalse(large.isFinishing());
    }

    @Test
    public void shareSendsMediaStoreUri() throws Exception {
        LargeImageActivity large = open(saved("4"));
        large.findViewById(R.id.img_share).performClick();
        // The file had no media row yet: the query's cursor is closed all the same.
        assertTrue(Fixtures.RecordingMediaStore.lastCursor.isClosed());
        Intent chooser = shadowOf(large).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share image using", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent intent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, intent.getAction());
        assertEquals("image/*", intent.getType());
        Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing registered the file with the media store, and its row got id 1.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1", uri.toString());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        // Decoding only the bounds through the content resolver shows that the URI opens the saved
        // 64-pixel-wide JPEG.
        BitmapFactory.decodeStream(large.getContentResolver().openInputStream(uri), null, bounds);
        assertEquals(64, bounds.outWidth);

        // A second share finds the row made by the first and sends the same URI.
        large.findViewById(R.id.img_share).performClick();
        intent = shadowOf(large).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(uri, intent.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
