/*
 * Builds the same full-width, transparent, arrowless balloon of height 450 as the circular
 * factory, but with an elastic animation. It closes when tapped or after five seconds, whichever
 * comes first, and is tied to the given lifecycle owner.
 */
package app.gallery.util;

import android.content.Context;

import com.skydoves.balloon.Balloon;

public final class ElasticBalloonFactory extends Balloon.Factory {
    @Override
    public Balloon create(final Context context, final androidx.lifecycle.LifecycleOwner lifecycle) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycle, "lifecycle");
        final Balloon.Builder builder = new Balloon.Builder(context);
        builder.layoutRes = 2131492902;
        final Context builderContext = context;
        kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull(builderContext, "$this$contextColor");
        builder.backgroundColor = androidx.core.content.ContextCompat.getColor(builderContext, android.R.color.transparent);
        builder.arrowVisible = false;
        builder.widthRatio = 1.0f;
        builder.height = 450;
        builder.balloonAnimation = com.skydoves.balloon.BalloonAnimation.ELASTIC;
        // A tap on the balloon dismisses it at once, so the five-second timer need not run out.
        builder.dismissWhenClicked = true;
        builder.autoDismissDuration = 5000L;
        builder.lifecycleOwner = lifecycle;
        return new Balloon(context, builder);
    }
}
