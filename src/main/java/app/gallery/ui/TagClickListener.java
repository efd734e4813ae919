/*
 * Click handler for a tag chip in the quick-filter strip. It adds the tag to the current selection
 * through addTagToSelected, then shows a message with the affected count and an action that
 * removes the tag again. The filter must be a ListItem.RecordItem, or the cast throws.
 */
package app.gallery.ui;

import android.view.View;

import app.gallery.model.ListItem;
import app.gallery.model.Tag;

import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TagClickListener implements View.OnClickListener {

    public final GalleryListAdapter2.ItemViewHolder parent;

    public final ListItem filter;

    public TagClickListener(GalleryListAdapter2.ItemViewHolder itemViewHolder, ListItem listItem) {
        this.parent = itemViewHolder;
        this.filter = listItem;
    }

    @Override
    public final void onClick(View view) {
        GalleryViewModel viewModel = this.parent.this$0.viewModel;
        Tag tag = ((ListItem.RecordItem) this.filter).item;
        Objects.requireNonNull(viewModel);
        Intrinsics.checkNotNullParameter(tag, "tag");
        int i = 0;
        // The tag is added only when some items are selected and a file filter is set; otherwise
        // the message still appears, with a count of 0. Example: three selected items give a count
        // of 3.
        if (!viewModel.selectedIds.isEmpty() && viewModel.fileFilter.getValue() != null) {
            viewModel.addTagToSelected(tag);
            i = viewModel.selectedIds.size();
        }
        // Reads the view model and the tag from the listener's fields when invoked, not when
        // created, and removes that tag from the selection.
        final class RemoveTagAction extends Lambda<Unit> implements Function0<Unit> {
            public RemoveTagAction() {
                super(0);
            }

            @Override // kotlin.jvm.functions.Function0
            public Unit invoke() {
                TagClickListener listener = TagClickListener.this;
                GalleryViewModel model = listener.parent.this$0.viewModel;
                Tag selectedTag = ((ListItem.RecordItem) listener.filter).item;
                Objects.requireNonNull(model);
                Intrinsics.checkNotNullParameter(selectedTag, "tag");
                model.removeTagFromSelected(selectedTag);
                return Unit.INSTANCE;
            }
        }
        this.parent.this$0.fragment.showMessage(1, i, true, 2131821449, new RemoveTagAction());
    }
}
