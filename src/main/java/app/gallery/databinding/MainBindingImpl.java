/*
 * Wraps a raw-browse layout and binds no data. The constructor maps ten views and marks one
 * pending rebind, executeBindings only clears the flags, and no LiveData is observed. setViewModel
 * and setVariable store the BrowseRawViewModel without marking anything dirty or scheduling a
 * rebind, so assigning it changes no view.
 */
package app.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import app.ui.browseraw.BrowseRawViewModel;

public class MainBindingImpl extends BaseMainBinding {
    /**
     * Maps untagged view ids to slots 1 to 9; slot 0, the root, is found by its tag.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1;

    public MainBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, sViewsWithIds));
    }

    private MainBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 0 means no LiveData slots are observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, view, 0, (Button) bindings[6], (Button) bindings[5], (ImageView) bindings[2], (View) bindings[4], (RecyclerView) bindings[7], (RecyclerView) bindings[8], (RelativeLayout) bindings[0], (RelativeLayout) bindings[1], (CoordinatorLayout) bindings[9], (TextView) bindings[3]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 keeps hasPendingBindings true until the first executeBindings clears it.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(BrowseRawViewModel browseRawViewModel) {
        this.viewModel = browseRawViewModel;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Nothing is read or set; clearing the flags is the whole pass.
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        this.viewModel = (BrowseRawViewModel) variable;
        // Returns true for the view-model id without requesting a rebind, since no view depends on
        // the model.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296795, 1);
        sViewsWithIds.put(2131296602, 2);
        sViewsWithIds.put(2131297034, 3);
        sViewsWithIds.put(2131296777, 4);
        sViewsWithIds.put(2131296389, 5);
        sViewsWithIds.put(2131296387, 6);
        sViewsWithIds.put(2131296788, 7);
        sViewsWithIds.put(2131296789, 8);
        sViewsWithIds.put(2131296853, 9);
    }
}
