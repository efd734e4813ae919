package app.detail.holder;

import com.skydoves.balloon.Balloon;

import m0.m.b.a;

import m0.m.c.i;

public final class DismissBalloonAction extends i implements a<m0.h> {
    public final MediaHolder owner;

    public DismissBalloonAction(MediaHolder mediaHolder) {
        super(0);
        this.owner = mediaHolder;
    }

    @Override
    public Object a() {
        Balloon balloon = (Balloon) this.owner.binder.holder.metaText.balloon.getValue();
        // The value may be null. h is called only when a balloon exists; otherwise nothing
        // happens.
        if (balloon != null) {
            balloon.h();
        }
        return m0.h.a;
    }
}
