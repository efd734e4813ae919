package app.filetypes;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.media.filetype.FileType;
import app.ui.TagItemView;

import i0.a0.b.u;
import app.util.AppUtilsKt;

import m0.m.c.h;

/**
 * Adapter for the file type list. Rows count as the same item when their extensions match, per
 * FileTypeIdentity.
 */
public final class FileTypeAdapter extends u {
    public final ExtensionsViewModel viewModel;
    public Toast toast;

    public final class FileTypeViewHolder extends RecyclerView.c0 {
        public final TagItemView itemView;

        public FileTypeViewHolder(TagItemView view) {
            super(view);
            h.e(view, "view");
            itemView = view;
        }

        // The adapter this holder belongs to, for listeners declared outside it.
        public FileTypeAdapter getAdapter() {
            return FileTypeAdapter.this;
        }
    }

    public FileTypeAdapter(ExtensionsViewModel viewModel) {
        super(AppUtilsKt.distinctComparator(FileTypeIdentity.INSTANCE));
        h.e(viewModel, "viewModel");
        this.viewModel = viewModel;
        o(true);
    }

    /**
     * Binds the item at this position to a recycled TagItemView.
     */
    @Override
    public void i(RecyclerView.c0 holder, int i) {
        FileTypeViewHolder fileTypeViewHolder = (FileTypeViewHolder) holder;
        h.e(fileTypeViewHolder, "holder");
        Object current = c_3.f.get(i);
        h.d(current, "getItem(position)");
        FileType fileType = (FileType) current;
        h.e(fileType, "item");
        TagItemView view = fileTypeViewHolder.itemView;
        view.bind(fileType);
        // The listener is replaced on every bind, so a reused view acts on the item it now shows,
        // not an earlier one.
        view.setOnClickListener(new FileTypeClickListener(fileTypeViewHolder, fileType));
    }

    @Override
    public RecyclerView.c0 j(ViewGroup viewGroup, int i) {
        h.e(viewGroup, "parent");
        Context context = viewGroup.getContext();
        h.d(context, "parent.context");
        TagItemView view = new TagItemView(context, null, 0, 6);
        return new FileTypeViewHolder(view);
    }

    /**
     * The row id comes from the item's hashCode, so two items with equal hash codes share an id.
     */
    @Override
    public long e(int i) {
        return c_3.f.get(i).hashCode();
    }
}
