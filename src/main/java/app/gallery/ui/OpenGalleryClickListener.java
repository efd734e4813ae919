/*
 * Dialog button handler that navigates to an item view built from the current file filter's search
 * parameters, and does the same whatever button index it is given.
 */
package app.gallery.ui;

import android.content.DialogInterface;

import app.gallery.model.FileFilter;
import app.media.filetype.ActionRequest;

import com.gallenor.GalleNor;

import kotlin.jvm.internal.Intrinsics;

public final class OpenGalleryClickListener implements DialogInterface.OnClickListener {

    public final GalleryFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        GalleNor galleNor = this.fragment.getGalleNor();
        FileFilter d = this.fragment.getViewModel().fileFilter.getValue();
        // The view model's fileFilter must hold a value at click time; a null value throws here,
        // before any navigation.
        Intrinsics.checkNotNull(d);
        galleNor.navigate(new ActionRequest.Item(d.createSearchParams()));
    }

    public OpenGalleryClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
