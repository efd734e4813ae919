package app.filters;

import app.media.filetype.ActionRequest;

import m0.m.b.p;
import m0.m.c.i;

/**
 * A filter and a type entry never match. Type entries compare by type alone, so two entries of one
 * type with different filterIds count as one item.
 */
public final class FilterIdentity extends i implements p<ActionRequest, ActionRequest, Boolean> {
    public static final FilterIdentity INSTANCE = new FilterIdentity();

    public FilterIdentity() {
        super(2);
    }

    // Same item when both are filters with one id, or both are entries of one type.
    @Override
    public Object e(Object first, Object second) {
        ActionRequest oldItem = (ActionRequest) first;
        ActionRequest newItem = (ActionRequest) second;
        return ((oldItem instanceof ActionRequest.FilterItem) && (newItem instanceof ActionRequest.FilterItem) && ((ActionRequest.FilterItem) oldItem).navigation.filterId == ((ActionRequest.FilterItem) newItem).navigation.filterId) || ((oldItem instanceof ActionRequest.TypeItem) && (newItem instanceof ActionRequest.TypeItem) && ((ActionRequest.TypeItem) oldItem).type == ((ActionRequest.TypeItem) newItem).type);
    }
}
