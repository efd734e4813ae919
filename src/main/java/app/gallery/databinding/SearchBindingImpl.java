/*
 * Binds the search input in both directions to the query LiveData of a MissingExtensionsViewModel.
 * The query's value fills the input, and each edit writes back into the query through the inverse
 * listener. Bit 1 marks a query change from onFieldChange, bit 2 a new model from setViewModel,
 * and bit 4 a full rebind from the constructor or invalidateAll. When the user types, the listener
 * sets the query and the observer marks bit 1. The next pass writes the same text back, which
 * TextViewBindingAdapter.setText skips when the contents are unchanged.
 */
package app.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import app.garredor.ui.MissingExtensionsViewModel;

import com.google.android.material.textfield.TextInputEditText;


public class SearchBindingImpl extends BaseSearchBinding {
    /**
     * Maps untagged view ids to slots 2 to 5; slots 0 and 1, the scroll view and the input, come
     * from their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    // Writes the edited search text back into the view model's query
    public InverseBindingListener searchInputTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(SearchBindingImpl.this.searchInput);
            MissingExtensionsViewModel missingExtensionsViewModel = SearchBindingImpl.this.viewModel;
            if (missingExtensionsViewModel != null) {
                MutableLiveData<String> query = missingExtensionsViewModel.query;
                if (query != null) {
                    query.setValue(text);
                }
            }
        }
    };
    public long dirtyFlags = -1L;
    public final ScrollView scrollView;

    public SearchBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    private SearchBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observed slot, for query.
        super(bindingComponent, view, 1, (RecyclerView) bindings[3], (TextInputEditText) bindings[1], (Button) bindings[4], (TextView) bindings[2], (TextView) bindings[5]);
        this.searchInput.setTag(null);
        this.scrollView = (ScrollView) bindings[0];
        this.scrollView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 makes the first pass set the text and install the text watcher.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(MissingExtensionsViewModel missingExtensionsViewModel) {
        this.viewModel = missingExtensionsViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String str = null;
        MissingExtensionsViewModel missingExtensionsViewModel = this.viewModel;
        // 7 covers all three bits, so any pending change re-registers slot 0 and re-reads the
        // query; a null model, query or value clears the input.
        if ((dirty & 7) != 0) {
            MutableLiveData<String> query = missingExtensionsViewModel != null ? missingExtensionsViewModel.query : null;
            updateLiveDataRegistration(0, query);
            if (query != null) {
                str = query.getValue();
            }
        }
        if ((dirty & 7) != 0) {
            TextViewBindingAdapter.setText(this.searchInput, str);
        }
        // The watcher is installed only on a full rebind. Its listener reads viewModel at each
        // edit, so a model set later still receives the text.
        if ((dirty & 4) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.searchInput, null, null, null, this.searchInputTextAttrChanged);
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
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((MissingExtensionsViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field 0 sets bit 1; other slots or fields return false.
        if (localFieldId != 0) {
            return false;
        }
        MutableLiveData query = (MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296966, 2);
        sViewsWithIds.put(2131296426, 3);
        sViewsWithIds.put(2131296811, 4);
        sViewsWithIds.put(2131296968, 5);
    }
}
