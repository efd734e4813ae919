/*
 * Turns animation progress values from 0 to 1 into a view's alpha and fires a one-shot callback at
 * the midpoint.
 */
package app.lifecycle;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.BooleanRef;

public final class AlphaFade extends Lambda<Unit> implements Function1<Float, Unit> {
  public final Function1 $onShown;
  public final BooleanRef $state;
  public final View $view;

  public AlphaFade(View view, BooleanRef state, Function1 onShown) {
    super(1);
    this.$view = view;
    this.$state = state;
    this.$onShown = onShown;
  }

  public Unit invoke(Float value) {
    float progress = value.floatValue();
    // The shared flag lets onShown run only once, on the first value at or above 0.5.
    if (!this.$state.element && progress >= 0.5f) {
      this.$state.element = true;
      this.$onShown.invoke(this.$view);
    }
    View view = this.$view;
    // Below 0.5 alpha is 1 - 1.5p, so 0.2 gives 0.7; from 0.5 on, alpha is p itself.
    if (progress < 0.5f) {
      progress = (float) (((double) 1) - ((double) progress) * 1.5d);
    }
    view.setAlpha(progress);
    return Unit.INSTANCE;
  }
}
