/*
 * One-argument wrapper that ignores the view it receives, apart from a null check, and runs the
 * stored no-argument action.
 */
package app.lifecycle;

import android.text.Spanned;
import android.view.View;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BalloonViewAction extends Lambda<Unit> implements Function1<View, Unit> {
  public final Function0 $action;
  public final View $view;

  public BalloonViewAction(Balloon balloon, Spanned spanned, Function0 action, View view, int extra) {
    super(1);
    this.$action = action;
    this.$view = view;
  }

  public Unit invoke(View view) {
    // A null argument throws here, before the action can run.
    Intrinsics.checkNotNullParameter(view, "it");
    this.$action.invoke();
    return Unit.INSTANCE;
  }
}
