/*
 * Maps FileFilter records to rows of the `filter` table of a Room database and back, column by
 * column. The constructor prepares one insert adapter, one update adapter and three reusable
 * statements. Each DAO method wraps its work in a Callable passed to CoroutinesRoom.execute.
 * Writes bracket their statement with beginTransaction, setTransactionSuccessful and
 * endTransaction, so a failure rolls back. Rows whose version is -1 form a separate slot:
 * getLatest reads them and deleteAll removes them, while getById, getAll and getFirst skip them.
 * Conversions of scope, sort, list and id-list values go through one shared Converters instance,
 * whose write and read halves must agree for a value to survive a round trip.
 */
package app.data.tags;

import android.database.Cursor;

import app.media.filetype.FileType2;
import app.media.filetype.SortOrder;
import app.gallery.model.FileFilter;
import app.gallery.model.FileFilterNavigation;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each method that takes a Continuation and returns Object is the Java form of a Kotlin suspend
 * function declared by FilterDao. The result either comes back directly or is delivered later
 * through the continuation.
 */
@SuppressWarnings("unchecked")
public final class FilterDaoImpl implements FilterDao {
    /**
     * Database that every adapter and statement below is bound to, and whose transaction calls
     * bracket the writes. It is public because ClearUnversionedCallable opens its transaction
     * through it.
     */
    public final RoomDatabase __db;
    /**
     * Builds and binds the INSERT OR REPLACE statement. In this class it is used only by
     * insertAndGetId.
     */
    public final EntityInsertionAdapter<FileFilter> __insertionAdapterOfFileFilter;
    /**
     * Single converter instance shared by both binders and by the cursor readers.
     * fromScope/toScope, joinLines/splitLines, joinIntList/splitIntList and
     * fromSortType/toSortType are the pairs that must stay inverse to each other.
     */
    public final Converters __converters = new Converters();
    
    /**
     * Builds and binds the UPDATE statement keyed on filter_id. In this class it is used only by
     * upsert.
     */
    public final EntityDeletionOrUpdateAdapter<FileFilter> __updateAdapterOfFileFilter;
    
    /**
     * Parameterless delete of the version -1 rows. It is public so that ClearUnversionedCallable
     * can acquire it; each acquire must be paired with a release, because the compiled statement
     * is reused between calls.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteUnversioned;
    
    /**
     * Rename statement: the new name goes to placeholder 1 and the filter id to placeholder 2. It
     * is used by update.
     */
    public final SharedSQLiteStatement __preparedStmtOfRename;
    
