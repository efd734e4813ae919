/*
 * Switches the gallery into search mode and shows a tip dialog about the given query. The dialog
 * has an HTML message and a positive button whose label also includes the query.
 * DateNameDialogListener, which receives this action, handles the positive button.
 */
package app.gallery.ui;

import android.text.Spanned;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.lifecycle.StringUtils;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchTipDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final GalleryFragment galleryFragment;
    public final String query;

    public SearchTipDialogAction(GalleryFragment galleryFragment, String query) {
        super(0);
        this.galleryFragment = galleryFragment;
        this.query = query;
    }

    @Override
    public Unit invoke() {
        GalleryFragment gallery = this.galleryFragment;
        // Search mode is set as soon as the dialog opens, not when a button is pressed.
        gallery.setSearchMode(true);
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this.galleryFragment.requireContext());
        Fragment host = this.galleryFragment;
        Object[] formatArgs = new Object[2];
        // Both format slots get the query, since the message string uses it twice.
        formatArgs[1] = formatArgs[0] = query;
        String string = host.getString(R.string.tip_dialog_name_detail, formatArgs);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.tip_d\u2026ame_detail, query, query)");
        // The formatted text is converted to styled text, so markup in the resource string is
        // rendered.
        Spanned html = StringUtils.toHtml(string);
        alertDialogBuilder.setMessage(html);
        alertDialogBuilder.setPositiveButton(this.galleryFragment.getString(R.string.tip_dialog_please_include_date, query),
                new DateNameDialogListener(this));
        // The OK button has no listener. Only the positive button reaches
        // DateNameDialogListener.
        alertDialogBuilder.setNegativeButton(R.string.ok_button, null);
        alertDialogBuilder.show();
        return Unit.INSTANCE;
    }
}
