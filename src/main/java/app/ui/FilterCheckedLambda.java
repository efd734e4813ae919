/*
 * Callback that records a new selected index in the filter model and updates the
 * AdvancedFilterView's check animation and touch handling to match. While hasSelection() is false
 * it installs a FilterTouchListener so touches open the options spinner; otherwise it removes that
 * touch listener.
 */
package app.ui;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.view.AdvancedFilterView;
import com.gallenor.view.AdvancedFilterView.FilterModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import unnamed.NoOpLottieFirstAction;

import app.util.AppUtilsKt;

public final class FilterCheckedLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    public final AdvancedFilterView filterView;
    public final FilterModel state;

    @Override
    public Unit invoke(Integer num) {
        int it = num.intValue();
        boolean z = true;
        boolean wasNoop = it == 0;
        FilterModel filterModel = this.state;
        if (!(filterModel.selectedIndex == 0)) {
            z = false;
        }
        // The animation gets 500 ms only when exactly one of the old and new index is 0: 0 to 3 or
        // 3 to 0 gives 500, while 2 to 3 or 0 to 0 gives 0.
        long duration = wasNoop ^ z ? 500 : 0;
        // The old index has to be read before this assignment, because the duration depends on it.
        filterModel.selectedIndex = it;
        if (filterModel.hasSelection()) {
            LottieAnimationView lottieAnimationView = this.filterView.binding.imgChecked;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.imgChecked");
            AppUtilsKt.animateHalfCycle(lottieAnimationView, true, duration, NoOpLottieFirstAction.PLAIN);
            this.filterView.binding.touchTarget.setOnTouchListener(null);
        } else {
            LottieAnimationView lottieAnimationView2 = this.filterView.binding.imgChecked;
            Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.imgChecked");
            AppUtilsKt.animateHalfCycle(lottieAnimationView2, false, duration, NoOpLottieFirstAction.ALT);
            this.filterView.binding.touchTarget.setOnTouchListener(new FilterTouchListener(this));
        }
        return Unit.INSTANCE;
    }

    public FilterCheckedLambda(AdvancedFilterView advancedFilterView, FilterModel filterModel) {
        super(1);
        this.filterView = advancedFilterView;
        this.state = filterModel;
    }
}
