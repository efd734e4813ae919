/*
 * Adapter for the breadcrumb list. Each FileName is shown by its name. The entry whose file equals
 * the view model's current directory is drawn bold, at 15sp and without a listener. The other
 * entries are drawn at 14sp and get a FileClickListener that navigates to their file. Items are
 * matched by file.
 */
package app.ui.browseraw;

import app.util.AppUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.FileName;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileListAdapter extends ListAdapter<FileName, FileListAdapter.FileViewHolder> {
    public final BrowseRawViewModel viewModel;

    public FileListAdapter(BrowseRawViewModel viewModel) {

        super(new DiffUtil.ItemCallback<FileName>() {

            public boolean areItemsTheSame(FileName oldItem, FileName newItem) {
                // Intrinsics.areEqual accepts nulls, so two entries with null files count as the
                // same item.
                return Intrinsics.areEqual(oldItem.file, newItem.file);
            }

            public boolean areContentsTheSame(FileName oldItem, FileName newItem) {
                // Returning false makes every matched item rebind after a diff. The highlight
                // depends on the current directory rather than on the item, so it would go stale
                // if unchanged items were skipped.
                return false;
            }
        });
        this.viewModel = viewModel;
        // Stable ids come from FileName.hashCode through getItemId.
        this.setHasStableIds(true);
    }

    public long getItemId(int position) {
        FileName item = (FileName) this.getItem(position);
        return (long) item.hashCode();
    }

    public void onBindViewHolder(FileViewHolder holder, int position) {
        Object item = this.getItem(position);
        holder.bind((FileName) item );
    }

    public FileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131492952, parent, false);
        return new FileViewHolder(itemView);
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final View itemView;
        public final TextView textView;
        public final FileListAdapter adapter = FileListAdapter.this;

        public FileViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.textView = (TextView) this.itemView.findViewById(2131296541);
        }

        public final void bind(FileName item) {
            TextView text = this.textView;
            text.setText((CharSequence) item.name);
            // The entry of the current directory is highlighted and not clickable
            if (Intrinsics.areEqual(item.file,
                    (File) FileListAdapter.this.viewModel.getCurrentDirectory()
                            .getValue())) {
                // While the current directory is null, only entries with a null file take this
                // branch.
                AppUtilsKt.setBoldIf(text, true);
                text.setTextSize(15.0F);
                this.textView.setTextColor(
                        ContextCompat.getColor(this.itemView.getContext(),
                                2131099715));
                // Clearing the listener makes the current entry inert and removes any listener
                // left by an earlier bind of this holder.
                this.itemView.setOnClickListener(null);
            } else {
                AppUtilsKt.setBoldIf(text, false);
                text.setTextSize(14.0F);
                this.textView.setTextColor(
                        ContextCompat.getColorStateList(this.itemView.getContext(),
                                2131099771));
                // Each bind creates a new listener tied to this holder and item.
                this.itemView.setOnClickListener(new FileClickListener(this, item));
            }
        }
    }
}
