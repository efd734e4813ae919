package app.data.tags;

import app.gallery.model.GalleryItem;

import java.util.List;

/**
 * Data access for gallery_item rows. A sourceFilter argument is always matched against the filter
 * column, never against file_id.
 */
public interface GalleryItemDao {

    Object insert(GalleryItem galleryItem, m0.j.d<? super m0.h> continuation);

    Object insertAll(List<GalleryItem> galleryItems, m0.j.d<? super m0.h> continuation);

    Object deleteAll(long sourceFilter, m0.j.d<? super m0.h> continuation);

    Object deleteById(long id, m0.j.d<? super m0.h> continuation);

    Object queryItems(i0.d0.a.e query, m0.j.d<? super List<GalleryItem>> continuation);

    Object replaceAll(List<GalleryItem> items, long sourceFilter, m0.j.d<? super m0.h> continuation);

    /**
     * Resolves to null when no row carries the given filter.
     */
    Object getMaxDateAdded(long sourceFilter, m0.j.d<? super Integer> continuation);

    Object getCount(long sourceFilter, m0.j.d<? super Integer> continuation);
}
