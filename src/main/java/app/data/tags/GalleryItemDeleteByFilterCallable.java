/*
 * Runs the filter-scoped delete behind GalleryItemDaoImpl.deleteByFilter, using that DAO's
 * database and shared statement.
 */
package app.data.tags;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;

import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

// Deletes every gallery item of one filter inside a transaction.
public class GalleryItemDeleteByFilterCallable implements Callable<Object> {
    public final long filter;
    public final GalleryItemDaoImpl dao;

    public GalleryItemDeleteByFilterCallable(GalleryItemDaoImpl dao, long filter) {
        this.dao = dao;
        this.filter = filter;
    }

    @Override
    public Object call() {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement goes back to the DAO even when the delete throws.
        SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;

        // The filter fills the statement's only placeholder.
        _stmt.bindLong(_argIndex, filter);
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            dao.__db.endTransaction();
            SharedSQLiteStatement sharedStmtRef = dao.__preparedStmtOfDeleteAll;
            sharedStmtRef.release(_stmt);
        }
    }
}