    /**
     * Delete of one row by filter_id, with the id at placeholder 1. It is used by delete.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteById;
    
    /**
     * Only wires the adapters and statements to the database and supplies their SQL through
     * createQuery. No query runs here.
     */
    @SuppressWarnings("deprecation")
    public FilterDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        // INSERT OR REPLACE means a bound filter_id that already exists replaces that row instead
        // of failing. For example, filterId 5 passes nullif(5, 0) unchanged, and row 5 is
        // overwritten with the new values.
        this.__insertionAdapterOfFileFilter = new EntityInsertionAdapter<FileFilter>(__db) {
            // A filter_id of 0 is stored as NULL so that a new id gets assigned
            @Override
            public String createQuery() {
                // The column order here fixes the placeholder numbers 1 to 28 used by bind.
                // Adding, removing or reordering a column requires the same change in bind and in
                // the UPDATE text below.
                return "INSERT OR REPLACE INTO `filter` (`name`,`type`,`extensions`,`filter_name`,`name_contains`,`filter_path`,`path_contains`,`filter_size`,`size_less`,`filter_age`,`age_less`,`subdirectories`,`folder_names`,`folders`,`sort_by`,`sort_inverse`,`filter_id`,`latest_use`,`version`,`count`,`file_names`,`normal_headers`,`sticky_headers`,`num_columns`,`extra_columns`,`dynamic_item`,`years`,`suggestion`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FileFilter value) {
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                final long _tmp;
                // The converter result is bound with no null branch, so fromScope must yield a
                // number for whatever fileType holds. toScope in the readers turns it back.
                _tmp = __converters.fromScope(value.fileType);
                stmt.bindLong(2, _tmp);
                final String _tmp_1;
                // joinLines packs the extension list into one text value. A null result is stored
                // as NULL, and the readers hand the column to splitLines.
                _tmp_1 = __converters.joinLines(value.fileExtensions);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.filterName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.filterName);
                }
                final Integer _tmp_2;
                // Three-state flag: TRUE binds 1, FALSE binds 0, and null binds NULL rather than
                // defaulting to false.
                _tmp_2 = value.filterNameContains == null ? null : (value.filterNameContains ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_2);
                }
                if (value.filterPath == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.filterPath);
                }
                final Integer _tmp_3;
                _tmp_3 = value.filterPathContains == null ? null : (value.filterPathContains ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                // Bound as a double, but the readers fetch this column with getFloat, so only
                // float precision is returned. The same holds for filterAge at placeholder 10.
                stmt.bindDouble(8, value.filterSize);
                final Integer _tmp_4;
                _tmp_4 = value.filterSizeSmaller == null ? null : (value.filterSizeSmaller ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_4);
                }
                stmt.bindDouble(10, value.filterAge);
                final Integer _tmp_5;
                _tmp_5 = value.filterAgeNewer == null ? null : (value.filterAgeNewer ? 1 : 0);
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_5);
                }
                final int _tmp_6;
                // Primitive flag with no null case; true is stored as 1 and false as 0. The
                // readers treat any nonzero value as true.
                _tmp_6 = value.includeSubdirectories ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final String _tmp_7;
                _tmp_7 = __converters.joinLines(value.paths);
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                final String _tmp_8;
                // Unlike the joinLines columns above, the id-list text is bound with no null check
                // before bindString.
                _tmp_8 = __converters.joinIntList(value.pathIds);
                stmt.bindString(14, _tmp_8);
                final long _tmp_9;
                // The sort choice is stored as the number fromSortType gives, and toSortType maps
                // it back when reading.
                _tmp_9 = __converters.fromSortType(value.sortBy);
                stmt.bindLong(15, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.inverseSorting ? 1 : 0;
                stmt.bindLong(16, _tmp_10);
                // This value reaches SQL through nullif(?, 0), so 0 is stored as NULL while any
                // other id is kept as given.
                stmt.bindLong(17, value.filterId);
                stmt.bindLong(18, value.latestUse);
                // A version of -1 puts the row in the slot that getLatest reads and that deleteAll
                // and ClearUnversionedCallable remove.
                stmt.bindLong(19, value.version);
                stmt.bindLong(20, value.count);
                final Integer _tmp_11;
                _tmp_11 = value.showFileNames == null ? null : (value.showFileNames ? 1 : 0);
                if (_tmp_11 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_11);
                }
                final Integer _tmp_12;
                _tmp_12 = value.normalHeaders == null ? null : (value.normalHeaders ? 1 : 0);
                if (_tmp_12 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_12);
                }
                final Integer _tmp_13;
                _tmp_13 = value.stickyHeaders == null ? null : (value.stickyHeaders ? 1 : 0);
                if (_tmp_13 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, _tmp_13);
                }
                stmt.bindLong(24, value.numColumns);
                final int _tmp_14;
                _tmp_14 = value.extraColumns ? 1 : 0;
                stmt.bindLong(25, _tmp_14);
                final int _tmp_15;
                _tmp_15 = value.dynamicItemSize ? 1 : 0;
                stmt.bindLong(26, _tmp_15);
                if (value.years == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.years);
                }
                // Placeholder 28 is the last one, matching the 28 columns of the INSERT list.
                stmt.bindLong(28, value.suggestionIndex);
            }
        };
        // Updates an existing row matched on filter_id. OR ABORT makes a constraint violation
        // abort this statement, which the surrounding transaction in upsert then rolls back.
        this.__updateAdapterOfFileFilter = new EntityDeletionOrUpdateAdapter<FileFilter>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 28 follow the same column order as the INSERT. Placeholder 29
                // is the WHERE key, so filter_id is also rewritten to its own value.
                return "UPDATE OR ABORT `filter` SET `name` = ?,`type` = ?,`extensions` = ?,`filter_name` = ?,`name_contains` = ?,`filter_path` = ?,`path_contains` = ?,`filter_size` = ?,`size_less` = ?,`filter_age` = ?,`age_less` = ?,`subdirectories` = ?,`folder_names` = ?,`folders` = ?,`sort_by` = ?,`sort_inverse` = ?,`filter_id` = ?,`latest_use` = ?,`version` = ?,`count` = ?,`file_names` = ?,`normal_headers` = ?,`sticky_headers` = ?,`num_columns` = ?,`extra_columns` = ?,`dynamic_item` = ?,`years` = ?,`suggestion` = ? WHERE `filter_id` = ?";
            }
            
            @Override
            public void bind(SupportSQLiteStatement stmt, FileFilter value) {
                // This binding block mirrors the insert binder line for line. The two must change
                // together, or updates and inserts will store the same field in different ways.
                if (value.name == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.name);
                }
                final long _tmp;
                _tmp = __converters.fromScope(value.fileType);
                stmt.bindLong(2, _tmp);
                final String _tmp_1;
                _tmp_1 = __converters.joinLines(value.fileExtensions);
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }
                if (value.filterName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.filterName);
                }
                final Integer _tmp_2;
                _tmp_2 = value.filterNameContains == null ? null : (value.filterNameContains ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp_2);
                }
                if (value.filterPath == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.filterPath);
                }
                final Integer _tmp_3;
                _tmp_3 = value.filterPathContains == null ? null : (value.filterPathContains ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_3);
                }
                stmt.bindDouble(8, value.filterSize);
                final Integer _tmp_4;
                _tmp_4 = value.filterSizeSmaller == null ? null : (value.filterSizeSmaller ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_4);
                }
                stmt.bindDouble(10, value.filterAge);
                final Integer _tmp_5;
                _tmp_5 = value.filterAgeNewer == null ? null : (value.filterAgeNewer ? 1 : 0);
                if (_tmp_5 == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindLong(11, _tmp_5);
                }
                final int _tmp_6;
                _tmp_6 = value.includeSubdirectories ? 1 : 0;
                stmt.bindLong(12, _tmp_6);
                final String _tmp_7;
                _tmp_7 = __converters.joinLines(value.paths);
                if (_tmp_7 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_7);
                }
                final String _tmp_8;
                _tmp_8 = __converters.joinIntList(value.pathIds);
                stmt.bindString(14, _tmp_8);
                final long _tmp_9;
                _tmp_9 = __converters.fromSortType(value.sortBy);
                stmt.bindLong(15, _tmp_9);
                final int _tmp_10;
                _tmp_10 = value.inverseSorting ? 1 : 0;
                stmt.bindLong(16, _tmp_10);
                // Here filterId is bound plainly, with no nullif, so a value of 0 stays 0 in the
                // SET clause.
                stmt.bindLong(17, value.filterId);
                stmt.bindLong(18, value.latestUse);
                stmt.bindLong(19, value.version);
                stmt.bindLong(20, value.count);
                final Integer _tmp_11;
                _tmp_11 = value.showFileNames == null ? null : (value.showFileNames ? 1 : 0);
                if (_tmp_11 == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindLong(21, _tmp_11);
                }
                final Integer _tmp_12;
                _tmp_12 = value.normalHeaders == null ? null : (value.normalHeaders ? 1 : 0);
                if (_tmp_12 == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, _tmp_12);
                }
                final Integer _tmp_13;
                _tmp_13 = value.stickyHeaders == null ? null : (value.stickyHeaders ? 1 : 0);
                if (_tmp_13 == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, _tmp_13);
                }
                stmt.bindLong(24, value.numColumns);
                final int _tmp_14;
                _tmp_14 = value.extraColumns ? 1 : 0;
                stmt.bindLong(25, _tmp_14);
                final int _tmp_15;
                _tmp_15 = value.dynamicItemSize ? 1 : 0;
                stmt.bindLong(26, _tmp_15);
                if (value.years == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.years);
                }
                stmt.bindLong(28, value.suggestionIndex);
                // The WHERE key. An id with no matching row makes the UPDATE change nothing, and
                // no error is raised.
                stmt.bindLong(29, value.filterId);
            }
        };
        // The statement takes no arguments, so acquiring it and executing it is enough; no binding
        // is needed.
        this.__preparedStmtOfDeleteUnversioned = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM filter WHERE version=-1";
                return _query;
            }
        };
        // Placeholder order: 1 is the new name and 2 is the filter_id to match.
        this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "UPDATE filter SET name = ? WHERE filter_id = ?";
                return _query;
            }
        };
        // Placeholder 1 receives the filter id bound in delete.
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM filter WHERE filter_id = ?";
                return _query;
            }
        };
    }
    
    @Override
    public Object insert(final FileFilter filter, Continuation<? super Long> continuation) {
        // Runs FilterDao's default insert inside withTransaction, so every database call it makes
        // commits or rolls back together. Its Long result is passed through unchanged.
        return RoomDatabaseKt.withTransaction(__db, (__cont) -> FilterDao.super.insert(filter, __cont), continuation);
    }
    
    @Override
    public Object delete(final long filterId, Continuation<? super Unit> continuation) {
        // Passing true asks CoroutinesRoom to run this callable as a write, in transaction mode;
        // the readers below pass false.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The id is bound before the transaction opens. The statement is released only in
                // finally, after endTransaction, so a failed delete still returns it for reuse.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
                _stmt.bindLong(1, filterId);
                __db.beginTransaction();
                try {
                    // The count of deleted rows is discarded. An id with no row simply deletes
                    // nothing.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteById.release(_stmt);
                }
            }
        }, continuation);
    }
    
    @Override
    public Object getById(final long filterId, Continuation<? super FileFilter> continuation) {
        // The version filter hides the version -1 slot, so the id of that row yields null here,
        // while getNavigationById would still find it.
        final String _sql = "SELECT * FROM filter WHERE filter_id=? AND version!=-1";
        // The pooled query is acquired and bound on the calling thread, but released only in the
        // callable's finally. That release happens when CoroutinesRoom actually runs the callable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, filterId);
        return CoroutinesRoom.execute(__db, false, new Callable<FileFilter>() {
            @Override
            public FileFilter call() throws Exception {
                // The cursor is opened with no cancellation signal, so a started read runs to
                // completion.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are resolved by name once, before any row is read.
                    // getColumnIndexOrThrow fails at this point if the table lacks any of these 28
                    // columns.
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
                    final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
                    final int _cursorIndexOfFilterNameContains = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contains");
                    final int _cursorIndexOfFilterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_path");
                    final int _cursorIndexOfFilterPathContains = CursorUtil.getColumnIndexOrThrow(_cursor, "path_contains");
                    final int _cursorIndexOfFilterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_size");
                    final int _cursorIndexOfFilterSizeSmaller = CursorUtil.getColumnIndexOrThrow(_cursor, "size_less");
                    final int _cursorIndexOfFilterAge = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_age");
                    final int _cursorIndexOfFilterAgeNewer = CursorUtil.getColumnIndexOrThrow(_cursor, "age_less");
                    final int _cursorIndexOfIncludeSubdirectories = CursorUtil.getColumnIndexOrThrow(_cursor, "subdirectories");
                    final int _cursorIndexOfPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_names");
                    final int _cursorIndexOfPathIds = CursorUtil.getColumnIndexOrThrow(_cursor, "folders");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfInverseSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_inverse");
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
                    final int _cursorIndexOfLatestUse = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_use");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfShowFileNames = CursorUtil.getColumnIndexOrThrow(_cursor, "file_names");
                    final int _cursorIndexOfNormalHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_headers");
                    final int _cursorIndexOfStickyHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky_headers");
                    final int _cursorIndexOfNumColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "num_columns");
                    final int _cursorIndexOfIncludeExtraColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_columns");
                    final int _cursorIndexOfDynamicItemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_item");
                    final int _cursorIndexOfYears = CursorUtil.getColumnIndexOrThrow(_cursor, "years");
                    final int _cursorIndexOfSuggestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
                    final FileFilter _result;
                    // Only the first row is read. An empty cursor gives null instead of an
                    // exception.
                    if (_cursor.moveToFirst()) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final FileType2 _tmpFileType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFileType);
                        // toScope turns the stored number back into a FileType2, the inverse of
                        // fromScope in the binders.
                        _tmpFileType = __converters.toScope(_tmp);
                        final List<String> _tmpFileExtensions;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfFileExtensions);
                        // splitLines turns the stored text back into a list. It receives the raw
                        // column value, including null when the column is NULL.
                        _tmpFileExtensions = __converters.splitLines(_tmp_1);
                        final String _tmpFilterName;
                        _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
                        final Boolean _tmpFilterNameContains;
                        final Integer _tmp_2;
                        // The isNull check keeps the three states apart: NULL gives null, 0 gives
                        // false, and any other number, for example 2, gives true. A bare getInt
                        // would collapse NULL into a definite value.
                        if (_cursor.isNull(_cursorIndexOfFilterNameContains)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfFilterNameContains);
                        }
                        _tmpFilterNameContains = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpFilterPath;
                        _tmpFilterPath = _cursor.getString(_cursorIndexOfFilterPath);
                        final Boolean _tmpFilterPathContains;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFilterPathContains)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfFilterPathContains);
                        }
                        _tmpFilterPathContains = _tmp_3 == null ? null : _tmp_3 != 0;
                        final float _tmpFilterSize;
                        // Read as a float, even though the binders wrote it with bindDouble.
                        _tmpFilterSize = _cursor.getFloat(_cursorIndexOfFilterSize);
                        final Boolean _tmpFilterSizeSmaller;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfFilterSizeSmaller)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfFilterSizeSmaller);
                        }
                        _tmpFilterSizeSmaller = _tmp_4 == null ? null : _tmp_4 != 0;
                        final float _tmpFilterAge;
                        _tmpFilterAge = _cursor.getFloat(_cursorIndexOfFilterAge);
                        final Boolean _tmpFilterAgeNewer;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfFilterAgeNewer)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterAgeNewer);
                        }
                        _tmpFilterAgeNewer = _tmp_5 == null ? null : _tmp_5 != 0;
                        final boolean _tmpIncludeSubdirectories;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIncludeSubdirectories);
                        // Primitive flags have no null branch; any nonzero stored value counts as
                        // true.
                        _tmpIncludeSubdirectories = _tmp_6 != 0;
                        final List<String> _tmpPaths;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfPaths);
                        _tmpPaths = __converters.splitLines(_tmp_7);
                        final List<Integer> _tmpPathIds;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfPathIds);
                        // splitIntList reverses joinIntList and rebuilds the folder id list from
                        // its stored text.
                        _tmpPathIds = __converters.splitIntList(_tmp_8);
                        final SortOrder _tmpSortBy;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSortBy);
                        // The stored number goes back through toSortType to become a SortOrder.
                        _tmpSortBy = __converters.toSortType(_tmp_9);
                        final boolean _tmpInverseSorting;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfInverseSorting);
                        _tmpInverseSorting = _tmp_10 != 0;
                        final long _tmpFilterId;
                        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
                        final int _tmpLatestUse;
                        _tmpLatestUse = _cursor.getInt(_cursorIndexOfLatestUse);
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final Boolean _tmpShowFileNames;
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfShowFileNames)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfShowFileNames);
                        }
                        _tmpShowFileNames = _tmp_11 == null ? null : _tmp_11 != 0;
                        final Boolean _tmpNormalHeaders;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfNormalHeaders)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfNormalHeaders);
                        }
                        _tmpNormalHeaders = _tmp_12 == null ? null : _tmp_12 != 0;
                        final Boolean _tmpStickyHeaders;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfStickyHeaders)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfStickyHeaders);
                        }
                        _tmpStickyHeaders = _tmp_13 == null ? null : _tmp_13 != 0;
                        final int _tmpNumColumns;
                        _tmpNumColumns = _cursor.getInt(_cursorIndexOfNumColumns);
                        final boolean _tmpIncludeExtraColumn;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIncludeExtraColumn);
                        _tmpIncludeExtraColumn = _tmp_14 != 0;
                        final boolean _tmpDynamicItemSize;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfDynamicItemSize);
                        _tmpDynamicItemSize = _tmp_15 != 0;
                        final String _tmpYears;
                        _tmpYears = _cursor.getString(_cursorIndexOfYears);
                        final int _tmpSuggestionIndex;
                        _tmpSuggestionIndex = _cursor.getInt(_cursorIndexOfSuggestionIndex);
                        // The arguments are listed in the FileFilter constructor's order, which
                        // differs from the cursor's column order in only one respect: they are all
                        // read by name. Reordering the constructor parameters means reordering
                        // this call.
                        _result = new FileFilter(_tmpName,_tmpFileType,_tmpFileExtensions,_tmpFilterName,_tmpFilterNameContains,_tmpFilterPath,_tmpFilterPathContains,_tmpFilterSize,_tmpFilterSizeSmaller,_tmpFilterAge,_tmpFilterAgeNewer,_tmpIncludeSubdirectories,_tmpPaths,_tmpPathIds,_tmpSortBy,_tmpInverseSorting,_tmpFilterId,_tmpLatestUse,_tmpVersion,_tmpCount,_tmpShowFileNames,_tmpNormalHeaders,_tmpStickyHeaders,_tmpNumColumns,_tmpIncludeExtraColumn,_tmpDynamicItemSize,_tmpYears,_tmpSuggestionIndex);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the pooled query happen even if mapping a
                    // column throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object deleteAll(Continuation<? super Unit> continuation) {
        // Only rows with version -1 are removed, through ClearUnversionedCallable. Rows with any
        // other version stay.
        return CoroutinesRoom.execute(__db, true, new ClearUnversionedCallable(this), continuation);
    }
    
    @Override
    public Object upsert(final FileFilter filter, Continuation<? super Unit> continuation) {
        // The transaction wraps handle, which runs the UPDATE keyed on filter.filterId. No insert
        // is attempted here, so a filter whose id has no row leaves the table unchanged.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __updateAdapterOfFileFilter.handle(filter);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
    
    @Override
    public Object getAll(Continuation<? super List<FileFilterNavigation>> continuation) {
        // Rows with a negative filter_id or version -1 are left out. Sorting follows SQLite's
        // default ordering of name, in which NULL names come first.
        final String _sql = "SELECT filter_id, name, type, latest_use, suggestion FROM filter WHERE filter_id >= 0 AND version!=-1 ORDER BY name";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<FileFilterNavigation>>() {
            @Override
            public List<FileFilterNavigation> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLatestUse = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_use");
                    final int _cursorIndexOfSuggestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
                    // The list is sized from the row count. With no matching rows it stays empty;
                    // it is never null.
                    final List<FileFilterNavigation> _result = new ArrayList<FileFilterNavigation>(_cursor.getCount());
                    // moveToNext starts before the first row, so the loop visits each returned row
                    // exactly once.
                    while (_cursor.moveToNext()) {
                        final FileFilterNavigation _item;
                        final long _tmpFilterId;
                        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final FileType2 _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __converters.toScope(_tmp);
                        final int _tmpLatestUse;
                        _tmpLatestUse = _cursor.getInt(_cursorIndexOfLatestUse);
                        final int _tmpSuggestionIndex;
                        _tmpSuggestionIndex = _cursor.getInt(_cursorIndexOfSuggestionIndex);
                        // Only these five columns are loaded; FileFilterNavigation carries no
                        // filter settings.
                        _item = new FileFilterNavigation(_tmpFilterId,_tmpName,_tmpType,_tmpLatestUse,_tmpSuggestionIndex);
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
    public Object getNavigationById(final long filterId, Continuation<? super FileFilterNavigation> continuation) {
        // Unlike getById there is no version or id-sign filter, so this can return the version -1
        // row. If several rows carried the same id, ORDER BY name LIMIT 1 would pick the lowest
        // name.
        final String _sql = "SELECT filter_id, name, type, latest_use, suggestion FROM filter WHERE filter_id = ? ORDER BY name LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, filterId);
        return CoroutinesRoom.execute(__db, false, new Callable<FileFilterNavigation>() {
            @Override
            public FileFilterNavigation call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLatestUse = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_use");
                    final int _cursorIndexOfSuggestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
                    final FileFilterNavigation _result;
                    // No row for the id gives null.
                    if (_cursor.moveToFirst()) {
                        final long _tmpFilterId;
                        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final FileType2 _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __converters.toScope(_tmp);
                        final int _tmpLatestUse;
                        _tmpLatestUse = _cursor.getInt(_cursorIndexOfLatestUse);
                        final int _tmpSuggestionIndex;
                        _tmpSuggestionIndex = _cursor.getInt(_cursorIndexOfSuggestionIndex);
                        _result = new FileFilterNavigation(_tmpFilterId,_tmpName,_tmpType,_tmpLatestUse,_tmpSuggestionIndex);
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
    public Object getLatest(Continuation<? super FileFilter> continuation) {
        // There is no ORDER BY. If more than one version -1 row existed, the query would not fix
        // which one comes first.
        final String _sql = "SELECT * FROM filter WHERE version=-1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<FileFilter>() {
            @Override
            public FileFilter call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfFileExtensions = CursorUtil.getColumnIndexOrThrow(_cursor, "extensions");
                    final int _cursorIndexOfFilterName = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_name");
                    final int _cursorIndexOfFilterNameContains = CursorUtil.getColumnIndexOrThrow(_cursor, "name_contains");
                    final int _cursorIndexOfFilterPath = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_path");
                    final int _cursorIndexOfFilterPathContains = CursorUtil.getColumnIndexOrThrow(_cursor, "path_contains");
                    final int _cursorIndexOfFilterSize = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_size");
                    final int _cursorIndexOfFilterSizeSmaller = CursorUtil.getColumnIndexOrThrow(_cursor, "size_less");
                    final int _cursorIndexOfFilterAge = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_age");
                    final int _cursorIndexOfFilterAgeNewer = CursorUtil.getColumnIndexOrThrow(_cursor, "age_less");
                    final int _cursorIndexOfIncludeSubdirectories = CursorUtil.getColumnIndexOrThrow(_cursor, "subdirectories");
                    final int _cursorIndexOfPaths = CursorUtil.getColumnIndexOrThrow(_cursor, "folder_names");
                    final int _cursorIndexOfPathIds = CursorUtil.getColumnIndexOrThrow(_cursor, "folders");
                    final int _cursorIndexOfSortBy = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_by");
                    final int _cursorIndexOfInverseSorting = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_inverse");
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
                    final int _cursorIndexOfLatestUse = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_use");
                    final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
                    final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
                    final int _cursorIndexOfShowFileNames = CursorUtil.getColumnIndexOrThrow(_cursor, "file_names");
                    final int _cursorIndexOfNormalHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "normal_headers");
                    final int _cursorIndexOfStickyHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "sticky_headers");
                    final int _cursorIndexOfNumColumns = CursorUtil.getColumnIndexOrThrow(_cursor, "num_columns");
                    final int _cursorIndexOfIncludeExtraColumn = CursorUtil.getColumnIndexOrThrow(_cursor, "extra_columns");
                    final int _cursorIndexOfDynamicItemSize = CursorUtil.getColumnIndexOrThrow(_cursor, "dynamic_item");
                    final int _cursorIndexOfYears = CursorUtil.getColumnIndexOrThrow(_cursor, "years");
                    final int _cursorIndexOfSuggestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
                    final FileFilter _result;
                    // Only the first row of the slot is mapped. An empty slot gives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final FileType2 _tmpFileType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfFileType);
                        _tmpFileType = __converters.toScope(_tmp);
                        final List<String> _tmpFileExtensions;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfFileExtensions);
                        _tmpFileExtensions = __converters.splitLines(_tmp_1);
                        final String _tmpFilterName;
                        _tmpFilterName = _cursor.getString(_cursorIndexOfFilterName);
                        final Boolean _tmpFilterNameContains;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfFilterNameContains)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfFilterNameContains);
                        }
                        _tmpFilterNameContains = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpFilterPath;
                        _tmpFilterPath = _cursor.getString(_cursorIndexOfFilterPath);
                        final Boolean _tmpFilterPathContains;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfFilterPathContains)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfFilterPathContains);
                        }
                        _tmpFilterPathContains = _tmp_3 == null ? null : _tmp_3 != 0;
                        final float _tmpFilterSize;
                        _tmpFilterSize = _cursor.getFloat(_cursorIndexOfFilterSize);
                        final Boolean _tmpFilterSizeSmaller;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfFilterSizeSmaller)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfFilterSizeSmaller);
                        }
                        _tmpFilterSizeSmaller = _tmp_4 == null ? null : _tmp_4 != 0;
                        final float _tmpFilterAge;
                        _tmpFilterAge = _cursor.getFloat(_cursorIndexOfFilterAge);
                        final Boolean _tmpFilterAgeNewer;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfFilterAgeNewer)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfFilterAgeNewer);
                        }
                        _tmpFilterAgeNewer = _tmp_5 == null ? null : _tmp_5 != 0;
                        final boolean _tmpIncludeSubdirectories;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfIncludeSubdirectories);
                        _tmpIncludeSubdirectories = _tmp_6 != 0;
                        final List<String> _tmpPaths;
                        final String _tmp_7;
                        _tmp_7 = _cursor.getString(_cursorIndexOfPaths);
                        _tmpPaths = __converters.splitLines(_tmp_7);
                        final List<Integer> _tmpPathIds;
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfPathIds);
                        _tmpPathIds = __converters.splitIntList(_tmp_8);
                        final SortOrder _tmpSortBy;
                        final int _tmp_9;
                        _tmp_9 = _cursor.getInt(_cursorIndexOfSortBy);
                        _tmpSortBy = __converters.toSortType(_tmp_9);
                        final boolean _tmpInverseSorting;
                        final int _tmp_10;
                        _tmp_10 = _cursor.getInt(_cursorIndexOfInverseSorting);
                        _tmpInverseSorting = _tmp_10 != 0;
                        final long _tmpFilterId;
                        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
                        final int _tmpLatestUse;
                        _tmpLatestUse = _cursor.getInt(_cursorIndexOfLatestUse);
                        final int _tmpVersion;
                        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
                        final int _tmpCount;
                        _tmpCount = _cursor.getInt(_cursorIndexOfCount);
                        final Boolean _tmpShowFileNames;
                        final Integer _tmp_11;
                        if (_cursor.isNull(_cursorIndexOfShowFileNames)) {
                            _tmp_11 = null;
                        } else {
                            _tmp_11 = _cursor.getInt(_cursorIndexOfShowFileNames);
                        }
                        _tmpShowFileNames = _tmp_11 == null ? null : _tmp_11 != 0;
                        final Boolean _tmpNormalHeaders;
                        final Integer _tmp_12;
                        if (_cursor.isNull(_cursorIndexOfNormalHeaders)) {
                            _tmp_12 = null;
                        } else {
                            _tmp_12 = _cursor.getInt(_cursorIndexOfNormalHeaders);
                        }
                        _tmpNormalHeaders = _tmp_12 == null ? null : _tmp_12 != 0;
                        final Boolean _tmpStickyHeaders;
                        final Integer _tmp_13;
                        if (_cursor.isNull(_cursorIndexOfStickyHeaders)) {
                            _tmp_13 = null;
                        } else {
                            _tmp_13 = _cursor.getInt(_cursorIndexOfStickyHeaders);
                        }
                        _tmpStickyHeaders = _tmp_13 == null ? null : _tmp_13 != 0;
                        final int _tmpNumColumns;
                        _tmpNumColumns = _cursor.getInt(_cursorIndexOfNumColumns);
                        final boolean _tmpIncludeExtraColumn;
                        final int _tmp_14;
                        _tmp_14 = _cursor.getInt(_cursorIndexOfIncludeExtraColumn);
                        _tmpIncludeExtraColumn = _tmp_14 != 0;
                        final boolean _tmpDynamicItemSize;
                        final int _tmp_15;
                        _tmp_15 = _cursor.getInt(_cursorIndexOfDynamicItemSize);
                        _tmpDynamicItemSize = _tmp_15 != 0;
                        final String _tmpYears;
                        _tmpYears = _cursor.getString(_cursorIndexOfYears);
                        final int _tmpSuggestionIndex;
                        _tmpSuggestionIndex = _cursor.getInt(_cursorIndexOfSuggestionIndex);
                        // The mapping matches getById, so both methods build equal objects from
                        // equal rows.
                        _result = new FileFilter(_tmpName,_tmpFileType,_tmpFileExtensions,_tmpFilterName,_tmpFilterNameContains,_tmpFilterPath,_tmpFilterPathContains,_tmpFilterSize,_tmpFilterSizeSmaller,_tmpFilterAge,_tmpFilterAgeNewer,_tmpIncludeSubdirectories,_tmpPaths,_tmpPathIds,_tmpSortBy,_tmpInverseSorting,_tmpFilterId,_tmpLatestUse,_tmpVersion,_tmpCount,_tmpShowFileNames,_tmpNormalHeaders,_tmpStickyHeaders,_tmpNumColumns,_tmpIncludeExtraColumn,_tmpDynamicItemSize,_tmpYears,_tmpSuggestionIndex);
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
    public Object getFirst(Continuation<? super FileFilterNavigation> continuation) {
        // Same filter as getAll, cut to one row. With names "Audio" and "Beach", "Audio" comes
        // back. If no visible row exists, the result is null.
        final String _sql = "SELECT filter_id, name, type, latest_use, suggestion FROM filter WHERE filter_id >= 0 AND version!=-1 ORDER BY name LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<FileFilterNavigation>() {
            @Override
            public FileFilterNavigation call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfFilterId = CursorUtil.getColumnIndexOrThrow(_cursor, "filter_id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfLatestUse = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_use");
                    final int _cursorIndexOfSuggestionIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "suggestion");
                    final FileFilterNavigation _result;
                    if (_cursor.moveToFirst()) {
                        final long _tmpFilterId;
                        _tmpFilterId = _cursor.getLong(_cursorIndexOfFilterId);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final FileType2 _tmpType;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfType);
                        _tmpType = __converters.toScope(_tmp);
                        final int _tmpLatestUse;
                        _tmpLatestUse = _cursor.getInt(_cursorIndexOfLatestUse);
                        final int _tmpSuggestionIndex;
                        _tmpSuggestionIndex = _cursor.getInt(_cursorIndexOfSuggestionIndex);
                        _result = new FileFilterNavigation(_tmpFilterId,_tmpName,_tmpType,_tmpLatestUse,_tmpSuggestionIndex);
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
    public Object insertAndGetId(final FileFilter filter,
            Continuation<? super Long> continuation) {
        // The insert runs inside its own transaction. A failure before setTransactionSuccessful
        // rolls it back and propagates the exception to the caller.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() throws Exception {
                __db.beginTransaction();
                try {
                    // The returned id is the row id of the inserted row. With filterId 0, nullif
                    // stores NULL, so this is the newly assigned id.
                    Long _result = __insertionAdapterOfFileFilter.insertAndReturnId(filter);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
    
    /**
     * Only the name column changes; every other field of the row is kept.
     */
    @Override
    public Object update(final long id, final String name,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
                // A null name is bound as SQL NULL, which clears the stored name.
                if (name == null) {
                    _stmt.bindNull(1);
                } else {
                    _stmt.bindString(1, name);
                }
                // Binding happens before beginTransaction. The statement is released only after
                // endTransaction in finally.
                _stmt.bindLong(2, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfRename.release(_stmt);
                }
            }
        }, continuation);
    }
    
    @Override
    public Object getNamed(final String name,
            Continuation<? super List<String>> continuation) {
        // Prefix match: the argument is joined with '%', so "Bea" matches "Beach" and, because
        // SQLite's LIKE ignores ASCII case, also "beach". Any % or _ characters in the argument
        // act as wildcards. Version -1 rows and rows with negative ids are included.
        final String _sql = "SELECT name FROM filter WHERE name LIKE ? || '%'";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindString(_argIndex, name);
        return CoroutinesRoom.execute(__db, false, new Callable<List<String>>() {
            @Override
            public List<String> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // The list is empty when nothing matches.
                    final List<String> _result = new ArrayList<String>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _item;
                        // Index 0 is the only selected column, name, so no lookup by name is
                        // needed.
                        _item = _cursor.getString(0);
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
