/*
 * Toggles one file type's selection when its row is tapped. A blank extension instead opens a
 * dialog whose neutral button runs ClearOtherExtListener and whose negative button just dismisses
 * it. Otherwise the shared toast is cancelled and the extension is added to or removed from the
 * view model's mutable list. That list is then posted back to selectedExtensions, and the item is
 * given the new state and rebound with selection animation on.
 */
package app.filetypes;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.media.filetype.FileType;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;

import java.util.List;
import java.util.Objects;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FileTypeClickListener implements View.OnClickListener {
    public final FileType item;
    public final FileTypeAdapter.FileTypeViewHolder holder;

    public FileTypeClickListener(FileTypeAdapter.FileTypeViewHolder viewHolder, FileType fileType) {
        this.holder = viewHolder;
        this.item = fileType;
    }

    @Override
    public final void onClick(View view) {
        if (StringsKt.isBlank(item.extension)) {
            // Blank extension: ask before turning off the "other" extensions entry.
            FileTypeAdapter fileTypeAdapter = holder.getAdapter();
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Objects.requireNonNull(fileTypeAdapter);
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setMessage(2131820887);
            builder.setNegativeButton(2131820672, null);
            builder.setNeutralButton(2131820708, new ClearOtherExtListener(fileTypeAdapter));
            builder.show();
            return;
        }
        // Cancelled on every non-blank tap, so an earlier warning disappears even when this tap
        // succeeds.
        Toast previousToast = holder.getAdapter().toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        // The wanted new state is the opposite of the item's current one.
        boolean selected = !item.isSelected();
        if (selected) {
            ExtensionsViewModel extensionsViewModel = holder.getAdapter().viewModel;
            FileType fileType = item;
            Objects.requireNonNull(extensionsViewModel);
            Intrinsics.checkNotNullParameter(fileType, "fileType");
            List<String> selectedExtensions = extensionsViewModel.getMutableSelectedExtensions();
            boolean added = false;
            // At most 33 extensions may be selected: with 32 already chosen the add goes through
            // and makes 33, while with 33 it is refused.
            if (selectedExtensions.size() < 33) {
                selectedExtensions.add(fileType.extension);
                extensionsViewModel.selectedExtensions.setValue(selectedExtensions);
                // The cache job starts only for an extension that was actually added. The view
                // model scope runs it at once, so the item must already read as selected.
                fileType.setSelected(true);
                BuildersKt.launch(ViewModelKt.getViewModelScope(extensionsViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> AddToCustomFileTypeCacheCoroutineKt.addToCustomFileTypeCacheCoroutine(extensionsViewModel, fileType, continuation));
                added = true;
            }
            // A refused add shows a toast, saved on the adapter for the next tap to cancel, and
            // returns before the item's state or view changes.
            if (!added) {
                holder.getAdapter().toast = Toast.makeText(holder.itemView.getContext(), 2131820762, 1);
                holder.getAdapter().toast.show();
                return;
            }
        } else {
            ExtensionsViewModel extensionsViewModel2 = holder.getAdapter().viewModel;
            String extension = item.extension;
            Objects.requireNonNull(extensionsViewModel2);
            Intrinsics.checkNotNullParameter(extension, "fileType");
            List<String> selectedExtensions2 = extensionsViewModel2.getMutableSelectedExtensions();
            // remove drops only the first equal string; no size check applies on this path.
            selectedExtensions2.remove(extension);
            extensionsViewModel2.selectedExtensions.setValue(selectedExtensions2);
        }
        // Set before rebinding, so bind sees the new state and animates the change.
        item.setAnimateSelection(true);
        item.setSelected(selected);
        holder.itemView.bind(item);
    }
}
