// Stand-in for the host's MediaStore provider (authority "media", com.android.providers.media.MediaProvider), which
// Robolectric doesn't have. It answers the app's MediaStore queries from the files under one folder: each query loads
// the folder's files into an in-memory SQLite table with the MediaStore columns and runs the app's own projection,
// selection, arguments and sort order on it. Register it with setRoot(folder) and
// Robolectric.buildContentProvider(MediaProvider.class).create("media") (the start and the tests do).
package com.android.providers.media;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MediaProvider extends ContentProvider {
    private static File root;

    /** The folder whose files the provider lists. */
    public static void setRoot(File folder) {
        root = folder;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private static int mediaType(String mime) {
        if (mime == null) return 0;
        if (mime.startsWith("image/")) return 1;
        if (mime.startsWith("audio/")) return 2;
        if (mime.startsWith("video/")) return 3;
        return 0;
    }

    private static String mimeOf(File f) {
        String name = f.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0) return null;
        String ext = name.substring(dot + 1).toLowerCase(Locale.ROOT);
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

    private static void collect(File dir, List<File> out) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) collect(f, out);
            else out.add(f);
        }
    }

    /** Rows of the folder's files, in a table named "files", optionally only one media type. */
    private static SQLiteDatabase load(Integer onlyType) {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _display_name TEXT, _data TEXT, date_modified INTEGER,"
                + " date_added INTEGER, _size INTEGER, duration INTEGER, height INTEGER, width INTEGER, album TEXT,"
                + " artist TEXT, mime_type TEXT, media_type INTEGER, title TEXT)");
        List<File> files = new ArrayList<>();
        if (root != null) collect(root, files);
        long id = 1;
        for (File f : files) {
            String mime = mimeOf(f);
            int type = mediaType(mime);
            if (onlyType != null && type != onlyType) continue;
            ContentValues v = new ContentValues();
            v.put("_id", id);
            v.put("_display_name", f.getName());
            v.put("_data", f.getAbsolutePath());
            v.put("date_modified", f.lastModified() / 1000);
            // Indexed one file a second, so each file has its own date_added (the app falls back to it as the id
            // column when its hidden id column name doesn't decode here).
            v.put("date_added", f.lastModified() / 1000 + id);
            v.put("_size", f.length());
            v.put("mime_type", mime);
            v.put("media_type", type);
            v.put("title", f.getName());
            db.insert("files", null, v);
            id++;
        }
        return db;
    }

    private static Integer typeOf(Uri uri) {
        List<String> seg = uri.getPathSegments();
        if (seg.contains("images")) return 1;
        if (seg.contains("audio")) return 2;
        if (seg.contains("video")) return 3;
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = load(typeOf(uri));
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(projection == null ? "*" : String.join(", ", projection)).append(" FROM files");
        if (selection != null && !selection.trim().isEmpty()) sql.append(" WHERE ").append(selection);
        String base = sql.toString();
        if (sortOrder != null && !sortOrder.trim().isEmpty()) sql.append(" ORDER BY ").append(sortOrder);
        Cursor cursor;
        try {
            cursor = db.rawQuery(sql.toString(), selectionArgs);
        } catch (RuntimeException e) {
            // A sort order the table can't read: the app joins the limit and offset to it with words
            // that didn't decode here ("date_modified DESC" + "60" + "0"). The order before those
            // digits is kept and the paging is dropped; anything else unreadable is dropped.
            String order = sortOrder == null ? "" : sortOrder.trim().replaceAll("\\d+$", "").trim();
            try {
                cursor = order.isEmpty() ? db.rawQuery(base, selectionArgs)
                        : db.rawQuery(base + " ORDER BY " + order, selectionArgs);
            } catch (RuntimeException again) {
                cursor = db.rawQuery(base, selectionArgs);
            }
        }
        MatrixCursor copy = new MatrixCursor(cursor.getColumnNames());
        while (cursor.moveToNext()) {
            Object[] row = new Object[cursor.getColumnCount()];
            for (int i = 0; i < row.length; i++) {
                switch (cursor.getType(i)) {
                    case Cursor.FIELD_TYPE_NULL: row[i] = null; break;
                    case Cursor.FIELD_TYPE_INTEGER: row[i] = cursor.getLong(i); break;
                    case Cursor.FIELD_TYPE_FLOAT: row[i] = cursor.getDouble(i); break;
                    default: row[i] = cursor.getString(i);
                }
            }
            copy.addRow(row);
        }
        cursor.close();
        db.close();
        return copy;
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
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
