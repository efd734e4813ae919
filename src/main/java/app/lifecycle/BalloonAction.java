/*
 * No-argument wrapper that runs the stored action and returns Unit, for use wherever a Kotlin
 * Function0 returning Unit is expected.
 */
package app.lifecycle;

import android.view.View;

import com.skydoves.balloon.Balloon;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalloonAction extends Lambda<Unit> implements Function0<Unit> {
  public final Function0 $action;
  public final View $view;

  public BalloonAction(Balloon balloon, int value, Function0 action, View view, int extra) {
    super(0);
    this.$action = action;
    this.$view = view;
  }

  public Unit invoke() {
    this.$action.invoke();
    return Unit.INSTANCE;
  }
}
