package app.gallery;

import android.content.DialogInterface;

import com.gallenor.EditImage;

import app.gallery.util.SettingsStore;

import app.util.t;

import m0.m.b.a;

import m0.m.c.i;

/**
 * Stores the dialog choice in two preferences, then passes a save action to t.K1.
 */
public final class SaveChoiceListener implements DialogInterface.OnClickListener {
    public final EditImage editImage;

    public SaveChoiceListener(EditImage editImage) {
        this.editImage = editImage;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = true;
        SettingsStore settings = EditImage.getViewModel(editImage).settings;
        // -1 is the positive button
        if (i != -1) {
            // Any button other than the positive one stores false.
            z = false;
        }
        // Both keys always get the same value; apply() updates memory at once and writes to disk
        // in the background.
        settings.getPrefs().edit().putBoolean(settings.context.getString(2131820971), z)
                .putBoolean(settings.context.getString(2131820970), z).apply();
        final class SaveAction extends i implements a<m0.h> {
            @Override
            public Object a() {
                editImage.saveImage();
                return m0.h.a;
            }

            SaveAction() {
                super(0);
            }
        }
        t.K1(editImage, 1000L, null, new SaveAction(), 2);
    }
}
