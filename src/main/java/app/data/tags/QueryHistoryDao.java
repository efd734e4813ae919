package app.data.tags;

import app.gallery.model.QueryHistory;

import java.util.List;

/**
 * Access to query_history rows. A sourceFilter argument is matched against the gallery column.
 */
public interface QueryHistoryDao {

    Object insert(QueryHistory queryHistory, m0.j.d<? super m0.h> continuation);

    Object queryByGallery(long sourceFilter, m0.j.d<? super List<QueryHistory>> continuation);

    Object queryByGalleryAndText(long sourceFilter, String query, m0.j.d<? super List<QueryHistory>> continuation);

    /**
     * queryAliases becomes an IN list. Null entries bind NULL, which never matches.
     */
    Object queryByGalleryAndAliases(long sourceFilter, List<Integer> queryAliases, m0.j.d<? super List<QueryHistory>> continuation);

    Object delete(QueryHistory queryHistory, m0.j.d<? super m0.h> continuation);

    Object deleteAll(m0.j.d<? super m0.h> continuation);
}
