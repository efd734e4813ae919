package app.garredor.ui;

public final class ScrollToTopRunnable implements Runnable {

    public final Holder owner;

    public ScrollToTopRunnable(Holder owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // Passes 0 to the owner's list each time this runnable is run.
        owner.recyclerView.list.p0(0);
    }
}
