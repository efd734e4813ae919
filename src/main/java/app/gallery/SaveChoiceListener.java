/*
 * Handles the editor's save-choice dialog: it persists the answer through the view model's
 * SettingsStore and then defers the save through AppUtilsKt, with the EditImage captured at
 * construction used for both steps.
 */
package app.gallery;

import android.content.DialogInterface;

import com.gallenor.EditImage;

import app.gallery.util.SettingsStore;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;


/**
 * Stores the dialog choice in two preferences, then saves after a second (postDelayedAction).
 */
public final class SaveChoiceListener implements DialogInterface.OnClickListener {
    public final EditImage editImage;

    public SaveChoiceListener(EditImage editImage) {
        this.editImage = editImage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // z stays true only for the positive button, so negative, neutral or list indices all
        // store false.
        boolean z = true;
        SettingsStore settings = EditImage.getViewModel(editImage).settings;
        // -1 is the positive button
        if (i != -1) {
            z = false;
        }
        // Both keys get the same value in one editor transaction; apply writes asynchronously, so
        // the save can start before the values reach disk.
        settings.getPreferences().edit().putBoolean(settings.context.getString(2131820971), z)
                .putBoolean(settings.context.getString(2131820970), z).apply();
        final class SaveAction extends Lambda<Unit> implements Function0<Unit> {
            @Override
            public Unit invoke() {
                editImage.saveImage();
                return Unit.INSTANCE;
            }

            SaveAction() {
                super(0);
            }
        }
        // SaveAction runs after the delay whichever button was pressed; only the stored preference
        // values differ.
        AppUtilsKt.postDelayedAction(editImage, 1000L, new SaveAction());
    }
}
