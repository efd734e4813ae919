/*
 * Keeps txtText in two-way sync with the filter model's text LiveData and shows the model's
 * default index in countView. Setters and LiveData callbacks only OR bits into mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the same lock and
 * pushes only the affected values to the views. Text typed by the user flows back through the
 * inverse listener, which the first full rebind installs as the text watcher.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.view.AdvancedFilterView;
import com.google.android.material.textfield.TextInputEditText;

public class FilterBindingImpl2 extends FilterBinding {
    /**
     * Writes edits in txtText back to filterViewModel.text. They are ignored when no filter model
     * or text LiveData is set.
     */
    public InverseBindingListener queryInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Runs on every text change once attached, and reads the text from the view itself
            // rather than from a cached value.
            String text = TextViewBindingAdapter.getTextString(FilterBindingImpl2.this.txtText);
            AdvancedFilterView.FilterModel filterModel = FilterBindingImpl2.this.filterViewModel;
            if (filterModel != null) {
                MutableLiveData<String> textData = filterModel.text;
                if (textData != null) {
                    textData.setValue(text);
                }
            }
        }
    };
    /**
     * Starts at -1 so every bit reads as dirty until the constructor narrows it to the full-rebind
     * bit 4.
     */
    public long mDirtyFlags = -1;

    public FilterBindingImpl2(DataBindingComponent bindingComponent, View[] roots) {
        this(bindingComponent, roots, collectBindings(bindingComponent, roots));
    }

    private FilterBindingImpl2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Index order comes from mapBindings: 0 animation, 1 count label, 2 touch area, 3 text
        // input, 4 spinner. The 1 tells the base class that one LiveData slot is observed.
        super(bindingComponent, roots[0], 1, (LottieAnimationView) bindings[0], (View) bindings[2], (Spinner) bindings[4], (TextView) bindings[1], (TextInputEditText) bindings[3]);
        this.imgChecked.setTag(null);
        this.touchTarget.setTag(null);
        this.spinOptions.setTag(null);
        this.countView.setTag(null);
        this.txtText.setTag(null);
        // Each root carries this binding under the dataBinding tag, so the library can find it
        // from any of the root views.
        for (View root : roots) {
            root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        }
        // Setting only bit 4 makes the first executeBindings refresh every view and attach the
        // text watcher once.
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    // Maps the views of every root into one bindings array
    private static Object[] collectBindings(DataBindingComponent bindingComponent, View[] roots) {
        return ViewDataBinding.mapBindings(bindingComponent, roots, 5, null, null);
    }

    /**
     * Bits: 1 = text value, 2 = filterViewModel, 4 = full rebind.
     */
    @Override
    public void executeBindings() {
        MutableLiveData<String> mutableLiveData;
        String str;
        long dirtyFlags;
        // Flags are copied and cleared under the lock, so a bit set by another thread while the
        // views update is kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AdvancedFilterView.FilterModel filterModel = this.filterViewModel;
        int defaultIndex = 0;
        if ((7 & dirtyFlags) != 0) {
            // Example: a text change alone leaves dirtyFlags at 1, so 6 & 1 is 0. defaultIndex is
            // not read and countView is left alone, while the text below is still refreshed.
            if ((6 & dirtyFlags) != 0 && filterModel != null) {
                defaultIndex = filterModel.getDefaultIndex();
            }
            if (filterModel != null) {
                mutableLiveData = filterModel.text;
            } else {
                mutableLiveData = null;
            }
            // Re-registering slot 0 on each pass moves the observer to the current model's text,
            // and passing null drops it when no model is set. Later changes come back through
            // onFieldChange with id 0.
            updateLiveDataRegistration(0, mutableLiveData);
            str = mutableLiveData != null ? mutableLiveData.getValue() : null;
        } else {
            str = null;
        }
        if ((dirtyFlags & 6) != 0) {
            this.countView.setText(defaultIndex);
        }
        if ((dirtyFlags & 7) != 0) {
            TextViewBindingAdapter.setText(this.txtText, str);
        }
        if ((4 & dirtyFlags) != 0) {
            // Only on a full rebind, so the same watcher is not added again on each text or model
            // change.
            TextViewBindingAdapter.setTextWatcher(this.txtText, null, null, null, this.queryInputandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any non-zero bit, including the initial full-rebind bit, counts as pending.
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing them, since bit 4 alone falls inside every mask
            // in executeBindings and also re-adds the watcher.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered LiveData, the model's text.
        if (localFieldId != 0) {
            return false;
        }
        return onChangeFilterStateText((MutableLiveData) object, fieldId);
    }

    private boolean onChangeFilterStateText(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Only marks the text as dirty. A true return lets the base class schedule the rebind.
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 1 is filterViewModel, and the same id goes to notifyPropertyChanged.
        if (1 != variableId) {
            return false;
        }
        setFilterViewModel((AdvancedFilterView.FilterModel) variable);
        return true;
    }

    @Override
    public void setFilterViewModel(AdvancedFilterView.FilterModel filterState2) {
        // Bit 2 makes the next pass re-read both the default index and the text, since the text
        // LiveData belongs to the new model.
        this.filterViewModel = filterState2;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        requestRebind();
    }
}
