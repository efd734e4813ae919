/*
 * Drives the empty-result animation from the float it receives on each frame. The nothing-found
 * text fades in, and the loader shrinks from its starting width while it fades out and back in.
 * Its Lottie animation is swapped at the halfway point. The BooleanRef comes from
 * FileListResultHandler and makes that swap happen once.
 */
package app.browse;

import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import app.gallery.databinding.BaseItemBinding;
import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref.BooleanRef;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NothingFoundFadeAction extends Lambda<Unit> implements Function1<Float, Unit> {

  public final BooleanRef loaded;
  public final BaseItemBinding binding;
  public final int width;

  public NothingFoundFadeAction(BooleanRef booleanRef, BaseItemBinding baseItemBinding, int width) {
    super(1);
    this.loaded = booleanRef;
    this.binding = baseItemBinding;
    this.width = width;
  }

  public Unit invoke(Float obj) {
    float floatValue = ((Number) obj).floatValue();
    // The first frame above 0.5 swaps the loader's animation, while the loader is nearly
    // invisible. The flag then stays true, so later frames skip this.
    if (!this.loaded.element && floatValue > 0.5f) {
      this.loaded.element = true;
      this.binding.animLoading.cancelAnimation();
      this.binding.animLoading.setAnimation(2131755018);
      LottieAnimationView lottieAnimationView = this.binding.animLoading;
      Intrinsics.checkNotNullExpressionValue(lottieAnimationView, "binding.animLoading");
      AppUtilsKt.animateHalfCycle(lottieAnimationView, true, 1000L, EmptyLottieAction.NO_OP);
    }
    TextView textView = this.binding.txtNothingFound;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.txtNothingFound");
    textView.setAlpha(floatValue);
    double fullWidth = (double) this.width;
    double fraction = (double) floatValue;
    // Size is (1 − 0.65·f) × width. For a 200-pixel loader, f 0.5 gives 135 and f 1 gives 70, so
    // the loader ends at 35% of its width.
    int size = (int) ((1.0d - (fraction * 0.65d)) * fullWidth);
    LottieAnimationView lottieAnimationView2 = this.binding.animLoading;
    Intrinsics.checkNotNullExpressionValue(lottieAnimationView2, "binding.animLoading");
    AppUtilsKt.setSize(lottieAnimationView2, size, size);
    ImageView imageView = this.binding.animLoading;
    Intrinsics.checkNotNullExpressionValue(imageView, "binding.animLoading");
    // Alpha |1 − 2f| is 1 at f 0, 0 at f 0.5 where the animation is swapped, and 1 again at f 1.
    imageView.setAlpha(Math.abs(1.0f - (floatValue * 2.0f)));
    return Unit.INSTANCE;
  }
}
