/*
 * Either refreshes the presenter's items at once or first fetches a path; the fetch route
 * continues asynchronously through PostResultHandler and then RefreshItemsRunnable.
 */
package app.detail.holder;

import java.util.List;

import app.gallery.model.GalleryItem;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LoadAndRefreshAction extends Lambda<Boolean> implements Function0<Boolean> {
    public final boolean $isActive;
    public final String $path;
    public final DetailPresenter owner;

    @Override
    public Boolean invoke() {
        // When active and no path is known, the action scrolls to the top, asks fetchPath for a
        // path, and returns false because the refresh comes later.
        if (this.$isActive && this.$path == null) {
            this.owner.scrollView.scrollTo(0, 0);
            DetailPresenter.fetchPath(this.owner, new PostResultHandler(this));
            return false;
        }
        DetailPresenter detailPresenter = this.owner;
        // Reached when inactive or when a path is already known, so the path passed here can still
        // be null if inactive; returns true as the refresh is done now.
        DetailPresenter.refreshItemsFor(detailPresenter, detailPresenter.getItem().getUriForType(null), this.$path);
        return true;
    }

    public LoadAndRefreshAction(DetailPresenter detailPresenter, boolean z, String str) {
        super(0);
        this.owner = detailPresenter;
        this.$isActive = z;
        this.$path = str;
    }
}
