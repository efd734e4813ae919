package app.data.tags;

import android.database.Cursor;

import app.gallery.model.FileInfo;
import i0.b0.q;
import i0.b0.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The column order in each SQL string must match the bind indexes, 1 to 8. The update binds
 * file_id again at 9 for its WHERE clause.
 */
public final class FileInfoDaoImpl implements FileInfoDao {
    public final i0.b0.i database;

    public final i0.b0.e<FileInfo> insertionAdapter;

    public final i0.b0.d<FileInfo> updateAdapter;

    public final s deleteStatement;

    public FileInfoDaoImpl(final i0.b0.i db) {
        this.database = db;
        this.insertionAdapter = new i0.b0.e<FileInfo>(db) {
            @Override
            public String b() {
                // OR REPLACE means a row that clashes with an existing key replaces the old row
                // instead of failing.
                return "INSERT OR REPLACE INTO `file_info` (`file_id`,`color`,`alpha`,`favorite`,`ignored`,`rotated`,`ratio`,`progress`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void d(final i0.d0.a.f.f statement, final FileInfo value) {
                statement.e.bindLong(1, value.id);
                statement.e.bindLong(2, value.color);
                // Booleans are written as 0 or 1. getById reads any nonzero value back as true.
                final int alpha = value.hasAlpha ? 1 : 0;
                statement.e.bindLong(3, alpha);
                final int favorite = value.favorite ? 1 : 0;
                statement.e.bindLong(4, favorite);
                // Written to the ignored column. getIgnoredIds treats any nonzero value there as
                // ignored.
                statement.e.bindLong(5, value.ignoredTimeSeconds);
                final Boolean rotated = value.isRotated;
                final Integer rotatedInt;
                // A null rotated is bound as SQL NULL, kept apart from false (0), and getById
                // restores it as null.
                if (rotated == null) {
                    rotatedInt = null;
                } else {
                    rotatedInt = rotated ? 1 : 0;
                }
                if (rotatedInt == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindLong(6, (long) rotatedInt);
                }
                final Float ratio = value.ratio;
                // A null ratio or progress is bound as SQL NULL, not as a default value.
                if (ratio == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindDouble(7, (double) ratio);
                }
                final String progress = value.progressPlay;
                if (progress == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, progress);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new i0.b0.d<FileInfo>(db) {
            @Override
            public String b() {
                // OR ABORT: a constraint failure aborts this statement. file_id is set to the same
                // value it is matched against, so the row keeps its key.
                return "UPDATE OR ABORT `file_info` SET `file_id` = ?,`color` = ?,`alpha` = ?,`favorite` = ?,`ignored` = ?,`rotated` = ?,`ratio` = ?,`progress` = ? WHERE `file_id` = ?";
            }

            @Override
            public void d(final i0.d0.a.f.f statement, final FileInfo value) {
                statement.e.bindLong(1, value.id);
                statement.e.bindLong(2, value.color);
                final int alpha = value.hasAlpha ? 1 : 0;
                statement.e.bindLong(3, alpha);
                final int favorite = value.favorite ? 1 : 0;
                statement.e.bindLong(4, favorite);
                statement.e.bindLong(5, value.ignoredTimeSeconds);
                final Boolean rotated = value.isRotated;
                final Integer rotatedInt;
                if (rotated == null) {
                    rotatedInt = null;
                } else {
                    rotatedInt = rotated ? 1 : 0;
                }
                if (rotatedInt == null) {
                    statement.e.bindNull(6);
                } else {
                    statement.e.bindLong(6, (long) rotatedInt);
                }
                final Float ratio = value.ratio;
                if (ratio == null) {
                    statement.e.bindNull(7);
                } else {
                    statement.e.bindDouble(7, (double) ratio);
                }
                final String progress = value.progressPlay;
                if (progress == null) {
                    statement.e.bindNull(8);
                } else {
                    statement.e.bindString(8, progress);
                }
                // The WHERE key. Only a row that already has this file_id is changed; nothing is
                // inserted when it is missing.
                statement.e.bindLong(9, value.id);
            }
        };
        this.deleteStatement = new s(db) {
            @Override
            public String b() {
                return "DELETE FROM file_info WHERE file_id = ?";
            }
        };
    }

    @Override
    public Object insert(FileInfo fileInfo, m0.j.d<? super m0.h> continuation) {
        return i0.b0.b.a(database, true, new Callable() {
            @Override
            public m0.h call() {
                // The write runs between c() and g(). l() is reached only if the write did not
                // throw, and g() runs in finally either way.
                database.c();
                try {
                    insertionAdapter.f(fileInfo);
                    database.l();
                    return m0.h.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(FileInfo fileInfo, m0.j.d<? super m0.h> continuation) {
        return i0.b0.b.a(database, true, new Callable() {
            @Override
            public m0.h call() {
                database.c();
                try {
                    updateAdapter.e(fileInfo);
                    database.l();
                    return m0.h.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<FileInfo> list, m0.j.d<? super m0.h> continuation) {
        return i0.b0.b.a(database, true, new Callable() {
            @Override
            public m0.h call() {
                database.c();
                try {
                    // The whole list goes through one call inside a single c()/g() pair.
                    insertionAdapter.e(list);
                    database.l();
                    return m0.h.a;
                } finally {
                    database.g();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(long id, m0.j.d<? super m0.h> continuation) {
        return i0.b0.b.a(database, true, new Callable() {
            @Override
            public m0.h call() {
                // The shared delete statement is bound before c() runs. The finally block hands it
                // back even when the delete throws.
                final i0.d0.a.f.f statement = deleteStatement.a();
                statement.e.bindLong(1, id);
                database.c();
                try {
                    statement.e();
                    database.l();
                    return m0.h.a;
                } finally {
                    database.g();
                    // hand the shared statement back if it was the cached one
                    s shared = deleteStatement;
                    if (statement == shared.c) {
                        shared.a.set(false);
                    }
                }
            }
        }, continuation);
    }

    @Override
    public Object getById(long id, m0.j.d<? super FileInfo> continuation) {
        // One placeholder, bound to id just below. query.t() runs after the cursor closes, on
        // success or failure.
        final q query = q.l("SELECT * FROM file_info WHERE file_id=?", 1);
        query.o(1, id);
        return i0.b0.b.a(database, false, new Callable<FileInfo>() {
            @Override
            public FileInfo call() {
                final Cursor cursor = i0.b0.w.b.b(database, query, false, null);
                try {
                    final int indexOfFileId = h0.a.b.b.a.J(cursor, "file_id");
                    final int indexOfColor = h0.a.b.b.a.J(cursor, "color");
                    final int indexOfHasAlpha = h0.a.b.b.a.J(cursor, "alpha");
                    final int indexOfFavorite = h0.a.b.b.a.J(cursor, "favorite");
                    final int indexOfIgnoredTimeSeconds = h0.a.b.b.a.J(cursor, "ignored");
                    final int indexOfRotated = h0.a.b.b.a.J(cursor, "rotated");
                    final int indexOfRatio = h0.a.b.b.a.J(cursor, "ratio");
                    final int indexOfProgressPlay = h0.a.b.b.a.J(cursor, "progress");
                    final FileInfo result;
                    // Only the first row is read. With no match, the result is null.
                    if (cursor.moveToFirst()) {
                        final long fileId = cursor.getLong(indexOfFileId);
                        final int color = cursor.getInt(indexOfColor);
                        final boolean hasAlpha = cursor.getInt(indexOfHasAlpha) != 0;
                        final boolean favorite = cursor.getInt(indexOfFavorite) != 0;
                        final int ignoredTimeSeconds = cursor.getInt(indexOfIgnoredTimeSeconds);
                        final Integer rotatedInt;
                        // isNull is checked first so that a stored NULL comes back as null rather
                        // than false.
                        if (cursor.isNull(indexOfRotated)) {
                            rotatedInt = null;
                        } else {
                            rotatedInt = cursor.getInt(indexOfRotated);
                        }
                        final Boolean rotated = rotatedInt == null ? null : Boolean.valueOf(rotatedInt != 0);
                        final Float ratio;
                        // Same null check for ratio, so NULL stays null instead of 0.
                        if (cursor.isNull(indexOfRatio)) {
                            ratio = null;
                        } else {
                            ratio = cursor.getFloat(indexOfRatio);
                        }
                        final String progressPlay = cursor.getString(indexOfProgressPlay);
                        result = new FileInfo(fileId, color, hasAlpha, favorite, ignoredTimeSeconds, rotated, ratio, progressPlay);
                    } else {
                        result = null;
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.t();
                }
            }
        }, continuation);
    }

    @Override
    public Object getIgnoredIds(m0.j.d<? super List<Long>> continuation) {
        // WHERE ignored matches rows whose ignored value is nonzero. NULL and 0 are left out.
        final q query = q.l("SELECT file_id FROM file_info WHERE ignored", 0);
        return i0.b0.b.a(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor cursor = i0.b0.w.b.b(database, query, false, null);
                try {
                    // Sized to the row count up front. A NULL file_id would be added to the list
                    // as null.
                    final ArrayList<Long> result = new ArrayList<Long>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long item;
                        final Long fileId;
                        if (cursor.isNull(0)) {
                            fileId = null;
                        } else {
                            fileId = cursor.getLong(0);
                        }
                        item = fileId;
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.t();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFavoriteIds(m0.j.d<? super List<Long>> continuation) {
        // Same shape as getIgnoredIds. favorite is stored as 0 or 1.
        final q query = q.l("SELECT file_id FROM file_info WHERE favorite", 0);
        return i0.b0.b.a(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor cursor = i0.b0.w.b.b(database, query, false, null);
                try {
                    final ArrayList<Long> result = new ArrayList<Long>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long item;
                        final Long fileId;
                        if (cursor.isNull(0)) {
                            fileId = null;
                        } else {
                            fileId = cursor.getLong(0);
                        }
                        item = fileId;
                        result.add(item);
                    }
                    return result;
                } finally {
                    cursor.close();
                    query.t();
                }
            }
        }, continuation);
    }
}
