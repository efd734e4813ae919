package app.gallery.filter;

import app.gallery.model.FolderItem;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Returns a folder's position as its key; it holds no state, so the one INSTANCE is shared.
 */
public final class FolderIdSelector extends Lambda implements Function1<FolderItem, Integer> {
    public static final FolderIdSelector INSTANCE = new FolderIdSelector();

    public FolderIdSelector() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        FolderItem folder = (FolderItem) obj;
        Intrinsics.checkNotNullParameter(folder, "$receiver");
        return folder.position;
    }
}
