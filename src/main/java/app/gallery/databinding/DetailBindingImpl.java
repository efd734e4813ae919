/*
 * Binds a filter-creation layout to a NewGalleryViewModel in both directions. nameText fills the
 * name input, and typing writes back through an inverse listener. fileTypeIds and selectedFileType
 * set the file-type card's icon list and its starting entry. Changes arrive as dirty bits from
 * setViewModel, invalidateAll and onFieldChange, and requestRebind later runs executeBindings.
 * That pass takes and clears the bits under the lock, re-registers the LiveData it reads and
 * updates only the views whose mask matches.
 */
package app.gallery.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.gallenor.view.ExpandableCardView;
import com.google.android.material.textfield.TextInputEditText;

import app.gallery.filter.NewGalleryViewModel;


import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dirty bits: 1 means nameText changed, 2 means selectedFileType changed, 4 means the view model was
 * replaced, and 8 means a full rebind. Each step has its own mask: 13 (8|4|1) for the name, 12
 * (8|4) for the icon list and 14 (8|4|2) for the sort entry.
 */
public class DetailBindingImpl extends BaseDetailBinding {
    /**
     * Maps view ids that carry no binding tag to their slots 3 through 8 in the bindings array;
     * slots 0 to 2 are found through their tags.
     */
    public static final SparseIntArray sViewsWithIds;

    // Writes the edited text back into the view model's name text
    public InverseBindingListener tagListTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(DetailBindingImpl.this.newFilterName);
            NewGalleryViewModel newGalleryViewModel = DetailBindingImpl.this.viewModel;
            if (newGalleryViewModel != null) {
                MutableLiveData<String> nameText = newGalleryViewModel.nameText;
                if (nameText != null) {
                    nameText.setValue(text);
                }
            }
        }
    };
    /**
     * Starts with every bit set; the constructor replaces it with 8, and each executeBindings
     * resets it to 0.
     */
    public long dirtyFlags = -1;
    public final NestedScrollView scrollView;

    public DetailBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, sViewsWithIds));
    }

    private DetailBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 2 covers the two observed slots: 0 for nameText and 1 for selectedFileType.
        super(bindingComponent, view, 2, (ExpandableCardView) bindings[6], (ExpandableCardView) bindings[2], (CardView) bindings[4], (FrameLayout) bindings[8], (TextInputEditText) bindings[1], (TextView) bindings[3], (TextView) bindings[7], (TextView) bindings[5]);
        // Clears the tags mapBindings used to find these three views; the root then stores this
        // binding under the data-binding key so it can be looked up from the view.
        this.cardFileTypes.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.newFilterName.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 8 alone matches all three masks, so the first pass sets the icon list, the entry
            // and the text, and installs the text watcher.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(NewGalleryViewModel newGalleryViewModel) {
        this.viewModel = newGalleryViewModel;
        synchronized (this) {
            // OR rather than assignment keeps any pending field-change bits; id 2 below is the
            // same variable id setVariable accepts.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirty;
        int entry;
        List<Integer> list;
        String str;
        synchronized (this) {
            // Copying and clearing under one lock means a bit set during the pass stays for the
            // next rebind instead of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewGalleryViewModel newGalleryViewModel = this.viewModel;
        list = null;
        if ((dirty & 15) == 0) {
            str = null;
            entry = 0;
        } else {
            if ((dirty & 13) != 0) {
                // Re-registering slot 0 moves the observer to the current model's LiveData, or
                // drops it when the model or nameText is null; a null value then clears the input.
                LiveData<String> nameLiveData = newGalleryViewModel != null ? newGalleryViewModel.nameText : null;
                updateLiveDataRegistration(0, nameLiveData);
                str = nameLiveData != null ? nameLiveData.getValue() : null;
            } else {
                str = null;
            }
            // fileTypeIds is a plain list that is not observed, so later changes to it show only
            // after setViewModel or invalidateAll.
            if ((dirty & 12) != 0 && newGalleryViewModel != null) {
                list = newGalleryViewModel.fileTypeIds;
            }
            if ((dirty & 14) != 0) {
                LiveData<Integer> fileTypeLiveData = newGalleryViewModel != null ? newGalleryViewModel.selectedFileType : null;
                updateLiveDataRegistration(1, fileTypeLiveData);
                Integer value = fileTypeLiveData != null ? fileTypeLiveData.getValue() : null;
                // A null model, LiveData or value gives entry 0. Example: selectedFileType posts
                // 3, so onFieldChange sets bit 2 and dirty is 2. 2&14 is 2, but 2&13 and 2&12 are
                // 0, so only setInitialSpinnerEntry(3) runs.
                entry = value != null ? value : 0;
            } else {
                entry = 0;
            }
        }
        if ((dirty & 12) != 0) {
            ExpandableCardView expandableCardView = this.cardFileTypes;
            Intrinsics.checkNotNullParameter(expandableCardView, "$this$setIconList");
            Intrinsics.checkNotNullParameter(list, "iconList");
            expandableCardView.setSpinnerIconList(list);
        }
        if ((dirty & 14) != 0) {
            ExpandableCardView expandableCardView2 = this.cardFileTypes;
            Intrinsics.checkNotNullParameter(expandableCardView2, "$this$setInitialEntry");
            expandableCardView2.setInitialSpinnerEntry(entry);
        }
        if ((dirty & 13) != 0) {
            TextViewBindingAdapter.setText(this.newFilterName, str);
        }
        // The watcher is installed only on a full rebind, not on model replacement. Its listener
        // reads viewModel at each edit, so a model set later still receives the typed text.
        if ((dirty & 8) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.newFilterName, null, null, null, this.tagListTextAttrChanged);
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
            // Assigns rather than ORs, because bit 8 already satisfies every mask.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (2 != variableId) {
            return false;
        }
        setViewModel((NewGalleryViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 marks nameText with bit 1 and slot 1 marks selectedFileType with bit 2. Only field 0
        // counts.
        if (localFieldId == 0) {
            MutableLiveData nameText = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            }
            return false;
        } else if (localFieldId != 1) {
            return false;
        } else {
            MutableLiveData selectedFileType = (MutableLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296746, 3);
        sViewsWithIds.put(2131296397, 4);
        sViewsWithIds.put(2131296916, 5);
        sViewsWithIds.put(2131296395, 6);
        sViewsWithIds.put(2131296915, 7);
        sViewsWithIds.put(2131296544, 8);
    }
}
