/*
 * Runs the undo for ignored gallery items and reports back to the owning fragment. invoke first
 * sets the shared completedRef flag, then branches on whether a list of items was given. With no
 * list, it launches a coroutine in the activity's lifecycle scope that runs an UndoIgnoreJob for
 * the single itemId, and ReloadAfterDone then calls the fragment's onItemRestored. With a list, it
 * passes the list to IgnoreManager.ignoreOrUndo, and UndoListCallback then calls onItemsRestored.
 * Both paths need the fragment's ignoreManager to be set, or an uninitialized-property exception
 * is thrown.
 */
package app.gallery.ui;

import app.gallery.model.GalleryItem;
import app.gallery.util.IgnoreManager;
import app.gallery.util.UndoIgnoreJob;

import com.gallenor.GalleNor;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Undo action for ignored items. Marks the action as handled and undoes the ignore, either for
 * a single item id in a coroutine or for a list of items.
 */
public final class DeleteOrUndoAction extends Lambda<Unit> implements Function0<Unit> {
    
    public final GalleryFragment owner;
    /**
     * Boolean holder shared with whoever built this action; it is set to true as soon as the
     * action runs, so other code holding the same ref can see it.
     */
    public final BooleanRef completedRef;
    public final List<GalleryItem> items;
    /**
     * Read only when items is null, and then it must not be null: checkNotNull throws if both are
     * missing.
     */
    public final Long itemId;
    /**
     * Passed unchanged to either the UndoIgnoreJob or ignoreOrUndo.
     */
    public final boolean permanent;
    
    public DeleteOrUndoAction(GalleryFragment owner, BooleanRef completedRef,
                              List<GalleryItem> items, Long itemId, boolean permanent){
        super(0);
        this.owner = owner;
        this.completedRef = completedRef;
        this.items = items;
        this.itemId = itemId;
        this.permanent = permanent;
    }
    
    @Override
    public Unit invoke(){
        // Set before the manager check, so the flag is already true even when the missing-manager
        // branch throws.
        completedRef.element = true;
        List<GalleryItem> items = this.items;
        if(items == null){
            IgnoreManager ignoreFiles = owner.ignoreManager;
            if (ignoreFiles != null){
                Long id = itemId;
                Intrinsics.checkNotNull(id);
                long longValue = id.longValue();
                GalleNor activity = owner.getGalleryActivity();
                boolean permanent = this.permanent;
                Function0<Unit> onDone = new ReloadAfterDone(this);
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(onDone, "onDone");
                // The coroutine is bound to the activity's lifecycle, so it is cancelled if the
                // activity is destroyed before the job finishes.
                LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(activity);
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        (coroutineScope, continuation) -> new UndoIgnoreJob(ignoreFiles, longValue, permanent, onDone).execute(continuation));
            } else {
                // This call always throws, so the statement after it is never reached.
                Intrinsics.throwUninitializedPropertyAccessException("ignoreFiles");
                throw null;
            }
        } else {
            GalleryFragment owner = this.owner;
            IgnoreManager ignoreFiles2 = owner.ignoreManager;
            if(ignoreFiles2 != null){
                GalleNor activity2 = owner.getGalleryActivity();
                boolean isPermanent = permanent;
                // The callback ignores the list it receives and reports this action's own items to
                // the fragment.
                Function1<List<? extends GalleryItem>, Unit> onUndo = new UndoListCallback(this);
                Intrinsics.checkNotNullParameter(items, "items");
                Intrinsics.checkNotNullParameter(activity2, "activity");
                Intrinsics.checkNotNullParameter(onUndo, "onUndo");
                ignoreFiles2.ignoreOrUndo(items, isPermanent, activity2, onUndo);
            } else{
                Intrinsics.throwUninitializedPropertyAccessException("ignoreFiles");
                throw null;
            }
        }
        return Unit.INSTANCE;
    }
}
