/*
 * Value object describing how a paged gallery list is queried: search text, sort order and
 * direction, favorites only, selected tags, a time filter and an errorSorting flag. equals,
 * hashCode and toString cover all seven fields, so two instances built from the same values
 * compare equal and hash alike. copy builds a new instance field by field under a bit mask.
 */
package app.gallery.ui;

import app.media.filetype.SortOrder;
import app.gallery.model.Tag;
import app.gallery.model.TimeFilter;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PagedListParams {

    public final String query;

    /**
     * This is the only non-final field. Reassigning it changes the instance's equals and hashCode
     * results, so an instance held as a map key or set element must keep its value.
     */
    public SortOrder sortBy;

    public final boolean inverseSorting;

    public final boolean showOnlyFavorite;

    public final List<Tag> selectedTags;

    public final TimeFilter timeFilter;

    public final boolean errorSorting;

    public PagedListParams(String str, SortOrder sortOrder, boolean z, boolean z2, List<Tag> list, TimeFilter timeFilter2, boolean z3) {
        Intrinsics.checkNotNullParameter(sortOrder, "sortBy");
        this.query = str;
        this.sortBy = sortOrder;
        this.inverseSorting = z;
        this.showOnlyFavorite = z2;
        this.selectedTags = list;
        this.timeFilter = timeFilter2;
        this.errorSorting = z3;
    }

    // Bits of the mask select which values are taken over from params.
    public static PagedListParams copy(PagedListParams params, String str, SortOrder sortOrder, boolean z, boolean z2, List list, TimeFilter timeFilter, boolean z3, int i) {
        // Mask bits 1, 2, 4, 8, 16, 32 and 64 map, in that order, to query, sortBy,
        // inverseSorting, showOnlyFavorite, selectedTags, timeFilter and errorSorting. With a bit
        // clear, a boolean takes the matching argument, while query, sortBy, selectedTags and
        // timeFilter become null. Example: mask 127 yields a copy equal to params; mask 123 (127
        // without 4) yields the same values except that inverseSorting equals z.
        String str2;
        SortOrder sortOrder2;
        boolean z4;
        boolean z5;
        List list2;
        TimeFilter timeFilter2;
        boolean z6;
        if ((i & 1) != 0) {
            str2 = params.query;
        } else {
            str2 = null;
        }
        if ((i & 2) != 0) {
            sortOrder2 = params.sortBy;
        } else {
            sortOrder2 = null;
        }
        if ((i & 4) != 0) {
            z4 = params.inverseSorting;
        } else {
            z4 = z;
        }
        if ((i & 8) != 0) {
            z5 = params.showOnlyFavorite;
        } else {
            z5 = z2;
        }
        if ((i & 16) != 0) {
            list2 = params.selectedTags;
        } else {
            list2 = null;
        }
        if ((i & 32) != 0) {
            timeFilter2 = params.timeFilter;
        } else {
            timeFilter2 = null;
        }
        if ((i & 64) != 0) {
            z6 = params.errorSorting;
        } else {
            z6 = z3;
        }
        // sortBy must not be null, so any mask without bit 2 throws here.
        Intrinsics.checkNotNullParameter(sortOrder2, "sortBy");
        return new PagedListParams(str2, sortOrder2, z4, z5, list2, timeFilter2, z6);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PagedListParams)) {
            return false;
        }
        PagedListParams other = (PagedListParams) obj;
        // Nullable fields are compared with areEqual, which treats two nulls as equal; booleans
        // are compared directly.
        return Intrinsics.areEqual(this.query, other.query) && Intrinsics.areEqual(this.sortBy, other.sortBy) && this.inverseSorting == other.inverseSorting && this.showOnlyFavorite == other.showOnlyFavorite && Intrinsics.areEqual(this.selectedTags, other.selectedTags) && Intrinsics.areEqual(this.timeFilter, other.timeFilter) && this.errorSorting == other.errorSorting;
    }

    @Override
    public int hashCode() {
        String str = this.query;
        // A 31-multiplier fold over the seven fields in declaration order, where null counts as 0
        // and each boolean as 1 or 0; int overflow wraps. Example: with only sortBy set, hash h,
        // and all booleans false, the result is h * 31^5 = h * 28629151.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        SortOrder sortOrder = this.sortBy;
        int i2 = (hashCode + (sortOrder != null ? sortOrder.hashCode() : 0)) * 31;
        int z = this.inverseSorting ? 1 : 0;
        int i5 = (i2 + (z != 0 ? 1 : z)) * 31;
        int z2 = this.showOnlyFavorite ? 1 : 0;
        int i7 = (i5 + (z2 != 0 ? 1 : z2)) * 31;
        List<Tag> list = this.selectedTags;
        int hashCode2 = (i7 + (list != null ? list.hashCode() : 0)) * 31;
        TimeFilter timeFilter = this.timeFilter;
        int i9 = (hashCode2 + (timeFilter != null ? timeFilter.hashCode() : 0)) * 31;
        int z3 = this.errorSorting ? 1 : 0;
        return i9 + (z3 == 0 ? z3 : 1);
    }

    @Override
    public String toString() {
        // Renders as PagedListParams(query=..., sortBy=..., ...), listing all seven fields in
        // declaration order.
        StringBuilder builder = new StringBuilder("PagedListParams(query=");
        builder.append(this.query);
        builder.append(", sortBy=");
        builder.append(this.sortBy);
        builder.append(", inverseSorting=");
        builder.append(this.inverseSorting);
        builder.append(", showOnlyFavorite=");
        builder.append(this.showOnlyFavorite);
        builder.append(", selectedTags=");
        builder.append(this.selectedTags);
        builder.append(", timeFilter=");
        builder.append(this.timeFilter);
        builder.append(", errorSorting=");
        builder.append(this.errorSorting);
        builder.append(")");
        return builder.toString();
    }
}
