/*
 * Dialog listener that, for any button, logs a "two_steps" analytics event with value true and
 * then opens the cropper on the URI captured at construction.
 */
package app.gallery;

import android.content.DialogInterface;
import android.net.Uri;

import com.gallenor.EditImage;

public final class TwoStepsListener implements DialogInterface.OnClickListener {
    public final EditImage editImage;
    public final Uri uri;

    public TwoStepsListener(EditImage editImage, Uri uri2) {
        this.editImage = editImage;
        this.uri = uri2;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        editImage.getAnalytics().logEvent("two_steps", true);
        // Logging comes first, so the event is recorded even if openCropper throws.
        editImage.openCropper(uri);
    }
}
