/*
 * Carries out the choice from the header row's menu dialog by position. Position 0 navigates to
 * the ABOUT entry, 1 sends feedback, and 2 records a link open and opens the configured link.
 * Position 3 shares the app, and 4 records an open-or-share and runs it with defaults. Other
 * positions do nothing.
 */
package app.filters;

import android.content.DialogInterface;

import app.gallery.GalleryActivity;
import app.gallery.util.AppConfig;
import app.gallery.util.FileActions;
import app.lifecycle.ContextExtKt;
import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

public final class FilterMenuListener implements DialogInterface.OnClickListener {
    public final FilterAdapter adapter;

    public FilterMenuListener(FilterAdapter filterAdapter) {
        this.adapter = filterAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        if (i == 0) {
            // ABOUT is requested with a null filterId.
            adapter.activity.navigate(new ActionRequest.Quick(FilterType.ABOUT, null));
        } else if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i == 4) {
                        adapter.activity.getAnalytics().trackOpenOrShare(false);
                        FileActions.openOrShareWithDefaults$default(adapter.activity, null, false, false, 14);
                    }
                } else {
                    adapter.activity.shareApp(false);
                }
            } else {
                adapter.activity.getAnalytics().trackOpenLink(false);
                GalleryActivity galleryActivity = adapter.activity;
                AppConfig appConfig = AppConfig.shared;
                // The same link string is passed as both arguments of openLink.
                String link = (String) AppConfig.twitterLink.getValue();
                ContextExtKt.openLink(galleryActivity, link, link);
            }
        } else {
            adapter.activity.sendFeedback(false);
        }
    }
}
