/*
 * Shared callback for a LottieAnimationView that does nothing beyond rejecting a null view and
 * returning Unit; FolderCheckClick passes its single INSTANCE as the end action of the check
 * animation.
 */
package app.browse;

import com.airbnb.lottie.LottieAnimationView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class CheckAnimationEnd extends Lambda<Unit> implements Function1<LottieAnimationView, Unit> {
    public static final CheckAnimationEnd INSTANCE = new CheckAnimationEnd();

    public CheckAnimationEnd() {
      super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(LottieAnimationView lottieAnimationView) {
      Intrinsics.checkNotNullParameter(lottieAnimationView, "$receiver");
      return Unit.INSTANCE;
    }
  }
