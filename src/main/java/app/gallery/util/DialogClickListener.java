/*
 * Handles a tap in a filter's options dialog. The tapped position plus the offset held in
 * selection picks one of four actions for the filter: pin a shortcut, rename, edit or delete after
 * confirmation. Rename and delete open a second dialog, whose positive button hands the work to
 * RenameClickListener or DeleteClickListener2 together with the repository and analytics.
 */
package app.gallery.util;

import android.content.DialogInterface;
import android.text.Spanned;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;

import app.gallery.GalleryActivity;
import app.gallery.R;
import app.gallery.model.FileFilterNavigation;
import app.gallery.repository.FileFilterRepository;
import app.lifecycle.StringUtils;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final GalleryActivity activity;
    /**
     * selection is read at click time, not at construction, so changing its element after the
     * dialog opens shifts which action a tap picks.
     */
    public final kotlin.jvm.internal.Ref.IntRef selection;
    public final FileFilterNavigation filter;
    public final FileFilterRepository prefs;
    public final PrefsStore storage;

    public DialogClickListener(GalleryActivity galleryActivity, kotlin.jvm.internal.Ref.IntRef intRef, FileFilterNavigation navigation, FileFilterRepository fileFilterRepository, PrefsStore prefsStore) {
        this.activity = galleryActivity;
        this.selection = intRef;
        this.filter = navigation;
        this.prefs = fileFilterRepository;
        this.storage = prefsStore;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // With selection.element 1, tapping the first entry (i = 0) gives 1 and opens the rename
        // dialog. A sum outside 0 to 3 does nothing.
        int i2 = this.selection.element + i;
        if (i2 == 0) {
            GalleryActivity galleryActivity = this.activity;
            app.util.AppUtilsKt.pinShortcut(galleryActivity, this.filter, galleryActivity.getAnalytics());
        } else if (i2 != 1) {
            if (i2 != 2) {
                if (i2 == 3) {
                    GalleryActivity galleryActivity2 = this.activity;
                    FileFilterRepository fileFilterRepository = this.prefs;
                    FileFilterNavigation navigation = this.filter;
                    AnalyticsTracker analytics = galleryActivity2.getAnalytics();
                    PrefsStore prefsStore = this.storage;
                    androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(galleryActivity2);
                    // The filter name fills the message's placeholder, and toHtml turns the markup
                    // in the resulting string into styled text.
                    String string = galleryActivity2.getString(R.string.delete_filter_confirm_message, new Object[]{navigation.name});
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(string, "galleNor.getString(\n\u2026Filter.name\n            )");
                    Spanned message = StringUtils.toHtml(string);
                    alertDialogBuilder.setMessage(message);
                    // A null listener on the negative button means that tapping it only dismisses
                    // the dialog.
                    alertDialogBuilder.setNegativeButton(R.string.no, null);
                    alertDialogBuilder.setPositiveButton(R.string.delete, new DeleteClickListener2(galleryActivity2, fileFilterRepository, navigation, prefsStore, analytics));
                    alertDialogBuilder.show();
                }
            } else {
                // Case 2 opens the gallery editor for the filter by its id, with no second dialog.
                app.util.AppUtilsKt.editGallery(this.activity, this.filter.filterId);
            }
        } else {
            GalleryActivity galleryActivity3 = this.activity;
            FileFilterRepository fileFilterRepository2 = this.prefs;
            FileFilterNavigation navigation2 = this.filter;
            AnalyticsTracker analytics2 = galleryActivity3.getAnalytics();
            // Case 1 inflates an edit box filled with the current name. The rename listener is
            // given the box itself rather than its current text.
            View inflate = View.inflate(galleryActivity3, R.layout.edit_text, null);
            TextInputEditText textInputEditText = (TextInputEditText) inflate.findViewById(R.id.editbox);
            textInputEditText.setText(navigation2.name);
            androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder2 = new androidx.appcompat.app.AlertDialog.Builder(galleryActivity3);
            alertDialogBuilder2.setView(inflate);
            alertDialogBuilder2.setNegativeButton(R.string.cancel, null);
            alertDialogBuilder2.setPositiveButton(R.string.rename, new RenameClickListener(textInputEditText, navigation2, galleryActivity3, fileFilterRepository2, analytics2));
            alertDialogBuilder2.show();
        }
    }
}
