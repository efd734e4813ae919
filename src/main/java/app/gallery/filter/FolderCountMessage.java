/*
 * Shows a snackbar counting folders once a list of them arrives, with a SubmitListAction built
 * from the same list as its action. A null or empty list leaves the screen unchanged and still
 * returns Unit.
 */
package app.gallery.filter;

import androidx.fragment.app.Fragment;

import java.util.List;

import app.gallery.GalleryActivity;
import app.media.filetype.FileItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FolderCountMessage extends Lambda<Unit> implements Function2<Fragment, List<? extends FileItem>, Unit> {
    public final AdvancedGalleryFragment fragment;
    public final NewGalleryViewModel viewModel;

    public FolderCountMessage(AdvancedGalleryFragment advancedGalleryFragment, NewGalleryViewModel newGalleryViewModel) {
        super(2);
        this.fragment = advancedGalleryFragment;
        this.viewModel = newGalleryViewModel;
    }

    @Override
    public Unit invoke(Fragment obj, List<? extends FileItem> obj2) {
        String quantityString;
        Fragment fragment = (Fragment) obj;
        List list = (List) obj2;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        if (!(list == null || list.isEmpty())) {
            int size = list.size();
            Object[] objArr = new Object[1];
            objArr[0] = Integer.valueOf(size);
            // Plural string: size picks the quantity form and is also its only format argument, so
            // a list of 3 folders yields the text for 3.
            quantityString = fragment.getResources().getQuantityString(2131689472, size, objArr);
            Intrinsics.checkNotNullExpressionValue(quantityString, "resources.getQuantityStr…red_folder, count, count)");
            AdvancedGalleryFragment advancedGalleryFragment = this.fragment;
            // The snackbar action receives this object and the list it was counted from.
            advancedGalleryFragment.getGalleryActivity().showSnackbar(quantityString, new SubmitListAction(this, list));
        }
        return Unit.INSTANCE;
    }
}
