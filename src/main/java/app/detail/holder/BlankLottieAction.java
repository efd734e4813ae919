package app.detail.holder;

import com.airbnb.lottie.LottieAnimationView;

import m0.m.b.l;

import m0.m.c.i;

/**
 * Shared action that leaves the animation view unchanged, for places that need an action.
 */
public final class BlankLottieAction extends i implements l<LottieAnimationView, m0.h> {
    public static final BlankLottieAction INSTANCE = new BlankLottieAction();

    @Override
    public Object g(Object obj) {
        m0.m.c.h.e((LottieAnimationView) obj, "$receiver");
        return m0.h.a;
    }

    public BlankLottieAction() {
        super(1);
    }
}
