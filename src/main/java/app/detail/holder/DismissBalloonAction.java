/*
 * Zero-argument callback that dismisses the gallery fragment's tip balloon, which it reaches
 * through the media holder's parent holder.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import com.skydoves.balloon.Balloon;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class DismissBalloonAction extends Lambda<Unit> implements Function0<Unit> {
    public final MediaHolder owner;

    public DismissBalloonAction(MediaHolder mediaHolder) {
        super(0);
        this.owner = mediaHolder;
    }

    @Override
    public Unit invoke() {
        Balloon balloon = this.owner.parentHolder.getGalleryFragment().getTipBalloon();
        // A null balloon is skipped, so invoking this when there is no balloon leaves nothing to
        // do.
        if (balloon != null) {
            balloon.dismiss();
        }
        return Unit.INSTANCE;
    }
}
