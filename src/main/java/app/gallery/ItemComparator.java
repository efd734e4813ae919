package app.gallery;

import app.gallery.model.FileFilterNavigation;

import java.util.Comparator;

public final class ItemComparator<T> implements Comparator<T> {
    @Override // java.util.Comparator
    public final int compare(T t, T t2) {
        // The second item's latestUse goes first. Non-FileFilterNavigation elements make the cast
        // throw.
        return j.f.b.c.b.j.g.G(((FileFilterNavigation) t2).latestUse, ((FileFilterNavigation) t).latestUse);
    }
}
