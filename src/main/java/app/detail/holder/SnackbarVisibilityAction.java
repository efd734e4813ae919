/*
 * Callback that receives a Boolean from the scroll view's range configuration. True hides the top
 * bar. False dismisses any current snackbar, shows the top bar again and tears down the PDF
 * display.
 */
package app.detail.holder;

import lib.pdf.viewer.widget.ScrollDisabledPdfView;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class SnackbarVisibilityAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final ScrollDisabledPdfView helper;
    public final ViewHolderHelper owner;

    public SnackbarVisibilityAction(ViewHolderHelper viewHolderHelper, ScrollDisabledPdfView hVar) {
        super(1);
        this.owner = viewHolderHelper;
        this.helper = hVar;
    }

    @Override
    public Unit invoke(Boolean obj) {
        if (((Boolean) obj).booleanValue()) {
            this.owner.viewModel.topBarOn.setValue(Boolean.FALSE);
        } else {
            BaseTransientBottomBar baseTransientBottomBar = this.owner.snackbar;
            if (baseTransientBottomBar != null) {
                baseTransientBottomBar.dismiss();
            }
            this.owner.viewModel.topBarOn.setValue(Boolean.TRUE);
            // Teardown order: the PDF view is recycled while still attached, then the container's
            // views are removed, and finally the scroll view is reset with false.
            this.helper.recycle();
            this.owner.container.removeAllViews();
            this.owner.scrollView.reset(false);
        }
        return Unit.INSTANCE;
    }
}
