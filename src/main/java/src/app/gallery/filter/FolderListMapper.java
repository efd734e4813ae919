package app.gallery.filter;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.util.SparseIntArray;

import androidx.arch.core.util.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.media.filetype.FileType;
import app.gallery.model.FolderItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a folder list into display items, keyed by position, and sets each folder's name.
 */
public final class FolderListMapper<I, O> implements Function {
    public final NewGalleryViewModel viewModel;

    public FolderListMapper(NewGalleryViewModel newGalleryViewModel) {
        this.viewModel = newGalleryViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        List<FolderItem> list = (List) obj;
        Intrinsics.checkNotNullExpressionValue(list, "folders");
        // FolderIdSelector supplies position as the key for this step.
        Iterable distinctFolders = CollectionsKt.distinctBy(list, FolderIdSelector.INSTANCE);
        Collection arrayList = new ArrayList(j.f.b.c.b.j.g.F(distinctFolders, 10));
        for (FolderItem folder : (Iterable<FolderItem>) distinctFolders) {
            FileType fileType;
            NewGalleryViewModel newGalleryViewModel = this.viewModel;
            int position = folder.position;
            String path = folder.name;
            String name = null;
            // A null path leaves name null unless the position has a type entry below.
            if (path != null) {
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
                name = m0.r.g.C(path, separator, null, 2);
            }
            // Folders with a known type are labelled with the type's title instead of their path.
            if (((SparseIntArray) newGalleryViewModel.sortOrder.getValue()).indexOfKey(position) >= 0) {
                Application application = newGalleryViewModel.app;
                int typeValue = ((SparseIntArray) newGalleryViewModel.sortOrder.getValue()).get(position);
                FileType[] values = FileType.values();
                int index = 0;
                // The search covers values[0] to values[2]; no match leaves fileType null, which
                // falls back to ROOT.
                while (true) {
                    if (index >= 3) {
                        fileType = null;
                        break;
                    }
                    fileType = values[index];
                    if (fileType.value == typeValue) {
                        break;
                    }
                    index++;
                }
                if (fileType == null) {
                    fileType = FileType.ROOT;
                }
                name = application.getString(fileType.titleRes);
            }
            // The folder is changed in place, so the items of the incoming list carry the new
            // names too.
            folder.name = name;
            arrayList.add(folder);
        }
        return (List) arrayList;
    }
}
