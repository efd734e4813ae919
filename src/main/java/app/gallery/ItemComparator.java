/*
 * Comparator that orders FileFilterNavigation items by latestUse, newest first, because it
 * compares the second argument against the first; null latestUse values sort last, and
 * non-FileFilterNavigation arguments throw ClassCastException.
 */
package app.gallery;

import app.gallery.model.FileFilterNavigation;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class ItemComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(((FileFilterNavigation) t2).latestUse, ((FileFilterNavigation) t).latestUse);
    }
}
