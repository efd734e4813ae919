package app.gallery.ui

import com.airbnb.lottie.LottieAnimationView

/** Empty Function1 lambda used as an animation view setup hook. */
object AnimationViewNoOp : Function1<LottieAnimationView, Unit> {
    /**
     * Leaves the animation view untouched, for callers that need a hook.
     */
    override fun invoke(p1: LottieAnimationView) {}
}
