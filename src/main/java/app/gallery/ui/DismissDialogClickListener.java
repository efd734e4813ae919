package app.gallery.ui;

import android.view.View;

import com.gallenor.R;

import app.gallery.GalleryActivity;
import app.media.filetype.FilterType;
import app.media.filetype.ActionRequest;
import kotlin.jvm.internal.Intrinsics;

/**
 * Dismisses the shared dialog, then opens the settings screen.
 */
public final class DismissDialogClickListener implements View.OnClickListener {
    public final GalleryFragment fragment;

    public DismissDialogClickListener(GalleryFragment galleryFragment) {
        this.fragment = galleryFragment;
    }

    @Override
    public final void onClick(View view) {
        i0.b.a.t dialog = i0.f0.t.b_3;
        // If the dialog was never created this throws instead of navigating; the dialog is closed
        // before settings open.
        if (dialog != null) {
            dialog.dismiss();
            GalleryActivity.openScreen$default(this.fragment.getGalleryActivity(), new ActionRequest(FilterType.SETTINGS, this.fragment.getString(R.string.settings)), false, false, null, null, 30, null);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dialog");
        throw null;
    }
}
