// Stand-in for Android's media provider (MediaStore.AUTHORITY), which Robolectric lacks. Own code,
// written from the app's calls only. Rows live in an in-memory SQLite database, one table per
// kind ("images", "video", "audio", the second path segment of the MediaStore URIs); the app's
// projection, selection, arguments and sort order go to SQLite as they are. When created it
// indexes the media files under the folder named by the system property "media.dir".
// Register it with Robolectric.setupContentProvider(MediaProviderStub.class, MediaStore.AUTHORITY).
package host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import com.fenbenix.wmsg.util.LogUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Locale;

public class MediaProviderStub extends ContentProvider {
    public static final String PROPERTY_DIR = "media.dir";
    private static final String COLUMNS = " (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, mime_type TEXT,"
            + " _size INTEGER, date_modified INTEGER, datetaken INTEGER, bucket_id INTEGER, bucket_display_name TEXT,"
            + " relative_path TEXT, is_pending INTEGER DEFAULT 0, duration INTEGER, album_id INTEGER, artist TEXT,"
            + " title TEXT, is_music INTEGER)";
    private SQLiteDatabase mDb;

    @Override
    public boolean onCreate() {
        mDb = SQLiteDatabase.create(null);
        mDb.execSQL("CREATE TABLE images" + COLUMNS);
        mDb.execSQL("CREATE TABLE video" + COLUMNS);
        mDb.execSQL("CREATE TABLE audio" + COLUMNS);
        String dir = System.getProperty(PROPERTY_DIR);
        if (dir != null) {
            index(new File(dir));
        }
        return true;
    }

    private void index(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            String mime = URLConnection.guessContentTypeFromName(f.getName());
            if (f.isDirectory()) {
                index(f);
            } else if (mime != null && mime.startsWith("image/")) {
                mDb.insert("images", null, describe(f));
            } else if (mime != null && mime.startsWith("audio/")) {
                mDb.insert("audio", null, describe(f));
            } else if ("video/mp4".equals(mime)) {
                mDb.insert("video", null, describe(f));
            }
        }
    }

    /** The row values the media scanner would give the file; audio and video ask the host's retriever. */
    private ContentValues describe(File f) {
        String name = f.getName();
        String mime = URLConnection.guessContentTypeFromName(name);
        long bucket = f.getParent().toLowerCase(Locale.ROOT).hashCode();
        ContentValues v = new ContentValues();
        v.put(MediaStore.MediaColumns.DATA, f.getPath());
        v.put(MediaStore.MediaColumns.DISPLAY_NAME, name);
        v.put(MediaStore.MediaColumns.MIME_TYPE, mime);
        v.put(MediaStore.MediaColumns.SIZE, f.length());
        v.put(MediaStore.MediaColumns.DATE_MODIFIED, f.lastModified() / 1000);
        v.put(MediaStore.MediaColumns.DATE_TAKEN, f.lastModified());
        v.put(MediaStore.MediaColumns.BUCKET_ID, bucket);
        v.put(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, f.getParentFile().getName());
        v.put(MediaStore.MediaColumns.TITLE, name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        v.put(MediaStore.Audio.AudioColumns.ALBUM_ID, bucket);
        v.put(MediaStore.Audio.AudioColumns.IS_MUSIC, mime.startsWith("audio/") ? 1 : 0);
        if (!mime.startsWith("image/")) {
            try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
                retriever.setDataSource(f.getPath());
                v.put(MediaStore.MediaColumns.DURATION, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                v.put(MediaStore.MediaColumns.ARTIST, retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST));
                String title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE);
                if (title != null) {
                    v.put(MediaStore.MediaColumns.TITLE, title);
                }
            } catch (IOException e) {
                LogUtils.e(e);
            }
        }
        return v;
    }

    /** "images", "video" or "audio" for content://media/<volume>/<kind>/media[/<id>], else null. */
    private static String table(Uri uri) {
        if (uri.getPathSegments().size() < 3 || !"media".equals(uri.getPathSegments().get(2))) {
            return null;
        }
        return uri.getPathSegments().get(1);
    }

    private static boolean isItem(Uri uri) {
        return uri.getPathSegments().size() > 3;
    }

    private String path(Uri uri) {
        Cursor c = query(uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        String path = (c != null && c.moveToFirst()) ? c.getString(0) : null;
        if (c != null) {
            c.close();
        }
        return path;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        String table = table(uri);
        if (table == null) {
            return null;
        }
        // An item URI names its row by id.
        if (isItem(uri)) {
            selection = "_id=?";
            selectionArgs = new String[] { uri.getLastPathSegment() };
        }
        return mDb.query(table, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /** The new file lies at the public folder RELATIVE_PATH of external storage, named DISPLAY_NAME. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File dir = Environment.getExternalStoragePublicDirectory(values.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        ContentValues row = describe(new File(dir, values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)));
        row.putAll(values);
        return ContentUris.withAppendedId(uri, mDb.insert(table(uri), null, row));
    }

    /** Updates a row by its item URI, first reading its file again (size, date, duration) as the host does. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        ContentValues row = describe(new File(path(uri)));
        row.putAll(values);
        return mDb.update(table(uri), row, "_id=?", new String[] { uri.getLastPathSegment() });
    }

    /** Deletes a row by its item URI together with its file, as the host does. */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String path = path(uri);
        if (path != null) {
            new File(path).delete();
        }
        return mDb.delete(table(uri), "_id=?", new String[] { uri.getLastPathSegment() });
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        String path = path(uri);
        if (path == null) {
            throw new FileNotFoundException(uri.toString());
        }
        return ParcelFileDescriptor.open(new File(path), ParcelFileDescriptor.parseMode(mode));
    }
}
