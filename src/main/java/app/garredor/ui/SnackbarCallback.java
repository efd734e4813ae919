package app.garredor.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarCallback extends BaseTransientBottomBar.f {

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
     * host's view model.
     */
    @Override
    public void a(Object obj, int event) {
        Snackbar snackbar = (Snackbar) obj;
        this.host.getViewModel().navigateToCurrent();
    }
}
