/*
 * Declares the data binding for the advanced filter bar. It keeps references to the bar's
 * animation view, count label, touch area, text input and option spinner, and leaves
 * setFilterViewModel to a subclass that stores the model and schedules a rebind. inflate builds
 * the bar from the view_advanced_filter layout using the default binding component.
 */
package app.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;
import com.gallenor.view.AdvancedFilterView;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the filter bar views and the FilterModel they show. The views are final and set once,
 * while filterViewModel is replaced only through setFilterViewModel.
 */
public abstract class FilterBinding extends ViewDataBinding {
    public static final int NONE = 0;
    public final LottieAnimationView imgChecked;
    public final TextView countView;
    public final View touchTarget;
    public AdvancedFilterView.FilterModel filterViewModel;
    public final TextInputEditText txtText;
    public final Spinner spinOptions;

    public abstract void setFilterViewModel(AdvancedFilterView.FilterModel filterModel);

    /**
     * The views arrive in a fixed order (animation, touch area, spinner, count label, text input)
     * that a subclass matches when casting its bindings array. i is passed on to ViewDataBinding
     * as the count of observed local fields.
     */
    public FilterBinding(Object obj, View view, int i, LottieAnimationView lottieAnimationView, View view2, Spinner spinner, TextView textView, TextInputEditText textInputEditText) {
        super(obj, view, i);
        this.imgChecked = lottieAnimationView;
        this.touchTarget = view2;
        this.spinOptions = spinner;
        this.countView = textView;
        this.txtText = textInputEditText;
    }

    public static FilterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.view_advanced_filter, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
