package app.gallery.filter;

/**
 * Handed to the list adapter along with each new list in FolderListObserver; reads its fields
 * through that observer.
 */
public final class ScrollResetTask implements Runnable {
    public final FolderListObserver run;

    public ScrollResetTask(FolderListObserver folderListObserver) {
        this.run = folderListObserver;
    }

    @Override
    public final void run() {
        this.run.recyclerView.scrollToPosition(0);
        FolderListObserver folderListObserver = this.run;
        int count = folderListObserver.fragment.filterTipCount;
        // Report the rows waiting at the top of the list, then clear the pending count.
        if (count > 0) {
            folderListObserver.listAdapter.notifyItemRangeInserted(0, count);
            this.run.fragment.filterTipCount = 0;
        }
    }
}
