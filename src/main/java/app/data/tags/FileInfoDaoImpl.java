/*
 * Reads and writes rows of the file_info table for FileInfo values through Room. Every call hands
 * its work to CoroutinesRoom.execute and returns that suspending result. The four writes are
 * marked transactional and wrap their statement in begin, setTransactionSuccessful and end, while
 * the three reads run outside a transaction. Booleans are stored as 0 or 1, and the nullable
 * rotated, ratio and progress fields map to SQL NULL. The insert, update and delete statements are
 * built once in the constructor and shared by every call on this instance.
 */
package app.data.tags;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.gallery.model.FileInfo;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public final class FileInfoDaoImpl implements FileInfoDao {
    public final RoomDatabase database;

    /**
     * Binds all eight columns in the order of the INSERT placeholders; used by both insert and
     * insertAll.
     */
    public final EntityInsertionAdapter<FileInfo> insertionAdapter;

    /**
     * Binds the same eight columns plus the file id a second time for the WHERE clause; used by
     * update.
     */
    public final EntityDeletionOrUpdateAdapter<FileInfo> updateAdapter;

    /**
     * One cached DELETE statement; each use must acquire it and then release it.
     */
    public final SharedSQLiteStatement deleteStatement;

    public FileInfoDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertionAdapter = new EntityInsertionAdapter<FileInfo>(db) {
            @Override
            public String createQuery() {
                // OR REPLACE means inserting a FileInfo whose row conflicts with an existing one
                // overwrites that row instead of failing.
                return "INSERT OR REPLACE INTO `file_info` (`file_id`,`color`,`alpha`,`favorite`,`ignored`,`rotated`,`ratio`,`progress`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FileInfo value) {
                // Indices are 1-based and follow the column list in the query; reordering either
                // side stores values in the wrong columns without any error.
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.color);
                final int alpha = value.hasAlpha ? 1 : 0;
                statement.bindLong(3, alpha);
                final int favorite = value.favorite ? 1 : 0;
                statement.bindLong(4, favorite);
                statement.bindLong(5, value.ignoredTimeSeconds);
                // Rotated has three states: null binds NULL, true binds 1 and false binds 0;
                // findById reverses this mapping.
                final Boolean rotated = value.isRotated;
                final Integer rotatedInt;
                if (rotated == null) {
                    rotatedInt = null;
                } else {
                    rotatedInt = rotated ? 1 : 0;
                }
                if (rotatedInt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) rotatedInt);
                }
                final Float ratio = value.ratio;
                if (ratio == null) {
                    statement.bindNull(7);
                } else {
                    // The Float ratio is widened to double for binding, so a value such as 1.5 is
                    // stored exactly; findById reads it back with getFloat.
                    statement.bindDouble(7, (double) ratio);
                }
                final String progress = value.progressPlay;
                if (progress == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, progress);
                }
            }
        };
        new AtomicBoolean(false);
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<FileInfo>(db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict fail the statement rather than replace a
                // row.
                return "UPDATE OR ABORT `file_info` SET `file_id` = ?,`color` = ?,`alpha` = ?,`favorite` = ?,`ignored` = ?,`rotated` = ?,`ratio` = ?,`progress` = ? WHERE `file_id` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement, final FileInfo value) {
                statement.bindLong(1, value.id);
                statement.bindLong(2, value.color);
                final int alpha = value.hasAlpha ? 1 : 0;
                statement.bindLong(3, alpha);
                final int favorite = value.favorite ? 1 : 0;
                statement.bindLong(4, favorite);
                statement.bindLong(5, value.ignoredTimeSeconds);
                final Boolean rotated = value.isRotated;
                final Integer rotatedInt;
                if (rotated == null) {
                    rotatedInt = null;
                } else {
                    rotatedInt = rotated ? 1 : 0;
                }
                if (rotatedInt == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, (long) rotatedInt);
                }
                final Float ratio = value.ratio;
                if (ratio == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, (double) ratio);
                }
                final String progress = value.progressPlay;
                if (progress == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, progress);
                }
                // The ninth parameter matches the row by the entity's own id, so the update
                // targets the row with the same file_id and the SET on file_id writes that same
                // value back.
                statement.bindLong(9, value.id);
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM file_info WHERE file_id = ?";
            }
        };
    }

    @Override
    public Object insert(FileInfo fileInfo, Continuation<? super Unit> continuation) {
        // The true flag marks the callable as transactional for CoroutinesRoom; the explicit begin
        // and end below commit only when setTransactionSuccessful is reached, so an exception from
        // the adapter rolls the insert back.
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    insertionAdapter.insert(fileInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object update(FileInfo fileInfo, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // handle runs the UPDATE for this value; if no row has its id, nothing changes
                    // and no error is raised.
                    updateAdapter.handle(fileInfo);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(List<FileInfo> list, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // The whole list goes through one transaction, so either every row is written
                    // or, on an exception, none is.
                    insertionAdapter.insert(list);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteById(long id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable() {
            @Override
            public Unit call() {
                // The statement is acquired and bound before the transaction begins, and it is
                // released in the finally block after endTransaction, so the shared statement is
                // freed even if the delete throws.
                final SupportSQLiteStatement statement = deleteStatement.acquire();
                statement.bindLong(1, id);
                database.beginTransaction();
                try {
                    // Deleting an id that has no row affects nothing and raises no error.
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // hand the shared statement back if it was the cached one
                    SharedSQLiteStatement shared = deleteStatement;
                    shared.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object findById(long id, Continuation<? super FileInfo> continuation) {
        // The query object is acquired and bound here, outside the callable, and released only in
        // the callable's finally block, so it is freed only once the callable has run.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM file_info WHERE file_id=?", 1);
        query.bindLong(1, id);
        // false runs this read without a transaction.
        return CoroutinesRoom.execute(database, false, new Callable<FileInfo>() {
            @Override
            public FileInfo call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // Columns are looked up by name, so the column order of SELECT * does not
                    // matter, but a missing column throws.
                    final int indexOfFileId = CursorUtil.getColumnIndexOrThrow(cursor, "file_id");
                    final int indexOfColor = CursorUtil.getColumnIndexOrThrow(cursor, "color");
                    final int indexOfHasAlpha = CursorUtil.getColumnIndexOrThrow(cursor, "alpha");
                    final int indexOfFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "favorite");
                    final int indexOfIgnoredTimeSeconds = CursorUtil.getColumnIndexOrThrow(cursor, "ignored");
                    final int indexOfRotated = CursorUtil.getColumnIndexOrThrow(cursor, "rotated");
                    final int indexOfRatio = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
                    final int indexOfProgressPlay = CursorUtil.getColumnIndexOrThrow(cursor, "progress");
                    final FileInfo result;
                    // Only the first row is read; when there is no row the result is null.
                    if (cursor.moveToFirst()) {
                        final long fileId = cursor.getLong(indexOfFileId);
                        final int color = cursor.getInt(indexOfColor);
                        // Any non-zero integer counts as true, mirroring the 0 or 1 written by
                        // bind.
                        final boolean hasAlpha = cursor.getInt(indexOfHasAlpha) != 0;
                        final boolean favorite = cursor.getInt(indexOfFavorite) != 0;
                        final int ignoredTimeSeconds = cursor.getInt(indexOfIgnoredTimeSeconds);
                        final Integer rotatedInt;
                        if (cursor.isNull(indexOfRotated)) {
                            rotatedInt = null;
                        } else {
                            rotatedInt = cursor.getInt(indexOfRotated);
                        }
                        // NULL stays null, 0 becomes false and any other integer becomes true; for
                        // example, a stored 2 reads back as true.
                        final Boolean rotated = rotatedInt == null ? null : Boolean.valueOf(rotatedInt != 0);
                        final Float ratio;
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
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getIgnoredIds(Continuation<? super List<Long>> continuation) {
        // The bare WHERE ignored keeps rows whose ignored value SQLite treats as true, which means
        // non-zero; since bind stores ignoredTimeSeconds there, every row with a non-zero count is
        // returned.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT file_id FROM file_info WHERE ignored", 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // getCount presizes the list to the number of matching rows.
                    final ArrayList<Long> result = new ArrayList<Long>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long item;
                        final Long fileId;
                        // A NULL file_id is added as a null element rather than skipped.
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
                    query.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFavoriteIds(Continuation<? super List<Long>> continuation) {
        // Same shape as getIgnoredIds, but filters on the 0 or 1 favorite column written by bind.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT file_id FROM file_info WHERE favorite", 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() {
                final Cursor cursor = DBUtil.query(database, query, false, null);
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
                    query.release();
                }
            }
        }, continuation);
    }
}
