/*
 * Flips the extra columns choice in its Ref on each click and plays the check animation toward the
 * new state over 500 ms; unlike the dynamic size toggle, no text changes.
 */
package app.gallery.ui;

import android.view.View;

import com.airbnb.lottie.LottieAnimationView;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ExtraColumnsToggleListener implements View.OnClickListener {
    public final Ref.BooleanRef extraColumns;
    public final LottieAnimationView extraColumnsCheck;

    public ExtraColumnsToggleListener(Ref.BooleanRef booleanRef, LottieAnimationView lottieAnimationView) {
        this.extraColumns = booleanRef;
        this.extraColumnsCheck = lottieAnimationView;
    }

    @Override
    public final void onClick(View view) {
        // Flipped before animating so the animation runs toward the new value.
        this.extraColumns.element = !this.extraColumns.element;
        LottieAnimationView lottieAnimationView = this.extraColumnsCheck;
        Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "extraColumnsCheck");
        AppUtilsKt.animateHalfCycle(lottieAnimationView, this.extraColumns.element, 500L, ExtraColumnsNoOpListener.INSTANCE);
    }
}
