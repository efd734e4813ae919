/*
 * Click handler for a LocalAd. When the ad's dismissDetail flag is set, it first runs the supplied
 * action. Then, on every click, it runs the ad's own action with the stored GalleNor instance.
 */
package app.ui;

import android.view.View;

import app.gallery.model.LocalAd;

import com.gallenor.GalleNor;

import kotlin.jvm.functions.Function0;

public final class ActionClickListener implements View.OnClickListener {
    public final LocalAd state;
    public final Function0 action;
    public final GalleNor droid;

    @Override
    public final void onClick(View it) {
        if (this.state.dismissDetail) {
            this.action.invoke();
        }
        this.state.action.invoke(this.droid);
    }

    public ActionClickListener(LocalAd localAd, Function0 function0, GalleNor galleNor) {
        this.state = localAd;
        this.action = function0;
        this.droid = galleNor;
    }
}
