package app.detail.holder;

import com.gallenor.view.OptionalScrollView;

public final class ScrollErrorListener implements j.e.a.a.l.c {
    public final ViewHolderHelper owner;

    public ScrollErrorListener(ViewHolderHelper viewHolderHelper) {
        this.owner = viewHolderHelper;
    }

    @Override // j.e.a.a.l.c
    public final void a(Throwable th) {
        OptionalScrollView optionalScrollView = this.owner.scrollView;
        // On any load error, touch goes back to the scroll view and a pending PDF scroll request
        // is dropped.
        optionalScrollView.touchEnabled = true;
        optionalScrollView.scrollToPdfPending = null;
    }
}
