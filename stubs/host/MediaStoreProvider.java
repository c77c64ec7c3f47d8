/* Stand-in for the device's media store (the system's "media" content provider): rows kept in memory,
 * each backed by a file under external storage at RELATIVE_PATH/DISPLAY_NAME. Registered by the start
 * and the tests, as a device's system registers the real one. */
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rows live only in an in-memory map and are lost with the provider, unlike the system media
 * store, which keeps them in its database. Update, query, delete and getType act only on a URI
 * ending in a numeric row id, and ignore selection and selection arguments. The real store applies
 * these to whole collection URIs.
 */
public class MediaStoreProvider extends ContentProvider {

    private static final String[] COLUMNS = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
            MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.IS_PENDING};

    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        ContentValues row = new ContentValues(values);
        String folder = values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH);
        File file = new File(new File(Environment.getExternalStorageDirectory(), folder == null ? "" : folder),
                values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        file.getParentFile().mkdirs();
        row.put(MediaStore.MediaColumns.DATA, file.getAbsolutePath());
        long id = nextId++;
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    /** The row a content URI names; thumbnail and other non-row URIs name none. */
    private ContentValues row(Uri uri) {
        String last = uri.getLastPathSegment();
        return last != null && last.matches("\\d+") ? rows.get(Long.parseLong(last)) : null;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = row(uri);
        if (row == null) return 0;
        // a new display name renames the file, as the media store does
        String name = values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME);
        File file = new File(row.getAsString(MediaStore.MediaColumns.DATA));
        if (name != null && file.renameTo(new File(file.getParentFile(), name))) {
            row.put(MediaStore.MediaColumns.DATA, new File(file.getParentFile(), name).getAbsolutePath());
        }
        row.putAll(values);
        return 1;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // The cursor always carries these five columns, whatever projection is asked for, whereas
        // the system media store returns only the projected columns.
        MatrixCursor cursor = new MatrixCursor(COLUMNS);
        ContentValues row = row(uri);
        if (row != null) {
            cursor.addRow(new Object[]{ContentUris.parseId(uri), row.get(COLUMNS[1]), row.get(COLUMNS[2]), row.get(COLUMNS[3]), row.get(COLUMNS[4])});
        }
        return cursor;
    }

    @Override
    public synchronized int delete(Uri uri, String selection, String[] selectionArgs) {
        ContentValues row = rows.remove(row(uri) == null ? null : ContentUris.parseId(uri));
        if (row == null) return 0;
        new File(row.getAsString(MediaStore.MediaColumns.DATA)).delete();
        return 1;
    }

    @Override
    public synchronized ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        ContentValues row = row(uri);
        if (row == null) throw new FileNotFoundException(uri.toString());
        return ParcelFileDescriptor.open(new File(row.getAsString(MediaStore.MediaColumns.DATA)), ParcelFileDescriptor.parseMode(mode));
    }

    @Override
    public String getType(Uri uri) {
        ContentValues row = row(uri);
        return row == null ? null : row.getAsString(MediaStore.MediaColumns.MIME_TYPE);
    }
}
