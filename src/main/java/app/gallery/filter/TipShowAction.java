/*
 * Shows the fragment's lazily created tip balloon, anchored to the filter view with the reset tip
 * text, and passes a TipBalloonAction built on this object so that action reaches the same
 * fragment.
 */
package app.gallery.filter;

import app.util.AppUtilsKt;

import com.gallenor.R;
import com.gallenor.view.AdvancedFilterView;
import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TipShowAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdvancedGalleryFragment fragment;
    public final AdvancedFilterView filterView;

    public TipShowAction(AdvancedGalleryFragment advancedGalleryFragment, AdvancedFilterView advancedFilterView) {
        super(0);
        this.fragment = advancedGalleryFragment;
        this.filterView = advancedFilterView;
    }

    @Override
    public Unit invoke() {
        AppUtilsKt.showAtAnchor((Balloon) this.fragment.filterModelLazy.getValue(), this.filterView, R.string.reset_tip_text, new TipBalloonAction(this));
        return Unit.INSTANCE;
    }
}
