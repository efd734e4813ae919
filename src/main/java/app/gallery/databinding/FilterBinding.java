package app.gallery.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.view.AdvancedFilterView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the filter bar views and the FilterModel they show. The views are final and set once,
 * while filterState is replaced only through setFilterState.
 */
public abstract class FilterBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LottieAnimationView animationView;
    public final TextView countView;
    public final View dividerView;
    public AdvancedFilterView.FilterModel filterState;
    public final TextInputEditText queryInput;
    public final Spinner sortSpinner;

    public abstract void setFilterState(AdvancedFilterView.FilterModel filterModel);

    /**
     * The views are positional arguments, so this order must match the casts in the subclass's
     * super call.
     */
    public FilterBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView, View view2, Spinner spinner, TextView textView, TextInputEditText textInputEditText) {
        super(obj, view, i);
        this.animationView = lottieAnimationView;
        this.dividerView = view2;
        this.sortSpinner = spinner;
        this.countView = textView;
        this.queryInput = textInputEditText;
    }
}
