/*
 * Receives the file type list for a fragment and hands it to the adapter, with a ScrollResetTask
 * as submitList's callback. That task uses this object's recyclerView, fragment and listAdapter to
 * scroll to the top and report the filterTipCount rows as inserted before clearing that count.
 */
package app.gallery.filter;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.media.filetype.FileType;
import app.filetypes.FileTypeAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FolderListObserver extends Lambda<Unit> implements Function2<Fragment, List<? extends FileType>, Unit> {
    public final AdvancedGalleryFragment fragment;
    /**
     * Also read by ScrollResetTask, which calls notifyItemRangeInserted on it.
     */
    public final FileTypeAdapter listAdapter;
    public final RecyclerView recyclerView;

    public FolderListObserver(AdvancedGalleryFragment advancedGalleryFragment, FileTypeAdapter fileTypeAdapter, RecyclerView recyclerView) {
        super(2);
        this.fragment = advancedGalleryFragment;
        this.listAdapter = fileTypeAdapter;
        this.recyclerView = recyclerView;
    }

    @Override
    public Unit invoke(Fragment fragment, List<? extends FileType> obj2) {
        List<FileType> list = (List<FileType>) obj2;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        Intrinsics.checkNotNullParameter(list, "it");
        FileTypeAdapter adapter = this.listAdapter;
        // A null list fails the check above and never reaches the adapter.
        adapter.submitList(list, new ScrollResetTask(this));
        return Unit.INSTANCE;
    }
}
