/*
 * Keeps the search input in two-way sync with the view model's query LiveData. Model and query
 * changes set dirty bits and request a rebind. executeBindings then re-registers the query, copies
 * its value into the input, and on the first full rebind installs the inverse listener that writes
 * typed text back into query.
 */
package app.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.gallenor.R;
import com.google.android.material.textfield.TextInputEditText;

import app.filetypes.ExtensionsViewModel;
import app.gallery.filter.NewGalleryViewModel;

public class SearchPanelBindingImpl extends SearchPanelBinding {
    /**
     * Reads the model through its ExtensionsViewModel type and drops the edit when the model or
     * its query is null.
     */
    public InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchPanelBindingImpl.this.searchInput);
            ExtensionsViewModel extensionsViewModel = SearchPanelBindingImpl.this.viewModel;
            if (extensionsViewModel != null) {
                MutableLiveData<String> query = extensionsViewModel.query;
                if (query != null) {
                    query.setValue(text);
                }
            }
        }
    };
    public long mDirtyFlags = -1;
    /**
     * Only the RecyclerView is found by id, at index 2; the container and the input come through
     * binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public SearchPanelBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SearchPanelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root container, 1 the input and 2 the list. The 1 declares one observed
        // LiveData slot.
        super(bindingComponent, root, 1, (RecyclerView) bindings[2], (TextInputEditText) bindings[1], (LinearLayout) bindings[0]);
        this.searchInput.setTag(null);
        this.container.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 forces the first pass to fill the input and attach the watcher.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.recyclerView, 2);
    }

    @Override
    public void executeBindings() {
        MutableLiveData<String> mutableLiveData;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String str = null;
        ExtensionsViewModel extensionsViewModel2 = this.viewModel;
        // Bits 1 (query), 2 (model) and 4 (full) all lead to re-reading the query. With no model,
        // str stays null and null is passed to setText.
        if ((7 & dirtyFlags) != 0) {
            if (extensionsViewModel2 != null) {
                mutableLiveData = extensionsViewModel2.query;
            } else {
                mutableLiveData = null;
            }
            updateLiveDataRegistration(0, mutableLiveData);
            if (mutableLiveData != null) {
                str = mutableLiveData.getValue();
            }
        }
        if ((7 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, str);
        }
        if ((dirtyFlags & 4) != 0) {
            // Attached only on the full rebind, so the same listener is not added once per query
            // change.
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchInputandroidTextAttrChanged);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModelQuery((MutableLiveData) object, fieldId);
    }

    /**
     * Marks the query as dirty. A true return lets the base class schedule the rebind.
     */
    private boolean onChangeViewModelQuery(MutableLiveData<String> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        // Any object passed with id 2 is cast to NewGalleryViewModel, so another type throws
        // ClassCastException. null is accepted, and the next pass unregisters the query slot.
        this.viewModel = (NewGalleryViewModel) variable;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
        return true;
    }
}
