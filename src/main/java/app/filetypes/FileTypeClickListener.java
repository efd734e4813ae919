package app.filetypes;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.media.filetype.FileType;

import i0.b.a.j_2;

import java.util.List;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import m0.r.g;

/**
 * Handles a tap on one file type row, using the item and holder captured when the row was bound.
 */
public final class FileTypeClickListener implements View.OnClickListener {
    public final FileType item;
    public final FileTypeAdapter.FileTypeViewHolder holder;

    public FileTypeClickListener(FileTypeAdapter.FileTypeViewHolder viewHolder, FileType fileType) {
        this.holder = viewHolder;
        this.item = fileType;
    }

    @Override
    public final void onClick(View view) {
        if (g.m(item.extension)) {
            // Blank extension: ask before turning off the "other" extensions entry.
            FileTypeAdapter fileTypeAdapter = holder.getAdapter();
            Context context = holder.itemView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "view.context");
            Objects.requireNonNull(fileTypeAdapter);
            j_2.a builder = new j_2.a(context);
            builder.c(2131820887);
            builder.d(2131820672, null);
            builder.e(2131820708, new ClearOtherExtListener(fileTypeAdapter));
            builder.i();
            return;
        }
        // Any toast still showing from an earlier tap is cancelled first, so repeated taps do not
        // stack messages.
        Toast previousToast = holder.getAdapter().toast;
        if (previousToast != null) {
            previousToast.cancel();
        }
        boolean selected = !item.selected;
        if (selected) {
            ExtensionsViewModel extensionsViewModel = holder.getAdapter().viewModel;
            FileType fileType = item;
            Objects.requireNonNull(extensionsViewModel);
            Intrinsics.checkNotNullParameter(fileType, "fileType");
            List<String> selectedExtensions = extensionsViewModel.getSelectedExtensions();
            boolean added = false;
            // An extension is added only while fewer than 33 are selected, so at most 33 can be
            // selected. With 33 already selected, the tap shows a toast and changes nothing.
            if (selectedExtensions.size() < 33) {
                selectedExtensions.add(fileType.extension);
                extensionsViewModel.selectedExtensions.j(selectedExtensions);
                // The cache job starts only for an extension that was actually added.
                j.f.b.c.b.j.g.Y0(androidx.lifecycle.ViewModelKt.getViewModelScope(extensionsViewModel), null, null, new CacheFileTypeJob(extensionsViewModel, fileType, null), 3, null);
                added = true;
            }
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
            List<String> selectedExtensions2 = extensionsViewModel2.getSelectedExtensions();
            // This removes the first matching entry. If the extension is absent, the list is
            // re-posted unchanged.
            selectedExtensions2.remove(extension);
            extensionsViewModel2.selectedExtensions.j(selectedExtensions2);
        }
        // The flags change only after the view model took the change. The limit path returns
        // before this, so the row keeps its old state.
        item.changed = true;
        item.selected = selected;
        holder.itemView.bind(item);
    }
}
