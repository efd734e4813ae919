package app.detail.holder;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import m0.m.b.l;

import m0.m.c.i;

public final class SnackbarVisibilityAction extends i implements l<Boolean, m0.h> {
    public final j.e.a.a.h helper;
    public final ViewHolderHelper owner;

    public SnackbarVisibilityAction(ViewHolderHelper viewHolderHelper, j.e.a.a.h hVar) {
        super(1);
        this.owner = viewHolderHelper;
        this.helper = hVar;
    }

    @Override
    public Object g(Object obj) {
        // true only hides the top bar. false shows it and calls c(3) on any snackbar and s on the
        // helper. It also clears the container and resets the scroll view.
        if (((Boolean) obj).booleanValue()) {
            this.owner.viewModel.topBarOn.j(Boolean.FALSE);
        } else {
            BaseTransientBottomBar baseTransientBottomBar = this.owner.snackbar;
            if (baseTransientBottomBar != null) {
                baseTransientBottomBar.c(3);
            }
            this.owner.viewModel.topBarOn.j(Boolean.TRUE);
            this.helper.s();
            this.owner.container.removeAllViews();
            this.owner.scrollView.reset(false);
        }
        return m0.h.a;
    }
}
