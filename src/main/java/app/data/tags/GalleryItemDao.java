package app.data.tags;

import androidx.sqlite.db.SupportSQLiteQuery;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import app.gallery.model.GalleryItem;

import java.util.List;

/**
 * Data access for gallery_item rows. A sourceFilter argument is always matched against the filter
 * column, never against file_id.
 */
public interface GalleryItemDao {

    Object insert(GalleryItem galleryItem, Continuation<? super Unit> continuation);

    Object insertAll(List<GalleryItem> galleryItems, Continuation<? super Unit> continuation);

    Object deleteAll(long sourceFilter, Continuation<? super Unit> continuation);

    Object deleteById(long id, Continuation<? super Unit> continuation);

    Object queryItems(SupportSQLiteQuery query, Continuation<? super List<GalleryItem>> continuation);

    Object replaceAll(List<GalleryItem> items, long sourceFilter, Continuation<? super Unit> continuation);

    /**
     * Resolves to null when no row carries the given filter.
     */
    Object getMaxDateAdded(long sourceFilter, Continuation<? super Integer> continuation);

    Object getCount(long sourceFilter, Continuation<? super Integer> continuation);
}
