package app.data.tags;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.gallery.model.QueryHistory;

import java.util.List;

/**
 * Access to query_history rows. A sourceFilter argument is matched against the gallery column.
 */
public interface QueryHistoryDao {

    Object insert(QueryHistory queryHistory, Continuation<? super Unit> continuation);

    Object queryByGallery(long sourceFilter, Continuation<? super List<QueryHistory>> continuation);

    Object queryByGalleryAndText(long sourceFilter, String query, Continuation<? super List<QueryHistory>> continuation);

    /**
     * queryAliases becomes an IN list. Null entries bind NULL, which never matches.
     */
    Object queryByGalleryAndAliases(long sourceFilter, List<Integer> queryAliases, Continuation<? super List<QueryHistory>> continuation);

    Object delete(QueryHistory queryHistory, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);
}
