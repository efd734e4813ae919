/*
 * Binds four advanced-filter views one way to the name, size, path and age FilterModel LiveData of
 * a NewGalleryViewModel. Each LiveData has its own observed slot and dirty bit (1, 2, 4, 8). Bit
 * 16 means the model was replaced through setVariable, and bit 32 means a full rebind from the
 * constructor or invalidateAll. executeBindings takes and clears the bits, re-registers only the
 * LiveData whose mask matches, and hands each view its current model, which may be null.
 */
package app.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;

import com.gallenor.view.AdvancedFilterView;

import app.gallery.filter.NewGalleryViewModel;


public class FilterBindingImpl extends BaseFilterBinding {
    /**
     * Maps the one untagged view id, the title text, to slot 5; slots 0 to 4 are found through
     * their binding tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;
    public final LinearLayout rootLayout;

    public FilterBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private FilterBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 4 is the number of observed LiveData slots: 0 name, 1 size, 2 path, 3 age. Binding
        // slot 4 goes to age, 1 to name, 2 to path and 3 to size.
        super(bindingComponent, view, 4, (AdvancedFilterView) bindings[4], (AdvancedFilterView) bindings[1], (AdvancedFilterView) bindings[2], (AdvancedFilterView) bindings[3], (TextView) bindings[5]);
        this.advancedFilterAge.setTag(null);
        this.advancedFilterName.setTag(null);
        this.advancedFilterPath.setTag(null);
        this.advancedFilterSize.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 32 alone matches every mask, so the first pass registers all four LiveData and
            // sets every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        AdvancedFilterView.FilterModel ageModel;
        AdvancedFilterView.FilterModel pathModel;
        AdvancedFilterView.FilterModel sizeModel;
        AdvancedFilterView.FilterModel nameModel;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewGalleryViewModel newGalleryViewModel = this.viewModel;
        AdvancedFilterView.FilterModel ageValue = null;
        // 63 covers all six bits; with none set, no view is touched.
        if ((dirty & 63) == 0) {
            nameModel = null;
            sizeModel = null;
            pathModel = null;
            ageModel = null;
        } else {
            // Each mask is 48 (16|32) plus one field bit: 49 name, 50 size, 52 path, 56 age.
            // Example: a new sizeFilter value makes onFieldChange set bit 2, so dirty is 2. Only
            // 2&50 is non-zero, so only slot 1 is re-registered and only advancedFilterSize is
            // refreshed.
            boolean nameChanged = (dirty & 49) != 0;
            if (nameChanged) {
                LiveData<AdvancedFilterView.FilterModel> nameLiveData = newGalleryViewModel != null ? newGalleryViewModel.nameFilter : null;
                // With no model this registers null, which drops any observer left on the previous
                // model's nameFilter.
                updateLiveDataRegistration(0, nameLiveData);
                nameModel = nameLiveData != null ? nameLiveData.getValue() : null;
            } else {
                nameModel = null;
            }
            boolean sizeChanged = (dirty & 50) != 0;
            if (sizeChanged) {
                LiveData<AdvancedFilterView.FilterModel> sizeLiveData = newGalleryViewModel != null ? newGalleryViewModel.sizeFilter : null;
                updateLiveDataRegistration(1, sizeLiveData);
                sizeModel = sizeLiveData != null ? sizeLiveData.getValue() : null;
            } else {
                sizeModel = null;
            }
            boolean pathChanged = (dirty & 52) != 0;
            if (pathChanged) {
                LiveData<AdvancedFilterView.FilterModel> pathLiveData = newGalleryViewModel != null ? newGalleryViewModel.pathFilter : null;
                updateLiveDataRegistration(2, pathLiveData);
                pathModel = pathLiveData != null ? pathLiveData.getValue() : null;
            } else {
                pathModel = null;
            }
            if ((dirty & 56) != 0) {
                LiveData<AdvancedFilterView.FilterModel> ageLiveData = newGalleryViewModel != null ? newGalleryViewModel.ageFilter : null;
                updateLiveDataRegistration(3, ageLiveData);
                if (ageLiveData != null) {
                    ageValue = ageLiveData.getValue();
                }
                ageModel = ageValue;
            } else {
                ageModel = null;
            }
        }
        if ((dirty & 56) != 0) {
            // A model that is null, because the view model or the LiveData value is missing, is
            // passed on as null.
            this.advancedFilterAge.setFilterViewModel(ageModel);
        }
        if ((dirty & 49) != 0) {
            this.advancedFilterName.setFilterViewModel(nameModel);
        }
        if ((dirty & 52) != 0) {
            this.advancedFilterPath.setFilterViewModel(pathModel);
        }
        if ((dirty & 50) != 0) {
            this.advancedFilterSize.setFilterViewModel(sizeModel);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 32 matches every mask.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        // This binding has no setViewModel, so the model is stored here; bit 16 makes the next
        // pass re-read and re-register all four filters from it.
        this.viewModel = (NewGalleryViewModel) variable;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot maps to its filter's bit: slot 0 (name) to 1, slot 1 (size) to 2, slot 2
        // (path) to 4 and slot 3 (age) to 8. Only field id 0 marks a change; any other slot or
        // field returns false.
        if (localFieldId == 0) {
            MutableLiveData nameFilter = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 1) {
            MutableLiveData sizeFilter = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        } else if (localFieldId == 2) {
            MutableLiveData pathFilter = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 4;
                }
                return true;
            }
            return false;
        } else if (localFieldId != 3) {
            return false;
        } else {
            MutableLiveData ageFilter = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 8;
                }
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296952, 5);
    }
}
