/*
 * Handles a click on the date-file-name search tip dialog. It logs an analytics event, may reload
 * items, then applies the tip's query, clears the time filter and refreshes the gallery.
 */
package app.gallery.ui;

import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DateNameDialogListener implements DialogInterface.OnClickListener {
    public final SearchTipDialogAction action;

    public DateNameDialogListener(SearchTipDialogAction searchTipDialogAction) {
        this.action = searchTipDialogAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.galleryFragment.analyticsTracker.logEvent("date_file_name_shown", 3);
        // Comparing against FALSE means only an explicit false triggers a reload; a null value
        // skips it.
        if (Intrinsics.areEqual((Boolean) this.action.galleryFragment.getViewModel().dateNameShown.getValue(), Boolean.FALSE)) {
            this.action.galleryFragment.getViewModel().reloadItems();
        }
        this.action.galleryFragment.getViewModel().searchQuery.postValue(this.action.query);
        this.action.galleryFragment.getViewModel().timeFilterLive.setValue(null);
        this.action.galleryFragment.refreshGallery();
    }
}
