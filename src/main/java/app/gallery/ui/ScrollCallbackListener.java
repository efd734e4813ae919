/*
 * Runs the given callback on each onScrolled notification from a RecyclerView and ignores the
 * scroll deltas, which RecyclerScrollHelper uses to report scroll changes.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollCallbackListener extends RecyclerView.OnScrollListener {

    public final Runnable callback;

    public ScrollCallbackListener(Runnable callback) {
        this.callback = callback;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        this.callback.run();
    }
}
