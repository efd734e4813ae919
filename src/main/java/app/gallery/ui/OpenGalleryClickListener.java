package app.gallery.ui;

import android.content.DialogInterface;

import app.gallery.model.FileFilter;

import com.gallenor.GalleNor;

import kotlin.jvm.internal.Intrinsics;

/**
 * Dialog button handler; which button was pressed is not checked, so any button runs the same
 * action.
 */
public final class OpenGalleryClickListener implements DialogInterface.OnClickListener {

    public final GalleryFragment fragment;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        GalleNor galleNor = this.fragment.getGalleNor();
        FileFilter d = this.fragment.getViewModel().fileFilter.d();
        // Throws if the view model holds no current file filter, so this dialog must only be shown
        // once a filter is loaded.
        Intrinsics.checkNotNull(d);
        i0.f0.t.c0(galleNor, d.filterId);
    }

    public OpenGalleryClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }
}
