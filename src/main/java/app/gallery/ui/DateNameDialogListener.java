package app.gallery.ui;

import android.content.DialogInterface;

import m0.m.c.Intrinsics;

public final class DateNameDialogListener implements DialogInterface.OnClickListener {
    public final SearchTipDialogAction action;

    public DateNameDialogListener(SearchTipDialogAction searchTipDialogAction) {
        this.action = searchTipDialogAction;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.action.fragment.getAnalytics().logEvent("date_file_name_shown", 3);
        // The reload runs only when dateNameShown is exactly FALSE. A null value skips it.
        if (Intrinsics.areEqual((Boolean) this.action.fragment.getViewModel().dateNameShown.getValue(), Boolean.FALSE)) {
            this.action.fragment.getViewModel().reload();
        }
        // The query is set before the request is cleared and items are refreshed, so the refresh
        // uses the new query.
        this.action.fragment.getViewModel().searchQuery.m(this.action.query);
        this.action.fragment.getViewModel().setSearchRequest(null);
        this.action.fragment.refreshItems();
    }
}
