/*
 * Shows FileName entries in a RecyclerView and supplies the fast-scroll popup text. Items are
 * matched by absolute path through SamePathPredicate. Each submitted list first sets maxDepth from
 * AppUtilsKt.commonPrefixLength over the names, using FileNameExtractor, and getPopupText uses
 * that value when it formats the accent-stripped name. Rows whose file is a directory or null get
 * a folder icon and a listener that navigates through the view model. Other rows get a plain icon
 * and no listener.
 */
package app.ui.browseraw;

import me.zhanghai.android.fastscroll.PopupTextProvider;
import app.util.AppUtilsKt;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.FileName;
import app.lifecycle.StringUtils;

import com.airbnb.lottie.LottieAnimationView;

import java.io.File;
import java.util.List;

import kotlin.jvm.functions.Function1;

public final class FileBrowserAdapter extends ListAdapter<FileName, FileBrowserAdapter.BrowserViewHolder> implements PopupTextProvider {
    /**
     * Holds the commonPrefixLength result for the last list passed to the two-argument submitList.
     * It starts at 1 and is passed to capitalizePrefix for popup labels.
     */
    public int maxDepth;
    public final BrowseRawViewModel viewModel;

    // Label for the item at the given position, empty for the first one
    @Override
    public String getPopupText(int position) {
        if (position == 0) return "";
        else return StringUtils.capitalizePrefix(StringUtils.removeAccents(getItem(position).name), maxDepth);
    }

    public FileBrowserAdapter(final BrowseRawViewModel viewModel) {
        // Two items count as the same when their absolute paths are equal, and two null files also
        // match.
        super(AppUtilsKt.distinctComparator(SamePathPredicate.INSTANCE));
        this.viewModel = viewModel;
        // Stable ids come from getItemId, which uses FileName.hashCode, so items with equal hashes
        // share an id.
        this.setHasStableIds(true);
        maxDepth = 1;
    }

    /**
     * maxDepth is set before the list is handed to the diff, so popup text already follows the
     * incoming list while the diff runs.
     */
    @Override
    public void submitList(List<FileName> files, Runnable commitCallback) {
        Function1<FileName, String> nameExtractor = FileNameExtractor.INSTANCE;
        maxDepth = AppUtilsKt.commonPrefixLength(files, nameExtractor);
        super.submitList(files, commitCallback);
    }

    public long getItemId(int position) {
        FileName item = (FileName) this.getItem(position);
        return (long) item.hashCode();
    }

    public void onBindViewHolder(BrowserViewHolder holder, int position) {
        FileName item = getItem(position);
        holder.bind((FileName) item);
    }

    public BrowserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(2131492953, parent, false);
        return new BrowserViewHolder(itemView);
    }

    public final class BrowserViewHolder extends RecyclerView.ViewHolder {

        public final View itemView;
        public final ImageView iconView;
        public final LottieAnimationView checkView;
        public final TextView textView;
        /**
         * Gives the click listener a path back to the adapter's view model.
         */
        public final FileBrowserAdapter adapter = FileBrowserAdapter.this;


        public BrowserViewHolder(View view) {
            super(view);
            this.itemView = view;
            this.iconView = (ImageView) this.itemView.findViewById(2131296524);
            this.checkView = (LottieAnimationView) this.itemView.findViewById(2131296523);
            this.textView = (TextView) this.itemView.findViewById(2131296526);
        }

        public void bind(FileName item) {
            ImageView icon = this.iconView;
            // The icon and check view are reset on every bind, because holders are reused for
            // other rows.
            AppUtilsKt.setVisible(icon, true);
            LottieAnimationView check = this.checkView;
            AppUtilsKt.setVisible(check, false);
            TextView text = this.textView;
            text.setText((CharSequence) item.name);
            File file = item.file;
            // Only directories can be opened
            if (file == null || file.isDirectory()) {
                this.textView.setTextColor(
                        ContextCompat.getColorStateList(this.itemView.getContext(),
                                2131099771));
                this.iconView.setImageResource(2131231262);
                this.itemView.setOnClickListener(new BrowserClickListener(this, item));
                // Directories use 15sp text, plain files 14sp.
                text.setTextSize(15.0F);
            } else {
                this.iconView.setImageResource(2131230909);
                this.textView.setTextColor(
                        ContextCompat.getColor(this.itemView.getContext(),
                                2131099713));
                // The listener is cleared so that a reused holder that last showed a directory no
                // longer navigates when clicked.
                this.itemView.setOnClickListener(null);
                text.setTextSize(14.0F);
            }

        }
    }
}
