// Stand-in for the host's MediaStore provider (authority "media", com.android.providers.media.MediaProvider), which
// Robolectric doesn't have. setRoot(folder) indexes the folder's files, as the host's scan does, into a table with the
// MediaStore columns; the provider answers the app's calls on content://media/... from it and from those files:
// queries run the app's own projection, selection, arguments and sort order; delete removes the rows and their files;
// update writes the rows and moves a file whose _data changes; insert adds a row; openFile opens a row's file.
// A row's id is the second it was indexed (its date_added): the app's id column is a hidden string that doesn't
// decode here, and its fallback reads date_added, so the URIs it builds name the same rows.
// Register it with setRoot(folder) and Robolectric.setupContentProvider(MediaProvider.class, "media").
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private static volatile SQLiteDatabase db;
    private static long nextId;

    /** Indexes the files under folder (and its subfolders); the rows of an earlier folder go. */
    public static synchronized void setRoot(File folder) {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT,"
                + " mime_type TEXT, media_type INTEGER, _size INTEGER, date_added INTEGER, date_modified INTEGER,"
                + " date_taken INTEGER, width INTEGER, height INTEGER, duration INTEGER, orientation INTEGER,"
                + " album TEXT, artist TEXT, bucket_id INTEGER, bucket_display_name TEXT, relative_path TEXT,"
                + " volume_name TEXT DEFAULT 'external', is_pending INTEGER DEFAULT 0, is_trashed INTEGER DEFAULT 0,"
                + " is_favorite INTEGER DEFAULT 0, parent INTEGER DEFAULT 0)");
        nextId = System.currentTimeMillis() / 1000;
        List<File> files = new ArrayList<>();
        collect(folder, files);
        for (File file : files) {
            ContentValues values = new ContentValues();
            values.put("_data", file.getAbsolutePath());
            values.put("_size", file.length());
            values.put("date_modified", file.lastModified() / 1000);
            values.put("date_taken", file.lastModified());
            add(0, values);
        }
    }

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    /** Adds a row; the columns the host derives from the path are filled in. */
    private static synchronized long add(int mediaType, ContentValues values) {
        long id = nextId++;
        values.put("_id", id);
        values.put("date_added", id);
        if (mediaType != 0) values.put("media_type", mediaType);
        derive(values);
        db.insert("files", null, values);
        return id;
    }

    /** The columns the host derives from _data: name, title, folder, and the type where not given. */
    private static void derive(ContentValues values) {
        String path = values.getAsString("_data");
        if (path == null) return;
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        values.put("_display_name", name);
        values.put("title", dot < 0 ? name : name.substring(0, dot));
        File parent = file.getParentFile();
        values.put("bucket_id", parent == null ? 0 : parent.getAbsolutePath().toLowerCase(Locale.ROOT).hashCode());
        values.put("bucket_display_name", parent == null ? "" : parent.getName());
        values.put("relative_path", parent == null ? "" : parent.getName() + "/");
        String mime = values.getAsString("mime_type");
        if (mime == null) mime = mimeOf(dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.ROOT));
        if (mime != null) values.put("mime_type", mime);
        if (!values.containsKey("media_type")) values.put("media_type", mime == null ? 0 : mediaTypeOf(mime));
    }

    private static String mimeOf(String ext) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        if (mime != null) return mime;
        // Robolectric's MimeTypeMap starts empty: the common media types are named here.
        switch (ext) {
            case "jpg": case "jpeg": return "image/jpeg";
            case "png": return "image/png";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "bmp": return "image/bmp";
            case "mp4": return "video/mp4";
            case "mkv": return "video/x-matroska";
            case "mov": return "video/quicktime";
            case "3gp": return "video/3gpp";
            case "mp3": return "audio/mpeg";
            case "ogg": return "audio/ogg";
            case "wav": return "audio/x-wav";
            case "m4a": return "audio/mp4";
            case "pdf": return "application/pdf";
            case "txt": return "text/plain";
            default: return null;
        }
    }

    private static int mediaTypeOf(String mime) {
        if (mime.startsWith("image/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (mime.startsWith("audio/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        if (mime.startsWith("video/")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        return MediaStore.Files.FileColumns.MEDIA_TYPE_NONE;
    }

    /** The media type a collection URI holds (images, video, audio), or 0 for the files of all types. */
    private static int mediaTypeOf(Uri uri) {
        List<String> segments = uri.getPathSegments();
        if (segments.contains("images")) return MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
        if (segments.contains("video")) return MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
        if (segments.contains("audio")) return MediaStore.Files.FileColumns.MEDIA_TYPE_AUDIO;
        return 0;
    }

    /** The rows a URI names: its collection's type, and the one row where it ends in an id. */
    private static String where(Uri uri, String selection) {
        List<String> parts = new ArrayList<>();
        int type = mediaTypeOf(uri);
        if (type != 0) parts.add("media_type=" + type);
        String last = uri.getLastPathSegment();
        if (last != null && last.matches("-?\\d+")) parts.add("_id=" + last);
        if (selection != null && !selection.trim().isEmpty()) parts.add("(" + selection + ")");
        return parts.isEmpty() ? null : String.join(" AND ", parts);
    }

    private static String pathOf(Uri uri) throws FileNotFoundException {
        try (Cursor cursor = db.query("files", new String[] {"_data"}, where(uri, null), null, null, null, null)) {
            if (!cursor.moveToFirst()) throw new FileNotFoundException("No item at " + uri);
            return cursor.getString(0);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        builder.setTables("files");
        String where = where(uri, null);
        if (where != null) builder.appendWhere(where);
        return builder.query(db, projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        try (Cursor cursor = db.query("files", new String[] {"mime_type"}, where(uri, null), null, null, null, null)) {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return ContentUris.withAppendedId(uri, add(mediaTypeOf(uri), new ContentValues(values)));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        try (Cursor cursor = db.query("files", new String[] {"_data"}, where, selectionArgs, null, null, null)) {
            while (cursor.moveToNext()) {
                if (cursor.getString(0) != null) new File(cursor.getString(0)).delete();
            }
        }
        return db.delete("files", where, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        String where = where(uri, selection);
        ContentValues row = new ContentValues(values);
        String path = row.getAsString("_data");
        if (path != null) {
            derive(row);
            try (Cursor cursor = db.query("files", new String[] {"_data"}, where, selectionArgs, null, null, null)) {
                // A file still at its old path moves to the new one, as the host moves it.
                if (cursor.moveToFirst() && cursor.getString(0) != null && !cursor.getString(0).equals(path)) {
                    new File(cursor.getString(0)).renameTo(new File(path));
                }
            }
        }
        return db.update("files", row, where, selectionArgs);
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(new File(pathOf(uri)), ParcelFileDescriptor.parseMode(mode));
    }
}
