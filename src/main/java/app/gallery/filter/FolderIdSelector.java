/*
 * Maps a folder item to its id; FolderListMapper passes the shared INSTANCE to distinctBy so
 * folders with equal ids count as duplicates.
 */
package app.gallery.filter;

import app.media.filetype.FileItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FolderIdSelector extends Lambda<Integer> implements Function1<FileItem, Integer> {
    public static final FolderIdSelector INSTANCE = new FolderIdSelector();

    public FolderIdSelector() {
        super(1);
    }

    @Override
    public Integer invoke(FileItem folder) {
        Intrinsics.checkNotNullParameter(folder, "$receiver");
        return folder.id;
    }
}
