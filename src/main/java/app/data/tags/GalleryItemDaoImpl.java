/*
 * Maps GalleryItem objects to and from rows of the gallery_item table through Room, and every
 * public method returns the suspend-style Object that CoroutinesRoom.execute or withTransaction
 * produces. The constructor builds two insert adapters and two shared delete statements once. The
 * write methods borrow these while holding a transaction, and GalleryItemDeleteByFilterCallable
 * reaches into the public fields to reuse the database and the filter delete statement. Reads
 * either run a caller-built query whose rows readGalleryItem turns into items, or bind a source
 * filter into a pooled RoomSQLiteQuery for an aggregate. replaceByFilter wraps the interface's
 * default body in one transaction.
 */
package app.data.tags;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.gallery.model.GalleryItem;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GalleryItemDaoImpl implements GalleryItemDao {
    // Database shared by every adapter, statement and callable here;
    // GalleryItemDeleteByFilterCallable also reads it directly.
    public final RoomDatabase __db;
    // Replacing insert adapter used by insert: a row that conflicts with a stored one overwrites
    // it.
    public final EntityInsertionAdapter<GalleryItem> __insertAdapterOfGalleryItem;
    // Ignoring insert adapter used by insertAll: a conflicting row is skipped and the stored row
    // is kept.
    public final EntityInsertionAdapter<GalleryItem> __insertionAdapterOfGalleryItem;
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    // Deletes only the rows whose filter column equals the bound value, not the whole table;
    // GalleryItemDeleteByFilterCallable borrows it.
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public GalleryItemDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfGalleryItem = new EntityInsertionAdapter<GalleryItem>(__db) {
            @Override
            public String createQuery() {
                // Placeholders follow the column order 1 to 14. nullif(?, 0) stores a fileFlags of
                // 0 as NULL in file_primary, so fileFlags 0 writes NULL while 5 writes 5; every
                // other column gets its bound value or NULL unchanged.
                return "INSERT OR REPLACE INTO `gallery_item` (`file_id`,`name`,`path`,`date`,`size`,`duration`,`height`,`width`,`album`,`artist`,`mime`,`media`,`file_primary`,`filter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                 final GalleryItem value) {
                // id and fileFlags are primitives and are always bound; each boxed or String field
                // binds NULL when absent, so the column gets SQL NULL rather than a default.
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.path);
                }
                if (value.dateModified == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.dateModified);
                }
                if (value.size == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.size);
                }
                if (value.durationMs == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.durationMs);
                }
                if (value.height == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.height);
                }
                if (value.width == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.width);
                }
                if (value.album == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.album);
                }
                if (value.artist == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.artist);
                }
                if (value.mimeType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.mimeType);
                }
                if (value.mediaType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.mediaType);
                }
                // Bound as a long even when it is 0; the nullif in the SQL, not this code, turns 0
                // into NULL.
                statement.bindLong(13, value.fileFlags);
                if (value.fileFilter == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.fileFilter);
                }
            }
        };
        this.__insertionAdapterOfGalleryItem = new EntityInsertionAdapter<GalleryItem>(__db) {
            @Override
            public String createQuery() {
                // Same columns and binding as the replacing adapter, with only the OR IGNORE
                // conflict clause differing, so both bind bodies must change together if a column
                // is added.
                return "INSERT OR IGNORE INTO `gallery_item` (`file_id`,`name`,`path`,`date`,`size`,`duration`,`height`,`width`,`album`,`artist`,`mime`,`media`,`file_primary`,`filter`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                 final GalleryItem value) {
                statement.bindLong(1, value.id);
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
                if (value.path == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.path);
                }
                if (value.dateModified == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, value.dateModified);
                }
                if (value.size == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, value.size);
                }
                if (value.durationMs == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindLong(6, value.durationMs);
                }
                if (value.height == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, value.height);
                }
                if (value.width == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, value.width);
                }
                if (value.album == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.album);
                }
                if (value.artist == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.artist);
                }
                if (value.mimeType == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.mimeType);
                }
                if (value.mediaType == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindLong(12, value.mediaType);
                }
                statement.bindLong(13, value.fileFlags);
                if (value.fileFilter == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindLong(14, value.fileFilter);
                }
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its single placeholder takes the file id in deleteById.
                final String _query = "DELETE FROM gallery_item WHERE file_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Its single placeholder takes the source filter, bound by
                // GalleryItemDeleteByFilterCallable.
                final String _query = "DELETE FROM gallery_item WHERE filter=?";
                return _query;
            }
        };
    }

    // Reads the current cursor row; columns missing from the result fall back to 0 or null.
    public static GalleryItem readGalleryItem(GalleryItemDaoImpl dao, Cursor _cursor) {
        // Throws NullPointerException for a null dao before touching the cursor; the cursor must
        // already sit on a row, as the caller's moveToNext loop ensures.
        Objects.requireNonNull(dao);
        // getColumnIndex returns -1 for a column the query did not select, so a projection with
        // only some columns still builds an item, using 0 for id and fileFlags and null for the
        // rest.
        final int _cursorIndexOfId = _cursor.getColumnIndex("file_id");
        final int _cursorIndexOfName = _cursor.getColumnIndex("name");
        final int _cursorIndexOfPath = _cursor.getColumnIndex("path");
        final int _cursorIndexOfDate = _cursor.getColumnIndex("date");
        final int _cursorIndexOfSize = _cursor.getColumnIndex("size");
        final int _cursorIndexOfDuration = _cursor.getColumnIndex("duration");
        final int _cursorIndexOfHeight = _cursor.getColumnIndex("height");
        final int _cursorIndexOfWidth = _cursor.getColumnIndex("width");
        final int _cursorIndexOfAlbum = _cursor.getColumnIndex("album");
        final int _cursorIndexOfArtist = _cursor.getColumnIndex("artist");
        final int _cursorIndexOfMime = _cursor.getColumnIndex("mime");
        final int _cursorIndexOfMedia = _cursor.getColumnIndex("media");
        final int _cursorIndexOfFilePrimary = _cursor.getColumnIndex("file_primary");
        final int _cursorIndexOfFilter = _cursor.getColumnIndex("filter");
        // Boxed numeric fields check isNull so that SQL NULL becomes Java null; the String fields
        // rely on getString alone.
        final long _tmpId = _cursorIndexOfId == -1 ? 0L : _cursor.getLong(_cursorIndexOfId);
        final String _tmpName = _cursorIndexOfName == -1 ? null : _cursor.getString(_cursorIndexOfName);
        final String _tmpPath = _cursorIndexOfPath == -1 ? null : _cursor.getString(_cursorIndexOfPath);
        // date, duration, height, width and media are read as Integer through getInt, while size
        // and filter are read as Long.
        final Integer _tmpDateModified = _cursorIndexOfDate == -1 || _cursor.isNull(_cursorIndexOfDate) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfDate));
        final Long _tmpSize = _cursorIndexOfSize == -1 || _cursor.isNull(_cursorIndexOfSize) ? null
                : Long.valueOf(_cursor.getLong(_cursorIndexOfSize));
        final Integer _tmpDurationMs = _cursorIndexOfDuration == -1 || _cursor.isNull(_cursorIndexOfDuration) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfDuration));
        final Integer _tmpHeight = _cursorIndexOfHeight == -1 || _cursor.isNull(_cursorIndexOfHeight) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfHeight));
        final Integer _tmpWidth = _cursorIndexOfWidth == -1 || _cursor.isNull(_cursorIndexOfWidth) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfWidth));
        final String _tmpAlbum = _cursorIndexOfAlbum == -1 ? null : _cursor.getString(_cursorIndexOfAlbum);
        final String _tmpArtist = _cursorIndexOfArtist == -1 ? null : _cursor.getString(_cursorIndexOfArtist);
        final String _tmpMimeType = _cursorIndexOfMime == -1 ? null : _cursor.getString(_cursorIndexOfMime);
        final Integer _tmpMediaType = _cursorIndexOfMedia == -1 || _cursor.isNull(_cursorIndexOfMedia) ? null
                : Integer.valueOf(_cursor.getInt(_cursorIndexOfMedia));
        // file_primary has no isNull check, so the NULL that nullif stored for a 0 flag is read
        // back through getLong rather than as null.
        final long _tmpFileFlags = _cursorIndexOfFilePrimary != -1 ? _cursor.getLong(_cursorIndexOfFilePrimary) : 0L;
        final Long _tmpFileFilter = _cursorIndexOfFilter == -1 || _cursor.isNull(_cursorIndexOfFilter) ? null
                : Long.valueOf(_cursor.getLong(_cursorIndexOfFilter));
        return new GalleryItem(_tmpId, _tmpName, _tmpPath, _tmpDateModified, _tmpSize, _tmpDurationMs, _tmpHeight,
                _tmpWidth, _tmpAlbum, _tmpArtist, _tmpMimeType, _tmpMediaType, _tmpFileFlags, _tmpFileFilter);
    }

    @Override
    public Object insert(final GalleryItem galleryItem,
                                final Continuation<? super Unit> continuation) {
        // The true flag makes Room run the callable on its transaction executor; the returned
        // Object is either the result or a suspension marker, as for any suspend function called
        // from Java.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally commits only if setTransactionSuccessful ran; an
                // exception from the adapter skips that call and rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertAdapterOfGalleryItem.insert((galleryItem));
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object insertAll(final List<GalleryItem> galleryItems,
                                   final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // All items share one transaction, so a failure part way through rolls back
                    // the whole list; conflicting rows are skipped rather than failing the batch,
                    // and an empty list inserts nothing and still commits.
                    __insertionAdapterOfGalleryItem.insert((galleryItems));
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteByFilter(final long sourceFilter, final Continuation<? super Unit> continuation) {
        // The raw Continuation cast is needed because the callable is typed Callable<Object>, not
        // Callable<Unit>.
        return CoroutinesRoom.execute(__db, true, new GalleryItemDeleteByFilterCallable(this, sourceFilter), (Continuation) continuation);
    }

    @Override
    public Object deleteById(final long id, final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Taken from the shared statement and bound before the transaction begins; the
                // finally releases it after endTransaction so the next call can reuse it, even
                // when the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, id);
                __db.beginTransaction();
                try {
                    // An id with no matching row changes nothing, and the transaction still
                    // commits.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    SharedSQLiteStatement sharedStmtRef = __preparedStmtOfDeleteById;
                    sharedStmtRef.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object queryItems(final SupportSQLiteQuery query,
                                    final Continuation<? super List<GalleryItem>> continuation) {
        // false means the read runs without a transaction; the caller builds the query and keeps
        // it, so it is not released here.
        return CoroutinesRoom.execute(__db, false, new Callable<List<GalleryItem>>() {
            @Override
            public List<GalleryItem> call() throws Exception {
                // No CancellationSignal is passed, so the query runs to completion once started.
                final Cursor _cursor = DBUtil.query(__db, query, false, null);
                try {
                    // Sized to the row count; an empty result gives an empty list, never null.
                    final List<GalleryItem> _result = new ArrayList<GalleryItem>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final GalleryItem _item;
                        // Each row goes through readGalleryItem, so the query may select any
                        // subset of gallery_item's columns and the unselected ones fall back to
                        // defaults.
                        _item = readGalleryItem(GalleryItemDaoImpl.this, _cursor);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }, continuation);
    }

    @Override
    public Object replaceByFilter(final List<GalleryItem> items, final long sourceFilter,
                                    final Continuation<? super Unit> continuation) {
        // The default body runs inside withTransaction with the inner transactionContinuation, not
        // the outer continuation.
        return RoomDatabaseKt.withTransaction(__db, (transactionContinuation) -> GalleryItemDao.super.replaceByFilter(items, sourceFilter, transactionContinuation), continuation);
    }

    @Override
    public Object getMaxDateAdded(final long sourceFilter,
                                         final Continuation<? super Integer> continuation) {
        final String _sql = "SELECT MAX(date) FROM gallery_item WHERE filter = ?";
        // Pooled query taken and bound on the calling thread before execute; the callable's
        // finally releases it back to the pool after the cursor closes, so it must not be used
        // after that.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceFilter);
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // MAX over no matching rows still yields one row holding NULL, so a filter
                    // with no items returns null rather than 0; with dates 100 and 250 under the
                    // filter it returns 250.
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public Object getCount(final long sourceFilter, final Continuation<? super Integer> continuation) {
        // COUNT always returns one row, so a filter with no rows yields 0, not null.
        final String _sql = "SELECT COUNT(file_id) FROM gallery_item WHERE filter = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceFilter);
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    if (_cursor.moveToFirst()) {
                        if (_cursor.isNull(0)) {
                            _result = null;
                        } else {
                            _result = _cursor.getInt(0);
                        }
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
}
