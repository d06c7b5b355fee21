// Stand-in for the device's media store (authority "media"): serves the image rows inserted into it
// and opens their files. Tests and the start run register it with Robolectric.
package mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

public class MediaStoreProvider extends ContentProvider {
    public static final String[] COLUMNS = {"_id", "_data", "bucket_display_name", "orientation"};
    public final ArrayList<Object[]> rows = new ArrayList<>();

    @Override
    public boolean onCreate() {
        return true;
    }

    /** The row with the id at the end of the uri, or null. */
    public Object[] row(Uri uri) {
        long id = ContentUris.parseId(uri);
        for (Object[] row : rows) {
            if ((Long) row[0] == id) {
                return row;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        // Only an id at the end of the uri, or a selection of exactly "_data=?", filters rows; any
        // other selection and the sort order are ignored and every row is returned, unlike the
        // device's media store, which applies them.
        boolean byId = uri.getLastPathSegment().matches("\\d+");
        Object[] idRow = byId ? row(uri) : null;
        boolean byData = selection != null && selection.trim().equals("_data=?");
        for (Object[] row : rows) {
            if ((byId && row != idRow) || (byData && !row[1].equals(selectionArgs[0]))) {
                continue;
            }
            Object[] values = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                values[i] = row[java.util.Arrays.asList(COLUMNS).indexOf(columns[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = rows.size() + 1;
        Integer orientation = values.getAsInteger("orientation");
        rows.add(new Object[]{id, values.getAsString("_data"), values.getAsString("bucket_display_name"),
                orientation == null ? 0 : orientation});
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        Object[] row = row(uri);
        if (row == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File((String) row[1]), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    /**
     * Deletes nothing and returns 0, unlike the device's media store.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
