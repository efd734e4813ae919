/*
 * DiffUtil item callback whose item check and content check both call the same two-argument
 * predicate and unbox its Boolean.
 */
package app.gallery.util;

import kotlin.jvm.functions.Function2;

/** Item callback that uses one predicate for both of its checks. */
public final class ItemComparator extends androidx.recyclerview.widget.DiffUtil.ItemCallback {
    public final Function2 predicate;

    public ItemComparator(Function2 function2) {
        this.predicate = function2;
    }

    @Override
    public boolean areItemsTheSame(Object t, Object t2) {
        return (Boolean) this.predicate.invoke(t, t2);
    }

    @Override
    public boolean areContentsTheSame(Object t, Object t2) {
        // DiffUtil only asks about contents for pairs the item check accepted. With a predicate
        // that answers the same for the same pair, matched items are therefore reported unchanged.
        return (Boolean) this.predicate.invoke(t, t2);
    }
}
