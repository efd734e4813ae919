/*
 * Handles a tap on position i of a list of sort orders, and acts only while the gallery fragment's
 * isSelecting is true. The chosen SortOrder is stored in the view model and its label is shown.
 * Sorting is then reapplied through GalleryFragment.applySort with the current inverse flag and
 * the setup's direction, order and icon views.
 */
package app.gallery.ui;

import app.media.filetype.SortOrder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class GalleryItemClick extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final GalleryFragmentSetup setup;
    public final List items;

    public GalleryItemClick(GalleryFragmentSetup galleryFragmentSetup, List list) {
        super(1);
        this.setup = galleryFragmentSetup;
        this.items = list;
    }

    @Override
    public Unit invoke(Integer num) {
        int i = num.intValue();
        if (this.setup.galleryFragment.isSelecting) {
            // Elements are cast to SortOrder one by one, and i must be a valid index into items or
            // get throws.
            SortOrder sortOrder = (SortOrder) this.items.get(i);
            this.setup.galleryFragment.getViewModel().sortOrder.setValue(sortOrder);
            this.setup.sortOrderView.setText(sortOrder.getLabelRes());
            GalleryFragment galleryFragment = this.setup.galleryFragment;
            Boolean value = (Boolean) galleryFragment.getViewModel().inverseSorting.getValue();
            // A null inverseSorting is treated as false, so applySort receives a plain boolean.
            if (value == null) {
                value = Boolean.FALSE;
            }
            Intrinsics.checkNotNullExpressionValue(value, "galleryViewModel.inverseSorting.value ?: false");
            GalleryFragment.applySort(galleryFragment, sortOrder, value.booleanValue(), this.setup.sortDirectionView, this.setup.sortOrderView, this.setup.sortIconView, false);
        }
        return Unit.INSTANCE;
    }
}
