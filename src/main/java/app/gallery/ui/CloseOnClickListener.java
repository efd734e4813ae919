package app.gallery.ui;

import android.content.DialogInterface;

/**
 * Dialog click listener that asks the gallery activity to close.
 */
public final class CloseOnClickListener implements DialogInterface.OnClickListener {
    
    public final GalleryFragment owner;
    
    public CloseOnClickListener(GalleryFragment owner){
        this.owner = owner;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which){
        // Any button closes the activity; which is not checked.
        owner.getGalleryActivity().finish();
    }
}
