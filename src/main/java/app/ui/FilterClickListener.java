/*
 * Click handler for an AdvancedFilterView that first hides the keyboard. If the model has a
 * selection, it runs a 500 ms fade on the options spinner with a SpinnerSelector built from 0;
 * otherwise it opens the spinner.
 */
package app.ui;

import android.app.Activity;
import android.view.View;
import android.widget.Spinner;

import app.lifecycle.ContextExtKt;
import app.lifecycle.SpinnerSelector;
import app.util.AppUtilsKt;

import com.gallenor.view.AdvancedFilterView;
import com.gallenor.view.AdvancedFilterView.FilterModel;

import kotlin.jvm.internal.Intrinsics;

public final class FilterClickListener implements View.OnClickListener {
    public final AdvancedFilterView filterView;
    public final FilterModel state;

    @Override
    public final void onClick(View view) {
        Activity activity = ContextExtKt.findActivity(this.filterView.getContext());
        if (activity != null) {
            AppUtilsKt.hideKeyboard(activity);
        }
        // The early return keeps the branches exclusive, so a click made while there is a
        // selection does not reach performClick.
        if (this.state.hasSelection()) {
            Spinner spinner = this.filterView.binding.spinOptions;
            Intrinsics.checkNotNullExpressionValue(spinner, "binding.spinOptions");
            Intrinsics.checkNotNullParameter(spinner, "$this$setSelectionAnimated");
            AppUtilsKt.fadeAnimateDo(spinner, 500L, new SpinnerSelector(0));
            return;
        }
        this.filterView.binding.spinOptions.performClick();
    }

    public FilterClickListener(AdvancedFilterView advancedFilterView, FilterModel filterModel) {
        this.filterView = advancedFilterView;
        this.state = filterModel;
    }
}
