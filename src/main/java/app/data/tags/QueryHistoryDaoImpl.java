/*
 * Stores and reads search-history rows in the query_history table through Room; each row holds
 * query text, a gallery id, an optional integer alias and a time. The constructor builds a
 * replacing insert adapter, a delete adapter that matches on gallery and query text, and a shared
 * statement that empties the table. Each write runs one of these inside its own transaction
 * through CoroutinesRoom.execute. The three reads bind a gallery id and optional extra filters
 * into a pooled RoomSQLiteQuery, map every row with the same four-column code, and release the
 * query in a finally block. Every method returns the suspend-style result Object.
 */
package app.data.tags;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import android.database.Cursor;

import app.gallery.model.QueryHistory;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class QueryHistoryDaoImpl implements QueryHistoryDao {
    public final RoomDatabase __db;
    // Replaces on conflict, so an insert that conflicts with a stored row overwrites it, including
    // its time.
    public final EntityInsertionAdapter<QueryHistory> __insertionAdapterOfQueryHistory;
    // Matches rows by gallery and query text only, so alias and time play no part in which row is
    // removed.
    public final EntityDeletionOrUpdateAdapter<QueryHistory> __deletionAdapterOfQueryHistory;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public QueryHistoryDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfQueryHistory = new EntityInsertionAdapter<QueryHistory>(__db) {
            @Override
            public String createQuery() {
                // Placeholders 1 to 4 follow the column order query, gallery, query_alias, time;
                // query and queryAlias may bind NULL, while gallery and time are primitives and
                // are always bound.
                return "INSERT OR REPLACE INTO `query_history` (`query`,`gallery`,`query_alias`,`time`) VALUES (?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                 final QueryHistory value) {
                if (value.query == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.query);
                }
                statement.bindLong(2, value.gallery);
                if (value.queryAlias == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, value.queryAlias);
                }
                statement.bindLong(4, value.time);
            }
        };
        this.__deletionAdapterOfQueryHistory = new EntityDeletionOrUpdateAdapter<QueryHistory>(__db) {
            @Override
            public String createQuery() {
                // A null query binds NULL, and `query` = NULL matches no row in SQL, so such an
                // entry deletes nothing.
                return "DELETE FROM `query_history` WHERE `gallery` = ? AND `query` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                                 final QueryHistory value) {
                statement.bindLong(1, value.gallery);
                if (value.query == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.query);
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so the history of every gallery is removed.
                final String _query = "DELETE FROM query_history";
                return _query;
            }
        };
    }

    @Override
    public Object insert(final QueryHistory queryHistory,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // endTransaction in finally rolls back unless setTransactionSuccessful ran.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfQueryHistory.insert((queryHistory));
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object delete(final QueryHistory queryHistory,
                                final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If no row matches, nothing changes and the transaction still commits.
                    __deletionAdapterOfQueryHistory.handle((queryHistory));
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public Object deleteAll(final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Taken from the shared statement and released after endTransaction in finally, so
                // a later call can reuse it even after a failure.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        }, continuation);
    }

    @Override
    public Object queryByGallery(final long sourceFilter,
                                        final Continuation<? super List<QueryHistory>> continuation) {
        // Newest first by time, limited to the given gallery id.
        final String _sql = "SELECT * FROM query_history WHERE gallery = ? ORDER BY time DESC";
        // Acquired and bound on the calling thread before execute and released in the callable's
        // finally, so each call uses it exactly once.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceFilter);
        return CoroutinesRoom.execute(__db, false, new Callable<List<QueryHistory>>() {
            @Override
            public List<QueryHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent;
                    // SELECT * supplies all four.
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final int _cursorIndexOfGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery");
                    final int _cursorIndexOfQueryAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "query_alias");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<QueryHistory> _result = new ArrayList<QueryHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QueryHistory _item;
                        final String _tmpQuery;
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        final long _tmpGallery;
                        _tmpGallery = _cursor.getLong(_cursorIndexOfGallery);
                        final Integer _tmpQueryAlias;
                        // query_alias is the only column mapped to a boxed type, so it alone gets
                        // an isNull check; the other columns are read without one.
                        if (_cursor.isNull(_cursorIndexOfQueryAlias)) {
                            _tmpQueryAlias = null;
                        } else {
                            _tmpQueryAlias = _cursor.getInt(_cursorIndexOfQueryAlias);
                        }
                        final int _tmpTime;
                        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        _item = new QueryHistory(_tmpQuery,_tmpGallery,_tmpQueryAlias,_tmpTime);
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
    public Object queryByGalleryAndText(final long sourceFilter, final String query,
                                               final Continuation<? super List<QueryHistory>> continuation) {
        // The text is bound twice: once to the LIKE pattern, which matches it anywhere in `query`,
        // and once to the != test, which drops an exact match. With text cat, the rows cat, cats
        // and wildcat give cats and wildcat. A % or _ in the text is not escaped and acts as a
        // LIKE wildcard.
        final String _sql = "SELECT * FROM query_history WHERE gallery = ? AND `query` LIKE '%' || ? || '%' AND `query`!=? ORDER BY time DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceFilter);
        _argIndex = 2;
        _statement.bindString(_argIndex, query);
        _argIndex = 3;
        _statement.bindString(_argIndex, query);
        return CoroutinesRoom.execute(__db, false, new Callable<List<QueryHistory>>() {
            @Override
            public List<QueryHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final int _cursorIndexOfGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery");
                    final int _cursorIndexOfQueryAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "query_alias");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<QueryHistory> _result = new ArrayList<QueryHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QueryHistory _item;
                        final String _tmpQuery;
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        final long _tmpGallery;
                        _tmpGallery = _cursor.getLong(_cursorIndexOfGallery);
                        final Integer _tmpQueryAlias;
                        if (_cursor.isNull(_cursorIndexOfQueryAlias)) {
                            _tmpQueryAlias = null;
                        } else {
                            _tmpQueryAlias = _cursor.getInt(_cursorIndexOfQueryAlias);
                        }
                        final int _tmpTime;
                        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        _item = new QueryHistory(_tmpQuery,_tmpGallery,_tmpQueryAlias,_tmpTime);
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
    public Object queryByGalleryAndAliases(final long sourceFilter,
                                                  final List<Integer> queryAliases, final Continuation<? super List<QueryHistory>> continuation) {
        // The SQL is built on each call because the number of IN placeholders depends on the
        // list's length.
        final StringBuilder _sb = new StringBuilder();
        _sb.append("SELECT ");
        _sb.append("*");
        _sb.append(" FROM query_history WHERE gallery = ");
        _sb.append("?");
        // There is no ORDER BY, so this query does not fix the order of the returned rows.
        _sb.append(" AND query_alias IN (");
        final int _inputSize = queryAliases.size();
        // Writes one comma-separated ? per alias: aliases [4, 7] give IN (?,?) and argCount 3,
        // with the gallery id at 1, 4 at 2 and 7 at 3; an empty list writes no placeholders.
        StringUtil.appendPlaceholders(_sb, _inputSize);
        _sb.append(")");
        final String _sql = _sb.toString();
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, sourceFilter);
        _argIndex = 2;
        for (Integer _item : queryAliases) {
            // A null alias binds NULL, which an IN test never matches, so it adds no rows.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindLong(_argIndex, _item);
            }
            _argIndex++;
        }
        return CoroutinesRoom.execute(__db, false, new Callable<List<QueryHistory>>() {
            @Override
            public List<QueryHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
                    final int _cursorIndexOfGallery = CursorUtil.getColumnIndexOrThrow(_cursor, "gallery");
                    final int _cursorIndexOfQueryAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "query_alias");
                    final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
                    final List<QueryHistory> _result = new ArrayList<QueryHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final QueryHistory _item_1;
                        final String _tmpQuery;
                        _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                        final long _tmpGallery;
                        _tmpGallery = _cursor.getLong(_cursorIndexOfGallery);
                        final Integer _tmpQueryAlias;
                        if (_cursor.isNull(_cursorIndexOfQueryAlias)) {
                            _tmpQueryAlias = null;
                        } else {
                            _tmpQueryAlias = _cursor.getInt(_cursorIndexOfQueryAlias);
                        }
                        final int _tmpTime;
                        _tmpTime = _cursor.getInt(_cursorIndexOfTime);
                        _item_1 = new QueryHistory(_tmpQuery,_tmpGallery,_tmpQueryAlias,_tmpTime);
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
}
