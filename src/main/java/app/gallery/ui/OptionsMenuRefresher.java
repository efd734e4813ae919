/*
 * Called with a fragment and an integer once the options state changes. The integer is applied as
 * a column count only while the owner has a pendingDialog. After that it always stops the refresh
 * indicator, updates the menu target for targetView and invalidates the activity's options menu.
 */
package app.gallery.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Invalidates the options menu and updates UI elements related to the new menu state.
 */
public final class OptionsMenuRefresher extends Lambda<Unit> implements Function2<Fragment, Integer, Unit> {
    
    public final GalleryFragment owner;
    public final View targetView;
    
    public OptionsMenuRefresher(GalleryFragment owner, View targetView){
        super(2);
        this.owner = owner;
        this.targetView = targetView;
    }
    
    @Override
    public Unit invoke(Fragment fragment, Integer value){
        int i = value.intValue();
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        if(this.owner.pendingDialog != null){
            // Skipped when there is no pending dialog, so the value is then ignored.
            GalleryFragment.applyColumns(this.owner, i);
        }
        this.owner.setRefreshing(false);
        GalleryFragment.updateMenuTarget$default(this.owner, this.targetView, false, 2, null);
        // Done last, so the rebuilt menu reflects the refresh and target changes made above.
        this.owner.getGalleryActivity().invalidateOptionsMenu();
        return Unit.INSTANCE;
    }
}
