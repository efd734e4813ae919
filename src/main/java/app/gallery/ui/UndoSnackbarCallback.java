package app.gallery.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

import app.gallery.model.GalleryItem;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ProcessLifecycleOwner;

import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.List;

/**
 * Decides what happens when the undo snackbar goes away. If the shared dismissedRef is already
 * true, nothing happens. Otherwise resetOnDismiss chooses between asking the view model to reset
 * and refresh, and launching launchUndoIgnoreDismiss in the process lifecycle scope with this
 * callback. The dismissal event code is not checked, so every way the snackbar can close takes the
 * same path.
 */
public final class UndoSnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final GalleryFragment owner;
    /**
     * When its element is true, dismissal does nothing at all.
     */
    public final BooleanRef dismissedRef;
    public final boolean resetOnDismiss;
    /**
     * Not read here; the coroutine can read these fields from the callback passed to it.
     */
    public final List<GalleryItem> items;
    public final Long itemId;

    public UndoSnackbarCallback(GalleryFragment owner, BooleanRef dismissedRef, boolean resetOnDismiss, List<GalleryItem> items, Long itemId) {
        this.owner = owner;
        this.dismissedRef = dismissedRef;
        this.resetOnDismiss = resetOnDismiss;
        this.items = items;
        this.itemId = itemId;
    }

    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        if(!this.dismissedRef.element){
            if(this.resetOnDismiss){
                this.owner.getViewModel().resetAndRefresh(true);
            }else{
                // Uses the process lifecycle scope, so the coroutine outlives the fragment.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(ProcessLifecycleOwner.get());
                // Passes this object so the coroutine can read the items, itemId and owner stored
                // in it.
                UndoIgnoreDismissCoroutineKt.launchUndoIgnoreDismiss(scope, this);
            }
        }
    }
}
