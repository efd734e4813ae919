package app.data.tags;

import i0.b0.s;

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
        i0.d0.a.f.f _stmt = dao.__preparedStmtOfDeleteAll.a();
        int _argIndex = 1;

        // filter fills the single placeholder of DELETE ... WHERE filter=?. Rows with a NULL
        // filter are never deleted.
        _stmt.e.bindLong(_argIndex, filter);
        dao.__db.c();
        try {
            _stmt.e();
            dao.__db.l();
            return m0.h.a;
        } finally {
            // In finally, so g() follows c() even if the delete throws. The flag reset only
            // applies to the instance held in c.
            dao.__db.g();
            s sharedStmtRef = dao.__preparedStmtOfDeleteAll;
            if (_stmt == sharedStmtRef.c) {
                sharedStmtRef.a.set(false);
            }
        }
    }
}
