/*
 * Stores tags in the tag table and links them to files and galleries through the file_tag and
 * gallery_tag tables, on top of a Room database. The constructor compiles the insert and delete
 * adapters and two shared DELETE statements once; each method then prepares its SQL and binds its
 * arguments on the calling thread, and hands a Callable to CoroutinesRoom.execute, which runs it
 * and resumes the continuation with its result. Write methods pass true and wrap their work in
 * beginTransaction, setTransactionSuccessful and endTransaction. Read methods pass false, copy the
 * cursor into a list, and close the cursor and release the query in a finally block.
 */
package app.data.tags;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.CursorUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.gallery.model.FileTag;
import app.gallery.model.GalleryTag;
import app.gallery.model.Tag;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class TagDaoImpl implements TagDao {

    /**
     * Shared by every adapter and statement below, and used by every Callable for queries and for
     * transaction control.
     */
    public final RoomDatabase database;
    /**
     * Its insert uses OR REPLACE, so a constraint conflict replaces the existing gallery_tag row
     * instead of failing, unlike the tag and file_tag inserts, which abort.
     */
    public final EntityInsertionAdapter<GalleryTag> galleryTagInsertAdapter;
    public final EntityInsertionAdapter<Tag> tagInsertAdapter;
    public final EntityInsertionAdapter<FileTag> fileTagInsertAdapter;
    public final EntityDeletionOrUpdateAdapter<GalleryTag> galleryTagDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter<Tag> tagDeleteAdapter;
    public final EntityDeletionOrUpdateAdapter<FileTag> fileTagDeleteAdapter;
    /**
     * A SharedSQLiteStatement keeps one compiled statement for reuse, so each acquire must be
     * matched by a release, as deleteFileTagsByFile does.
     */
    public final SharedSQLiteStatement deleteFileTagsByFileQuery;
    public final SharedSQLiteStatement deleteGalleryTagsByGalleryQuery;

    public TagDaoImpl(RoomDatabase database) {
        this.database = database;
        // The position of each bind must match the column order in createQuery: gallery is 1, tag
        // is 2 and time is 3.
        this.galleryTagInsertAdapter = new EntityInsertionAdapter<GalleryTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GalleryTag value) {
                statement.bindLong(1, value.gallery);
                statement.bindLong(2, value.tag);
                statement.bindLong(3, value.time);
            }

            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `gallery_tag` (`gallery`,`tag`,`time`) VALUES (?,?,?)";
            }
        };
        this.tagInsertAdapter = new EntityInsertionAdapter<Tag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Tag value) {
                // A null id is bound as SQL NULL rather than skipped, so both placeholders are
                // always filled.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
                if (value.name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.name);
                }
            }

            @Override
            public String createQuery() {
                // With OR ABORT, a constraint conflict throws out of the insert.
                // setTransactionSuccessful is then skipped in insertTag, and endTransaction rolls
                // back.
                return "INSERT OR ABORT INTO `tag` (`id`,`name`) VALUES (?,?)";
            }
        };
        this.fileTagInsertAdapter = new EntityInsertionAdapter<FileTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FileTag value) {
                statement.bindLong(1, value.file);
                statement.bindLong(2, value.tag);
            }

            @Override
            public String createQuery() {
                // A conflicting (file, tag) pair throws instead of being replaced, so inserting a
                // link twice fails whenever the schema makes that pair unique.
                return "INSERT OR ABORT INTO `file_tag` (`file`,`tag`) VALUES (?,?)";
            }
        };
        // Matches on gallery and tag only; time is not bound, so the link is removed whatever its
        // stored time.
        this.galleryTagDeleteAdapter = new EntityDeletionOrUpdateAdapter<GalleryTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, GalleryTag value) {
                statement.bindLong(1, value.gallery);
                statement.bindLong(2, value.tag);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `gallery_tag` WHERE `gallery` = ? AND `tag` = ?";
            }
        };
        this.tagDeleteAdapter = new EntityDeletionOrUpdateAdapter<Tag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, Tag value) {
                // A null id binds NULL, and `id = NULL` is never true in SQL, so deleting a Tag
                // whose id is null removes no row.
                if (value.id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, value.id);
                }
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `tag` WHERE `id` = ?";
            }
        };
        this.fileTagDeleteAdapter = new EntityDeletionOrUpdateAdapter<FileTag>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, FileTag value) {
                statement.bindLong(1, value.file);
                statement.bindLong(2, value.tag);
            }

            @Override
            public String createQuery() {
                return "DELETE FROM `file_tag` WHERE `file` = ? AND `tag` = ?";
            }
        };
        // Removes every file_tag row for one file in a single statement, compiled once and reused
        // through acquire and release.
        this.deleteFileTagsByFileQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM file_tag WHERE file = ?";
            }
        };
        // The gallery counterpart of the statement above; it clears every gallery_tag row of one
        // gallery.
        this.deleteGalleryTagsByGalleryQuery = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM gallery_tag WHERE gallery = ?";
            }
        };
    }

    /**
     * Acquired before execute with zero arguments, because the SQL has no placeholders. It belongs
     * to this one call and is released in the finally block.
     */
    @Override
    public Object getDistinctTagIds(Continuation<? super List<Long>> continuation) {
        final String sql = "SELECT DISTINCT tag FROM file_tag";
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                // No cancellation signal is passed, so once the SQL starts it runs to completion
                // even if the coroutine is cancelled.
                final Cursor cursor = DBUtil.query(database, query, false, null);
                try {
                    // The count only sizes the list up front. Index 0 is read because the SELECT
                    // returns a single column, and a NULL tag value becomes a null element rather
                    // than being dropped.
                    final List<Long> result = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        final Long item;
                        if (cursor.isNull(0)) {
                            item = null;
                        } else {
                            item = cursor.getLong(0);
                        }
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
    public Object insertGalleryTag(GalleryTag tag, Continuation<? super Unit> continuation) {
        // true runs the Callable on Room's write path. The explicit transaction commits the insert
        // only once setTransactionSuccessful is reached, and any exception leaves it rolled back.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    galleryTagInsertAdapter.insert(tag);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteGalleryTags(long gallery, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is taken and bound before the transaction begins. It is
                // released in the finally block after endTransaction, so it is returned even when
                // the delete throws. A gallery that has no rows deletes nothing.
                final SupportSQLiteStatement statement = deleteGalleryTagsByGalleryQuery.acquire();
                statement.bindLong(1, gallery);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteGalleryTagsByGalleryQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object getTagsByIds(List<Long> tagIds, Continuation<? super List<Tag>> continuation) {
        // Builds `SELECT * FROM tag WHERE id IN (?,?,?) ORDER BY id DESC` for three ids. The
        // placeholder count, and the argument count passed to acquire, both equal the list size.
        // An empty list yields `IN ()`, which SQLite treats as false, so no rows come back.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM tag WHERE id IN (");
        final int _inputSize = tagIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") ORDER BY id DESC");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        // Ids bind in list order from index 1. A null element binds NULL and matches no row. For
        // [5, 9, 5], a row matches at most once, so the result is tag 9 and then tag 5, each
        // listed once.
        for (Long _item : tagIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name because the query selects `*`. Their order in
                    // the table does not matter, but a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Tag> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Tag _item;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        // Each row becomes a new Tag built from its id and its name. A NULL id
                        // gives a null Long rather than 0.
                        _item = new Tag(_tmpId, _tmpName);
                        _result.add(_item);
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
    public Object deleteFileTags(List<FileTag> tags, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handleMultiple runs the bound DELETE once for each element inside this one
                    // transaction. If any element throws, none of the deletions commit. Pairs that
                    // have no row are simply not counted.
                    fileTagDeleteAdapter.handleMultiple(tags);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getDistinctTagIdsForFiles(List<Long> fileIds, Continuation<? super List<Long>> continuation) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // DISTINCT collapses repeats. For files [1, 2], where file 1 has tags 3 and 4 and file 2
        // has tag 4, this returns 3 and 4, whereas getTagIdsForFiles returns 3, 4 and 4. With no
        // ORDER BY, the order is whatever SQLite produces.
        _stringBuilder.append("SELECT DISTINCT tag FROM file_tag WHERE file IN (");
        final int _inputSize = fileIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (Long _item : fileIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item_1;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item_1 = _tmp;
                        _result.add(_item_1);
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
    public Object getFileIdsForTags(List<Long> tagIds, Continuation<? super List<Long>> continuation) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Returns each file carrying at least one of the given tags, so tags are combined as a
        // union and not an intersection. For tags [3, 4] with the data above, this gives files 1
        // and 2, each once.
        _stringBuilder.append("SELECT DISTINCT file FROM file_tag WHERE tag IN (");
        final int _inputSize = tagIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (Long _item : tagIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item_1;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item_1 = _tmp;
                        _result.add(_item_1);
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
    public Object deleteGalleryTag(GalleryTag tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // handle binds only gallery and tag, so exactly the rows with that pair are
                    // removed, whatever their time value.
                    galleryTagDeleteAdapter.handle(tag);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteTag(Tag tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // The only statement run targets the tag table. No file_tag or gallery_tag row
                    // is deleted by this method.
                    tagDeleteAdapter.handle(tag);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getFileIdsForTag(long tagId, Continuation<? super List<Long>> continuation) {
        // A single placeholder is bound with tagId before execute. Without DISTINCT, each matching
        // file_tag row contributes one entry.
        final String _sql = "SELECT file FROM file_tag WHERE tag = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, tagId);
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item = _tmp;
                        _result.add(_item);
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
    public Object insertFileTag(FileTag tag, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Uses the OR ABORT adapter, so inserting an existing pair that conflicts
                    // throws out of the Callable, and the transaction rolls back.
                    fileTagInsertAdapter.insert(tag);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object getAllTags(Continuation<? super List<Tag>> continuation) {
        // With no ORDER BY, the tags come back in whatever order SQLite scans them, unlike
        // getTagsByIds and searchTags, which sort by id in descending order.
        final String _sql = "SELECT * FROM tag";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(database, false, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Tag> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Tag _item;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item = new Tag(_tmpId, _tmpName);
                        _result.add(_item);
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
    public Object insertTag(Tag tag, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                database.beginTransaction();
                try {
                    // insertAndReturnId returns the rowid of the new row, which is the caller's
                    // way to learn the id when the Tag was passed with a null id. A conflict
                    // throws instead of returning a value, because the insert uses OR ABORT.
                    long result = tagInsertAdapter.insertAndReturnId(tag);
                    database.setTransactionSuccessful();
                    return result;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteFileTagsByFile(long file, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Follows the same acquire, bind, transaction and release order as
                // deleteGalleryTags, but for file_tag and one file id.
                final SupportSQLiteStatement statement = deleteFileTagsByFileQuery.acquire();
                statement.bindLong(1, file);
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteFileTagsByFileQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public Object searchTags(List<Long> tagIds, String query, Continuation<? super List<Tag>> continuation) {
        // For ids [2, 7] and query "ca", the SQL is `SELECT * FROM tag WHERE id IN (?,?) AND name
        // LIKE '%' || ? || '%' ORDER BY id DESC`. It keeps tags 2 and 7 only if their names
        // contain "ca". The query is not escaped, so `%` or `_` in it still act as wildcards, and
        // SQLite's default LIKE ignores ASCII case.
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM tag WHERE id IN (");
        final int _inputSize = tagIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND name LIKE '%' || ");
        _stringBuilder.append("?");
        _stringBuilder.append(" || '%' ORDER BY id DESC");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1 + _inputSize);
        int _argIndex = 1;
        for (Long _item : tagIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        // The search term's placeholder comes after all the id placeholders, so its index is size
        // + 1. With two ids it binds at 3, matching the argument count of 1 + size passed to
        // acquire.
        _argIndex = 1 + _inputSize;
        // A null query makes the pattern NULL, LIKE then yields NULL, and no row is returned. An
        // empty query gives `%%`, which matches every non-null name among the ids.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, query);
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Tag>>() {
            @Override
            public List<Tag> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final List<Tag> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Tag _item_1;
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item_1 = new Tag(_tmpId, _tmpName);
                        _result.add(_item_1);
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
    public Object getTagByName(String name, Continuation<? super Tag> continuation) {
        final String _sql = "SELECT * FROM tag WHERE name = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // name is bound with bindString and has no null branch, because the Kotlin signature
        // declares a non-null String.
        _statement.bindString(1, name);
        return CoroutinesRoom.execute(database, false, new Callable<Tag>() {
            @Override
            public Tag call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final Tag _result;
                    // Only the first row is read. If several tags share a name, the query has no
                    // ORDER BY, so which one is returned is not fixed. No row gives null.
                    if (_cursor.moveToFirst()) {
                        final Long _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getLong(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _result = new Tag(_tmpId, _tmpName);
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
    public Object getTagIdsForFiles(List<Long> fileIds, Continuation<? super List<Long>> continuation) {
        final StringBuilder _stringBuilder = new StringBuilder();
        // Returns one entry per file_tag row, so a tag shared by two of the files appears twice.
        // Repeating a file id in fileIds does not repeat its rows, because IN matches each row at
        // most once.
        _stringBuilder.append("SELECT tag FROM file_tag WHERE file IN (");
        final int _inputSize = fileIds.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0 + _inputSize);
        int _argIndex = 1;
        for (Long _item : fileIds) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item_1;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item_1 = _tmp;
                        _result.add(_item_1);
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
    public Object getTagIdsForGallery(long galleryId, Continuation<? super List<Long>> continuation) {
        // Reads gallery_tag rather than file_tag, so tags linked only to files are not included.
        // One entry is returned for each row matching the gallery.
        final String _sql = "SELECT tag FROM gallery_tag WHERE gallery = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        _statement.bindLong(1, galleryId);
        return CoroutinesRoom.execute(database, false, new Callable<List<Long>>() {
            @Override
            public List<Long> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final List<Long> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Long _item;
                        final Long _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(0);
                        }
                        _item = _tmp;
                        _result.add(_item);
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
