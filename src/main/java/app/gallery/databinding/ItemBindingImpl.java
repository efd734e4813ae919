/*
 * Shows a BrowseViewModel's currentRoot count in a browse card. When the count is known, the card
 * fades in if hidden, and numFoldersView gets a zero text or a plural count text. Dirty bit 1
 * comes from the observed currentRoot LiveData, bit 2 from setViewModel, and bit 4 from the
 * constructor or invalidateAll. Any of them runs the same single step in executeBindings.
 */
package app.gallery.databinding;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.library.R;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

import app.browse.BrowseViewModel;
import app.gallery.util.CardViewVisibilityAction;
import app.util.AppUtilsKt;
import kotlin.jvm.internal.Intrinsics;

public class ItemBindingImpl extends BaseItemBinding {
    /**
     * Maps untagged view ids to slots 3 to 12; the root, the card and the count text at slots 0 to
     * 2 are found through their tags.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;
    public final RelativeLayout rootLayout;

    public ItemBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, null, sViewsWithIds));
    }

    private ItemBindingImpl(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the single observed slot, for currentRoot.
        super(bindingComponent, view, 1, (LottieAnimationView) bindings[10], (CardView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[7], (View) bindings[6], (RecyclerView) bindings[8], (RecyclerView) bindings[9], (RelativeLayout) bindings[3], (TextView) bindings[12], (TextView) bindings[11], (TextView) bindings[2], (TextView) bindings[5]);
        this.cardView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.numFoldersView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 4 forces a first pass, so the card and the count are set once the view is bound.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(BrowseViewModel browseViewModel) {
        this.viewModel = browseViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        requestRebind();
    }

    @Override
    public void executeBindings() {
        LiveData<Integer> liveData;
        long dirty;
        int numFolders;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BrowseViewModel browseViewModel = this.viewModel;
        // 7 covers all three bits, so any pending change reads currentRoot; a null model, LiveData
        // or value gives 0.
        if ((dirty & 7) == 0) {
            numFolders = 0;
        } else {
            if (browseViewModel != null) {
                liveData = browseViewModel.currentRoot;
            } else {
                liveData = null;
            }
            // Re-registering slot 0 moves the observer to the current model's currentRoot, or
            // drops it when there is none.
            updateLiveDataRegistration(0, liveData);
            Integer value = liveData != null ? liveData.getValue() : null;
            numFolders = value != null ? value : 0;
        }
        if ((dirty & 7) != 0) {
            CardView card = this.cardView;
            Intrinsics.checkNotNullParameter(card, "$this$numFolders");
            // Visibility 0 is View.VISIBLE, so the 100 ms fade through CardViewVisibilityAction
            // runs only when the card is hidden and the count is not negative. Since a missing
            // value becomes 0, the card also appears before any count exists.
            if (numFolders >= 0 && card.getVisibility() != 0) {
                AppUtilsKt.fadeAnimateDo(card, 100L, CardViewVisibilityAction.INSTANCE);
            }
            TextView textView = this.numFoldersView;
            Intrinsics.checkNotNullParameter(textView, "$this$numFolders");
            // A negative count leaves the text unchanged. Example: 0 sets the fixed zero text,
            // while 3 picks the plural form for 3 and formats it with 3.
            if (numFolders >= 0) {
                if (numFolders == 0) {
                    textView.setText(textView.getContext().getText(2131821364));
                    // The return ends executeBindings, which has no step after this one.
                    return;
                }
                Context context = textView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                textView.setText(context.getResources().getQuantityString(2131689494, numFolders, Integer.valueOf(numFolders)));
            }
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
        setViewModel((BrowseViewModel) variable);
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 with field 0 sets bit 1; anything else returns false.
        if (localFieldId != 0) {
            return false;
        }
        LiveData liveData = (LiveData) object;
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
        sViewsWithIds.put(2131296795, 3);
        sViewsWithIds.put(2131296602, 4);
        sViewsWithIds.put(2131297034, 5);
        sViewsWithIds.put(2131296777, 6);
        sViewsWithIds.put(2131296608, 7);
        sViewsWithIds.put(2131296788, 8);
        sViewsWithIds.put(2131296789, 9);
        sViewsWithIds.put(2131296347, 10);
        sViewsWithIds.put(2131296963, 11);
        sViewsWithIds.put(2131296957, 12);
    }
}
