/*
 * Callback for a file lookup made for one gallery item in a list row. With no file it rebinds the
 * row's details; with a file it hands the row a request that loads that file.
 */
package app.gallery.ui;

import app.gallery.model.GalleryItem;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class FileResultHandler extends Lambda<Unit> implements Function3<File, Boolean, Boolean, Unit> {

    public final GalleryItem photo;

    public final GalleryListAdapter.FileItemViewHolder owner;

    public FileResultHandler(GalleryListAdapter.FileItemViewHolder fileItemViewHolder, GalleryItem galleryItem) {
        super(3);
        this.owner = fileItemViewHolder;
        this.photo = galleryItem;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(File file, Boolean bool, Boolean bool2) {
        File file2 = file;
        boolean booleanValue = bool.booleanValue();
        boolean booleanValue2 = bool2.booleanValue();
        // No file: the details are rebound with true as the flag. When the third argument is
        // false, the item is also marked as having no thumbnail, and this is the only branch that
        // clears that mark.
        if (file2 == null) {
            GalleryListAdapter.FileItemViewHolder.bindDetails$default(this.owner, this.photo, true, false, 4);
            if (!booleanValue2) {
                this.photo.thumbnailAvailable = false;
            }
        } else {
            // The file is wrapped in a LoadFileRequest so the row's loader builds the request from
            // it, with photo.path and the item passed alongside.
            GalleryListAdapter.FileItemViewHolder.loadImageInto$default(this.owner, this.photo.path, this.photo, null, false, new LoadFileRequest(file2), 12);
        }
        return Unit.INSTANCE;
    }
}
