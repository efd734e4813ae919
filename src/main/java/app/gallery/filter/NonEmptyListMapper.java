/*
 * Maps a list to true when it holds at least one item and false when it is empty.
 */
package app.gallery.filter;

import androidx.arch.core.util.Function;

import java.util.List;

public final class NonEmptyListMapper<I, O> implements Function {
    @Override
    public final Object apply(Object obj) {
        return Boolean.valueOf(((List) obj).isEmpty() ^ true);
    }
}
