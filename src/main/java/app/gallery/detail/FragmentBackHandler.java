/*
 * Two-argument callback with a Fragment receiver that forwards each panel state it receives to the
 * owning GalleryDetailFragment's applySection; it uses the receiver only for a null check.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Lambda;

public final class FragmentBackHandler extends Lambda<Unit> implements Function2<Fragment, SlideShowViewModel.PanelState, Unit> {
    public final GalleryDetailFragment owner;

    public FragmentBackHandler(GalleryDetailFragment galleryDetailFragment) {
        super(2);
        this.owner = galleryDetailFragment;
    }

    @Override
    public Unit invoke(Fragment obj, SlideShowViewModel.PanelState obj2) {
        Fragment fragment = (Fragment) obj;
        SlideShowViewModel.PanelState panelState = (SlideShowViewModel.PanelState) obj2;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        // Both arguments must be non-null, and a null receiver or state throws before applySection
        // runs.
        Intrinsics.checkNotNullParameter(panelState, "it");
        this.owner.applySection(panelState);
        return Unit.INSTANCE;
    }
}
