package app.garredor.ui;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToTopRunnable implements Runnable {

    public final RecyclerView owner;

    public ScrollToTopRunnable(RecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Scrolls the owner's list to position 0 each time this runnable is run.
        owner.scrollToPosition(0);
    }
}
