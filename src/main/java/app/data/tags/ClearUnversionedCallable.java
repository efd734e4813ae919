/*
 * Runs the delete of version -1 filter rows inside one transaction, borrowing the shared statement
 * that FilterDaoImpl owns and returning it afterwards; FilterDaoImpl.deleteAll hands an instance
 * to CoroutinesRoom to execute.
 */
package app.data.tags;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;

import java.util.concurrent.Callable;

/**
 * Deletes all filter rows stored with version -1.
 */
public class ClearUnversionedCallable implements Callable<Unit> {
    public final FilterDaoImpl filterDao;

    public ClearUnversionedCallable(FilterDaoImpl dao) {
        this.filterDao = dao;
    }

    @Override
    public Unit call() {
        SupportSQLiteStatement _stmt = this.filterDao.__preparedStmtOfDeleteUnversioned.acquire();
        this.filterDao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.filterDao.__db.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            // endTransaction and release sit in finally, so a throwing delete rolls back and the
            // statement still goes back to its owner.
            this.filterDao.__db.endTransaction();
            this.filterDao.__preparedStmtOfDeleteUnversioned.release(_stmt);
        }
    }
}
