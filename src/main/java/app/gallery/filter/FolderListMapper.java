/*
 * Prepares a folder list for display: it drops items whose id repeats, then gives each remaining
 * item a display name. The name is the last path segment, or a localized title from FolderAlias
 * when the view model's folder alias table holds the folder's id. The same FileItem objects are
 * changed in place and returned in a new list, in their original order.
 */
package app.gallery.filter;

import kotlin.collections.CollectionsKt;

import android.app.Application;
import android.util.SparseIntArray;

import androidx.arch.core.util.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.media.filetype.FileItem;
import app.media.filetype.FolderAlias;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class FolderListMapper<I, O> implements Function {
    public final NewGalleryViewModel viewModel;

    public FolderListMapper(NewGalleryViewModel newGalleryViewModel) {
        this.viewModel = newGalleryViewModel;
    }

    @Override
    public final Object apply(Object obj) {
        List<FileItem> list = (List) obj;
        // A null list fails at this check rather than later in the loop.
        Intrinsics.checkNotNullExpressionValue(list, "folders");
        // FolderIdSelector supplies the id as the key for this step.
        Iterable distinctFolders = CollectionsKt.distinctBy(list, FolderIdSelector.INSTANCE);
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(distinctFolders, 10));
        // distinctBy has kept the first item for each id, so for two entries with id 5 only the
        // earlier one is named and returned.
        for (FileItem folder : (Iterable<FileItem>) distinctFolders) {
            FolderAlias fileType;
            NewGalleryViewModel newGalleryViewModel = this.viewModel;
            int position = folder.id;
            String path = folder.path;
            String name = null;
            if (path != null) {
                String separator = File.separator;
                Intrinsics.checkNotNullExpressionValue(separator, "File.separator");
                // Text after the last separator, or the whole path when there is none:
                // "/storage/DCIM" gives "DCIM", and "Camera" stays "Camera"; a null path leaves
                // the name null.
                name = StringsKt.substringAfterLast(path, separator, path);
            }
            // Folders with a known type are labelled with the type's title instead of their path.
            if (newGalleryViewModel.getFolderAliases().indexOfKey(position) >= 0) {
                Application application = newGalleryViewModel.getAppFilterApp();
                int typeValue = newGalleryViewModel.getFolderAliases().get(position);
                FolderAlias[] values = FolderAlias.values();
                int index = 0;
                while (true) {
                    // Only the first three FolderAlias constants are compared by code; no match
                    // falls back to ROOT, so a listed id always gets a title.
                    if (index >= 3) {
                        fileType = null;
                        break;
                    }
                    fileType = values[index];
                    if (fileType.code == typeValue) {
                        break;
                    }
                    index++;
                }
                if (fileType == null) {
                    fileType = FolderAlias.ROOT;
                }
                name = application.getString(fileType.titleRes);
            }
            // Written back even when null, so any earlier name on the item is replaced.
            folder.name = name;
            arrayList.add(folder);
        }
        return (List) arrayList;
    }
}
