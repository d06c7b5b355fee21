package photo.lab.appnew.picture.editor.fx.pixel.shattering.effect.yellow.free.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

import mediastore.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Test helpers: the media store stand-in with real image files, a colourful bitmap, drawing a view. */
public final class Fixtures {
    /** The media store stand-in, keeping the last cursor and file it handed out. */
    public static class RecordingMediaStore extends MediaStoreProvider {
        public static Cursor lastCursor;
        public static ParcelFileDescriptor lastFile;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return lastCursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return lastFile = super.openFile(uri, mode);
        }
    }

    public static void mediaStore() {
        Robolectric.setupContentProvider(RecordingMediaStore.class, "media");
    }

    /** Writes a w x h JPEG into folder and puts it into the media store. */
    static Uri addPhoto(String folder, String name, int w, int h, int orientation) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), folder + "/" + name + ".jpg");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            pattern(w, h).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("bucket_display_name", folder);
        values.put("orientation", orientation);
        return RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Red rises left to right, green top to bottom, blue is fixed. */
    static Bitmap pattern(int w, int h) {
        int[] pixels = new int[w * h];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = Color.rgb(i % w * 255 / w, i / w * 255 / h, 90);
        }
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }

    /** The shape editor as the gallery opens it, on one photo of the media store. */
    static ShapeActivity openEditor(Uri photo, int orientation) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShapeActivity.class)
                .putExtra("photo_id_list", new long[]{ContentUris.parseId(photo)})
                .putExtra("photo_orientation_list", new int[]{orientation});
        ShapeActivity editor = Robolectric.buildActivity(ShapeActivity.class, intent).setup().get();
        idle();
        return editor;
    }

    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
