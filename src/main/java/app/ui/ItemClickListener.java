/*
 * Click handler that opens the RemoteAd's link through ContextExtKt.openLink, passing the stored
 * GalleNor instance.
 */
package app.ui;

import android.view.View;

import app.gallery.model.RemoteAd;
import app.lifecycle.ContextExtKt;

import com.gallenor.GalleNor;

public final class ItemClickListener implements View.OnClickListener {
    public final GalleNor droid;
    public final RemoteAd item;

    @Override
    public final void onClick(View it) {
        ContextExtKt.openLink(this.droid, this.item.link);
    }

    public ItemClickListener(GalleNor galleNor, RemoteAd remoteAd) {
        this.droid = galleNor;
        this.item = remoteAd;
    }
}
