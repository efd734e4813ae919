package app.gallery.util;

import android.content.Context;

import com.skydoves.balloon.Balloon;

/**
 * Creates a balloon with a transparent colour and the CIRCULAR animation. The caller's lifecycle
 * is handed to the builder.
 */
public final class CircularBalloonFactory extends Balloon.b {
    @Override
    public Balloon a(final Context context, final i0.s.p lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        final Balloon.a builder = new Balloon.a(context);
        builder.q = 2131492903;
        final Context builderContext = builder.x;
        m0.m.c.h.f(builderContext, "$this$contextColor");
        // The colour is resolved through the builder's own context.
        builder.h_2 = i0.i.b.a.b(builderContext, android.R.color.transparent);
        builder.d = false;
        builder.b = 1.0f;
        builder.c = 450;
        builder.v = j.g.a.h.CIRCULAR;
        builder.s = 10000L;
        builder.t = lifecycle;
        return new Balloon(builder.x, builder);
    }
}
