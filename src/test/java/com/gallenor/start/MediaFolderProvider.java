package com.gallenor.start;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.Locale;

/**
 * MediaStore for the start and the tests: the "media" authority over an in-memory table of the
 * files put in with {@link #addFile}. Queries on the images, video and audio URIs see only their
 * media type; the SQL the app builds (projection, selection, sort order) runs as given.
 */
public class MediaFolderProvider extends ContentProvider {
    private static SQLiteDatabase db;

    private static synchronized SQLiteDatabase db() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, _display_name TEXT,"
                    + " title TEXT, mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER,"
                    + " date_modified INTEGER, date_taken INTEGER, width INTEGER, height INTEGER, duration INTEGER,"
                    + " orientation INTEGER, album TEXT, artist TEXT, bucket_id INTEGER, bucket_display_name TEXT,"
                    + " relative_path TEXT, volume_name TEXT DEFAULT 'external', is_pending INTEGER DEFAULT 0,"
                    + " is_trashed INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0, parent INTEGER DEFAULT 0)");
        }
        return db;
    }

    /** Offers one file as MediaStore would after a scan; returns its row id. */
    public static long addFile(File file) {
        String name = file.getName();
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT) : "";
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime == null) mime = "application/octet-stream";
        int mediaType = mime.startsWith("image/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE
                : mime.startsWith("video/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                : mime.startsWith("audio/") ? MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO
                : MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
        File parent = file.getParentFile();
        ContentValues values = new ContentValues();
        values.put("_data", file.getAbsolutePath());
        values.put("_display_name", name);
        values.put("title", name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name);
        values.put("mime_type", mime);
        values.put("media_type", mediaType);
        values.put("_size", file.length());
        values.put("date_added", file.lastModified() / 1000);
        values.put("date_modified", file.lastModified() / 1000);
        values.put("date_taken", file.lastModified());
        values.put("bucket_id", parent == null ? 0 : parent.getAbsolutePath().hashCode());
        values.put("bucket_display_name", parent == null ? "" : parent.getName());
        values.put("relative_path", parent == null ? "" : parent.getName() + "/");
        return db().insert("files", null, values);
    }

    public static synchronized void clear() {
        if (db != null) db.execSQL("DELETE FROM files");
    }

    private static String typeOf(Uri uri) {
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (path.contains("/images/")) return "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (path.contains("/video/")) return "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        if (path.contains("/audio/")) return "media_type=" + MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        return null;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        String type = typeOf(uri);
        if (type != null) builder.appendWhere(type);
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("\\d+")) {
            if (type != null) builder.appendWhere(" AND ");
            builder.appendWhere("_id=" + last);
        }
        return builder.query(db(), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db().delete("files", selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db().update("files", values, selection, selectionArgs);
    }
}
