/*
 * Binds the folder selection card to a NewGalleryViewModel. It watches three LiveData slots (the
 * filter flag, whether the mapped folder list is non-empty, and the mapped folder list itself) and
 * turns them into the toggle animation, the visibility of the action views, and the folder name
 * and count labels. Each watched change sets its own dirty bit, and executeBindings re-reads just
 * the slots whose bit, or the model or full-rebind bit, is set. Click listeners are created once
 * in the constructor and attached on the first full rebind, each routing its view to this
 * presenter with its own action number.
 */
package app.gallery.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import app.binding.callback.ButtonClickListener;
import app.media.filetype.FileItem;
import app.gallery.filter.FolderListMapper;
import app.gallery.filter.NewGalleryViewModel;
import app.gallery.filter.NonEmptyListMapper;
import app.gallery.util.LottieNoOpListener;
import app.gallery.util.TextViewBinder;
import app.gallery.util.TextViewSetter;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public class FolderSelectionBindingImpl extends FolderSelectionBinding implements ButtonClickListener.Presenter {
    public final View.OnClickListener actionClickListener;
    public final View.OnClickListener animationClickListener;
    /**
     * Begins at -1 and is narrowed to 16 by the constructor before the first pass.
     */
    public long mDirtyFlags = -1;
    public final ImageView iconView;
    public final View.OnClickListener iconClickListener;
    public final RelativeLayout rootLayout;
    /**
     * Lists views found by id rather than by binding tag, with the index each takes in the
     * bindings array.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public FolderSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 8 entries, indices 0 to 7, matching the casts in the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FolderSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (CardView) bindings[6], (LottieAnimationView) bindings[4], (TextView) bindings[7], (TextView) bindings[5], (TextView) bindings[2], (TextView) bindings[3]);
        this.animationView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (ImageView) bindings[1];
        this.iconView.setTag(null);
        this.actionView.setTag(null);
        this.folderNameView.setTag(null);
        this.folderCountView.setTag(null);
        // Tagging the root lets the library return this instance when the same view is bound
        // again.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // The numbers 1 to 3 are the actions ButtonClickListener branches on.
        this.actionClickListener = new ButtonClickListener(this, 3);
        this.iconClickListener = new ButtonClickListener(this, 1);
        this.animationClickListener = new ButtonClickListener(this, 2);
        synchronized (this) {
            // Only the full-rebind bit is set, so the first pass reads every slot and attaches the
            // click listeners.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    static {
        sViewsWithIds.put(R.id.cardView, 6);
        sViewsWithIds.put(R.id.folderTitle, 7);
    }

    // Dirty bits: 1, 2, 4 = observed LiveData fields, 8 = viewModel, 16 = full rebind
    @Override
    public void executeBindings() {
        boolean selectionVisible;
        boolean filterChecked;
        List list;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        NewGalleryViewModel newGalleryViewModel = this.viewModel;
        // Mask 31 covers any bit. 25, 26 and 28 are each slot's own bit plus the model bit 8 and
        // the full bit 16, so a new model or invalidateAll refreshes all three slots.
        if ((dirtyFlags & 31) != 0) {
            if ((dirtyFlags & 25) != 0) {
                LiveData liveData = null;
                if (newGalleryViewModel != null) {
                    liveData = newGalleryViewModel.filterEnabled;
                }
                updateLiveDataRegistration(0, liveData);
                Boolean value = liveData != null ? (Boolean) liveData.getValue() : null;
                // A null model, LiveData or value is treated as false.
                filterChecked = value != null ? value : false;
            } else {
                filterChecked = false;
            }
            if ((dirtyFlags & 26) != 0) {
                LiveData liveData2 = null;
                if (newGalleryViewModel != null) {
                    // A new mapped chain is built on each pass with this bit set, and
                    // updateLiveDataRegistration moves the observer onto it from the previous
                    // chain.
                    LiveData folders = Transformations.map(newGalleryViewModel.selectedFiles, new FolderListMapper<>(newGalleryViewModel));
                    Intrinsics.checkNotNullExpressionValue(folders, "Transformations.map(this) { transform(it) }");
                    LiveData nonEmpty = Transformations.map(folders, new NonEmptyListMapper<>());
                    Intrinsics.checkNotNullExpressionValue(nonEmpty, "Transformations.map(this) { transform(it) }");
                    liveData2 = nonEmpty;
                }
                updateLiveDataRegistration(1, liveData2);
                Boolean value = liveData2 != null ? (Boolean) liveData2.getValue() : null;
                // Example: with no model, liveData2 is null, so selectionVisible is false and the
                // action views are hidden below.
                selectionVisible = value != null ? value : false;
            } else {
                selectionVisible = false;
            }
            if ((dirtyFlags & 28) != 0) {
                LiveData liveData3 = null;
                if (newGalleryViewModel != null) {
                    // This slot builds its own folder list mapping, separate from the one feeding
                    // the non-empty check above.
                    liveData3 = Transformations.map(newGalleryViewModel.selectedFiles, new FolderListMapper<>(newGalleryViewModel));
                    Intrinsics.checkNotNullExpressionValue(liveData3, "Transformations.map(this) { transform(it) }");
                }
                updateLiveDataRegistration(2, liveData3);
                if (liveData3 != null) {
                    list = (List) liveData3.getValue();
                } else {
                    list = null;
                }
            } else {
                list = null;
            }
        } else {
            list = null;
            selectionVisible = false;
            filterChecked = false;
        }
        if ((dirtyFlags & 16) != 0) {
            this.animationView.setOnClickListener(this.animationClickListener);
            this.iconView.setOnClickListener(this.iconClickListener);
            this.actionView.setOnClickListener(this.actionClickListener);
        }
        // All three action views share one visibility, driven by slot 1.
        if ((dirtyFlags & 26) != 0) {
            AppUtilsKt.setVisible(this.animationView, selectionVisible);
            AppUtilsKt.setVisible(this.iconView, selectionVisible);
            AppUtilsKt.setVisible(this.actionView, selectionVisible);
        }
        if ((dirtyFlags & 25) != 0) {
            LottieAnimationView lottieAnimationView = this.animationView;
            Intrinsics.checkNotNullParameter(lottieAnimationView, "$this$checked");
            // Passes the current flag, the constant 500L and the no-op listener instance to
            // animateHalfCycle whenever the flag, the model or a full rebind is dirty.
            AppUtilsKt.animateHalfCycle(lottieAnimationView, filterChecked, 500L, LottieNoOpListener.INSTANCE);
        }
        if ((dirtyFlags & 28) != 0) {
            TextView textView = this.folderNameView;
            Intrinsics.checkNotNullParameter(textView, "$this$selectedFolders");
            String name;
            // A missing or empty list shows the placeholder string; otherwise the first item's
            // name becomes the title.
            if (list == null || list.isEmpty()) {
                name = textView.getContext().getString(R.string.folder_name_placeholder);
            } else {
                name = ((FileItem) list.get(0)).name;
            }
            // Comparing first keeps a rebind with the same name from fading the label again.
            if (!Intrinsics.areEqual(textView.getText(), name)) {
                AppUtilsKt.fadeAnimateDo(textView, new TextViewSetter(name));
            }
            TextView textView2 = this.folderCountView;
            Intrinsics.checkNotNullParameter(textView2, "$this$selectedFolders2");
            String others = "";
            // Example: a list of two items gives the second item's name. Three items give size 2
            // and the quantity string for 2 with arguments "" and 2. Zero or one item leaves
            // others empty.
            if (!(list == null || list.isEmpty()) && list.size() != 1) {
                if (list.size() == 2) {
                    others = ((FileItem) list.get(1)).name;
                } else {
                    int size = list.size() - 1;
                    Context context = textView2.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    // The count size selects the plural form, so it counts the items after the
                    // first.
                    others = context.getResources().getQuantityString(R.plurals.others_folder_name_placeholder, size, "", Integer.valueOf(size));
                }
            }
            if (!Intrinsics.areEqual(textView2.getText(), others)) {
                AppUtilsKt.fadeAnimateDo(textView2, new TextViewBinder(others));
            }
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
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot ids match the updateLiveDataRegistration calls: 0 is the filter flag, 1 the
        // non-empty result, 2 the folder list. Each handler only sets its bit and returns true so
        // the base class schedules a rebind.
        if (localFieldId == 0) {
            return onChangeViewModelFilterEnabled((MutableLiveData) object, fieldId);
        }
        if (localFieldId == 1) {
            return onChangeViewModelSort((LiveData) object, fieldId);
        }
        if (localFieldId != 2) {
            return false;
        }
        return onChangeViewModelSelectedFiles((LiveData) object, fieldId);
    }

    private boolean onChangeViewModelFilterEnabled(MutableLiveData<Boolean> mutableLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelSort(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        // Slot 1 holds the non-empty mapping, so this bit refreshes the action views' visibility.
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelSelectedFiles(LiveData<List<FileItem>> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 2 is the view model for this binding.
        if (2 != variableId) {
            return false;
        }
        setViewModel((NewGalleryViewModel) variable);
        return true;
    }

    @Override
    public void setViewModel(NewGalleryViewModel viewModel2) {
        // Bit 8 falls inside masks 25, 26 and 28, so all three slots are re-registered against the
        // new model.
        this.viewModel = viewModel2;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

}
