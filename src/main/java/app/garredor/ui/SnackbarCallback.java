package app.garredor.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {

    public final SettingsFragment host;

    /**
     * The text argument is never stored.
     */
    public SnackbarCallback(SettingsFragment host, String text) {
        super();
        this.host = host;
    }

    /**
     * Ignores both the event code and the snackbar: every callback calls navigateToCurrent on the
     * host's activity.
     */
    @Override
    public void onDismissed(Snackbar snackbar, int event) {
        this.host.getGalleNor().navigateToCurrent();
    }
}
