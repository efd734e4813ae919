/*
 * Shows file types as selectable tag rows in a RecyclerView list. Its diffing treats two entries
 * as one item when FileTypeIdentity finds their extensions equal. Each bind hands a TagItemView
 * the item and a new FileTypeClickListener holding that holder and item. The listener reaches back
 * through getAdapter() to the shared view model and to the single toast field, so the adapter
 * tracks only one toast at a time.
 */
package app.filetypes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.media.filetype.FileType;
import app.ui.TagItemView;

import androidx.recyclerview.widget.ListAdapter;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class FileTypeAdapter extends ListAdapter<FileType, FileTypeAdapter.FileTypeViewHolder> {
    public final ExtensionsViewModel viewModel;
    /**
     * Last toast shown by any row's click listener; the next non-blank tap cancels it before
     * acting.
     */
    public Toast toast;

    public final class FileTypeViewHolder extends RecyclerView.ViewHolder {
        public final TagItemView itemView;

        public FileTypeViewHolder(TagItemView view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "view");
            itemView = view;
        }

        // The adapter this holder belongs to, for listeners declared outside it.
        public FileTypeAdapter getAdapter() {
            return FileTypeAdapter.this;
        }
    }

    public FileTypeAdapter(ExtensionsViewModel viewModel) {
        super(AppUtilsKt.distinctComparator(FileTypeIdentity.INSTANCE));
        Intrinsics.checkNotNullParameter(viewModel, "viewModel");
        this.viewModel = viewModel;
        // Stable ids come from getItemId, which uses the item's hashCode.
        setHasStableIds(true);
    }

    @Override
    public void onBindViewHolder(FileTypeViewHolder fileTypeViewHolder, int i) {
        Intrinsics.checkNotNullParameter(fileTypeViewHolder, "holder");
        Object current = getItem(i);
        Intrinsics.checkNotNullExpressionValue(current, "getItem(position)");
        FileType fileType = (FileType) current;
        Intrinsics.checkNotNullParameter(fileType, "item");
        TagItemView view = fileTypeViewHolder.itemView;
        view.bind(fileType);
        // A new listener per bind, so a recycled view never keeps the previous item.
        view.setOnClickListener(new FileTypeClickListener(fileTypeViewHolder, fileType));
    }

    @Override
    public FileTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context context = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        TagItemView view = new TagItemView(context);
        return new FileTypeViewHolder(view);
    }

    @Override
    public long getItemId(int i) {
        return getItem(i).hashCode();
    }
}
