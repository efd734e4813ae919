/*
 * Closes the dialog held by AppUtilsKt and sends the gallery activity to the settings screen,
 * titled with the settings string.
 */
package app.gallery.ui;

import android.view.View;

import androidx.appcompat.app.AppCompatDialog;

import app.util.AppUtilsKt;

import com.gallenor.R;

import app.gallery.GalleryActivity;
import app.media.filetype.FilterType;
import app.media.filetype.ActionRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public DismissDialogClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        AppCompatDialog dialog = AppUtilsKt.getDialog();
        if (dialog != null) {
            dialog.dismiss();
            this.fragment.getGalleryActivity().navigate(new ActionRequest.Quick(FilterType.SETTINGS, this.fragment.getString(R.string.settings)));
            return;
        }
        // Reached only when no dialog is set: Kotlin's uninitialized property exception is thrown
        // and no navigation happens.
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
