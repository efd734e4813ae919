/*
 * Restores the search view after its overlay: hides the overlay and moves both views back to zero
 * horizontal offset. When the search text is empty, it also focuses the field and opens the
 * keyboard.
 */
package app.gallery.ui;

import androidx.fragment.app.FragmentActivity;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchViewReset extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryFragment galleryFragment;

    public SearchViewReset(GalleryFragment galleryFragment) {
        super(0);
        this.galleryFragment = galleryFragment;
    }

    @Override
    public Unit invoke() {
        AppUtilsKt.setVisible(GalleryFragment.accessSearchOverlay(galleryFragment), false);
        // Both translations are reset so that neither view stays shifted sideways.
        GalleryFragment.accessSearchView(galleryFragment).setTranslationX(0.0f);
        GalleryFragment.accessSearchOverlay(galleryFragment).setTranslationX(0.0f);
        CharSequence text = GalleryFragment.accessSearchView(galleryFragment).getText();
        Intrinsics.checkNotNullExpressionValue(text, "searchView.text");
        // An empty field gets focus and the keyboard; a field that already has text keeps its
        // current focus and keyboard state.
        if (text.length() == 0) {
            GalleryFragment.accessSearchView(galleryFragment).requestFocus();
            FragmentActivity requireActivity = galleryFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            AppUtilsKt.showKeyboard(requireActivity, GalleryFragment.accessSearchView(galleryFragment));
        }
        return Unit.INSTANCE;
    }
}
