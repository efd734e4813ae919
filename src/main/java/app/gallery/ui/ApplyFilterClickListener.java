/*
 * Applies the layout choices from a gallery options dialog when its button is pressed. The choices
 * arrive in Kotlin Ref holders shared with whoever built this listener. Under a lock on the
 * current filter it measures what changed, stores the new values and starts an
 * ApplyFilterCoroutine. After the lock is released it changes the grid columns, reloads, or asks
 * with an alert, depending on the change code.
 */
package app.gallery.ui;

import android.content.DialogInterface;

import androidx.lifecycle.LiveData;

import com.gallenor.R;

import app.gallery.model.FileFilter;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ApplyFilterClickListener implements DialogInterface.OnClickListener {
    public final GalleryFragment fragment;
    public final Ref.IntRef columnsRef;
    public final Ref.BooleanRef dynamicSizeRef;
    /**
     * The three override Refs hold nullable Booleans for file names, normal headers and sticky
     * headers, in that order.
     */
    public final Ref.ObjectRef firstOverrideRef;
    public final Ref.ObjectRef secondOverrideRef;
    public final Ref.ObjectRef thirdOverrideRef;
    public final Ref.BooleanRef extraColumnsRef;

    public ApplyFilterClickListener(GalleryFragment galleryFragment, Ref.IntRef intRef, Ref.BooleanRef booleanRef, Ref.ObjectRef objectRef, Ref.ObjectRef objectRef2, Ref.ObjectRef objectRef3, Ref.BooleanRef booleanRef2) {
        this.fragment = galleryFragment;
        this.columnsRef = intRef;
        this.dynamicSizeRef = booleanRef;
        this.firstOverrideRef = objectRef;
        this.secondOverrideRef = objectRef2;
        this.thirdOverrideRef = objectRef3;
        this.extraColumnsRef = booleanRef2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        GalleryFragment galleryFragment = this.fragment;
        int columns = this.columnsRef.element;
        boolean dynamicSize = this.dynamicSizeRef.element;
        Boolean firstOverride = (Boolean) this.firstOverrideRef.element;
        Boolean secondOverride = (Boolean) this.secondOverrideRef.element;
        Boolean thirdOverride = (Boolean) this.thirdOverrideRef.element;
        boolean extraColumns = this.extraColumnsRef.element;
        GalleryViewModel viewModel = galleryFragment.getViewModel();
        Pair<Integer, Integer> pair;
        LiveData<FileFilter> liveData = viewModel.currentFilter;
        // Reading, comparing and writing the filter under one lock keeps another writer from
        // changing it between getLayoutChange and the field updates.
        synchronized (liveData) {
            FileFilter filter = viewModel.currentFilter.getValue();
            if (filter != null) {
                Intrinsics.checkNotNullExpressionValue(filter, "filter");
                // Computed before the fields below are overwritten, so getLayoutChange still sees
                // the old values to compare against.
                int change = viewModel.getLayoutChange(filter, columns, dynamicSize, firstOverride, secondOverride, thirdOverride, extraColumns);
                filter.numColumns = columns;
                filter.dynamicItemSize = dynamicSize;
                filter.showFileNames = firstOverride;
                filter.normalHeaders = secondOverride;
                filter.stickyHeaders = thirdOverride;
                filter.extraColumns = extraColumns;
                // The coroutine runs in the view model's scope with the same values, so it is tied
                // to the view model rather than to this dialog.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> new ApplyFilterCoroutine(filter, viewModel, columns, dynamicSize, firstOverride, secondOverride, thirdOverride, extraColumns).invokeSuspend(continuation));
                // The grid span is the column offset plus the chosen columns; with an offset of 1
                // and 4 columns the grid gets 5 spans.
                pair = new Pair<>(Integer.valueOf(viewModel.getColumnOffset() + columns), Integer.valueOf(change));
            } else {
                // With no current filter the change code is 0, so none of the steps below runs.
                pair = new Pair<>(0, 0);
            }
        }
        int spanCount = ((Number) pair.getFirst()).intValue();
        int change = ((Number) pair.getSecond()).intValue();
        // 1: the column count changed, 2: what the list holds changed (headers, names, sizes), 3: both.
        if (GalleryViewModel.isEmpty$default(this.fragment.getViewModel(), false, false, 3) && (change == 2 || change == 3)) {
            // An empty gallery is simply listed again, and neither the column change nor the
            // alert runs.
            this.fragment.getViewModel().reloadItems();
            // Leaves before the column change and the alert.
            return;
        }
        if (change == 1 || change == 3) {
            // Codes 1 and 3 resize the grid without an anchor item.
            this.fragment.changeColumns(spanCount, true, null);
        }
        if (change == 2 || change == 3) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this.fragment.requireContext());
            builder.setMessage(R.string.zero_files_alert_message);
            // ZeroListener gets the fragment for the positive button; the negative button only
            // closes the alert.
            builder.setPositiveButton(R.string.zero_files_alert_positive_button, new ZeroListener(this.fragment));
            builder.setNegativeButton(R.string.zero_files_alert_negative_button, null);
            builder.show();
        }
    }
}
