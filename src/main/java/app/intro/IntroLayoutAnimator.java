/*
 * Runs the opening intro animation in one call. It starts the Lottie animation, starts the slogan
 * fade, then moves views by editing the constraint layout's ConstraintSet under an animated
 * transition.
 */
package app.intro;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.airbnb.lottie.LottieAnimationView;
import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class IntroLayoutAnimator extends Lambda<Unit> implements Function0<Unit> {
    public final IntroBaseActivity owner;

    public IntroLayoutAnimator(IntroBaseActivity introBaseActivity) {
        super(0);
        this.owner = introBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        ((LottieAnimationView) this.owner.findCachedView(R.id.anim)).playAnimation();
        // Runs the slogan fade for 2500 ms, so it can outlast the 1250 ms layout transition below.
        AppUtilsKt.animateFloat(2500L, new IntroSloganFade(this));
        AutoTransition autoTransition = new AutoTransition();
        autoTransition.setDuration(1250L);
        // This must come before applyTo, so the transition records the old layout and animates the
        // constraint changes over 1250 ms instead of jumping.
        TransitionManager.beginDelayedTransition((ConstraintLayout) this.owner.findCachedView(R.id.intro_constraint), autoTransition);
        ConstraintSet constraintSet = new ConstraintSet();
        // Cloning the current constraints keeps every rule except the sides cleared and
        // reconnected below.
        constraintSet.clone((ConstraintLayout) this.owner.findCachedView(R.id.intro_constraint));
        constraintSet.clear(R.id.txt_read_accept, 7);
        constraintSet.connect(R.id.txt_read_accept, 7, 2131296615, 6);
        constraintSet.clear(2131297006, 6);
        constraintSet.connect(2131297006, 7, R.id.guideline, 7);
        constraintSet.clear(2131296993, 6);
        constraintSet.connect(2131296993, 6, R.id.guideline, 6);
        constraintSet.applyTo((ConstraintLayout) this.owner.findCachedView(R.id.intro_constraint));
        return Unit.INSTANCE;
    }
}
