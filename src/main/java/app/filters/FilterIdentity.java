/*
 * Tells the filter list's diff when two navigation entries are the same item: saved filters match
 * on filter id and built-in entries on type.
 */
package app.filters;

import app.media.filetype.ActionRequest;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FilterIdentity extends Lambda<Boolean> implements Function2<ActionRequest, ActionRequest, Boolean> {
    public static final FilterIdentity INSTANCE = new FilterIdentity();

    public FilterIdentity() {
        super(2);
    }

    // Same item when both are filters with one id, or both are entries of one type.
    @Override
    public Boolean invoke(ActionRequest first, ActionRequest second) {
        ActionRequest oldItem = first;
        ActionRequest newItem = second;
        // Mixed kinds never match, so an Item and a Quick are always different items. Two Quick
        // entries of one type match even when their filterId differs.
        return ((oldItem instanceof ActionRequest.Item) && (newItem instanceof ActionRequest.Item) && ((ActionRequest.Item) oldItem).filter.filterId == ((ActionRequest.Item) newItem).filter.filterId) || ((oldItem instanceof ActionRequest.Quick) && (newItem instanceof ActionRequest.Quick) && ((ActionRequest.Quick) oldItem).type == ((ActionRequest.Quick) newItem).type);
    }
}
