package app.gallery.util;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Accepts a LottieAnimationView and does nothing with it. It holds no state, so the single
 * INSTANCE can be shared.
 */
public final class LottieNoOpListener extends m0.m.c.i implements m0.m.b.l<LottieAnimationView, m0.h> {
    public static final LottieNoOpListener INSTANCE;

    static {
        INSTANCE = new LottieNoOpListener();
    }

    public LottieNoOpListener() {
        super(1);
    }

    @Override
    public m0.h g(final LottieAnimationView lottieAnimationView) {
        m0.m.c.h.e(lottieAnimationView, "$receiver");
        return m0.h.a;
    }
}
