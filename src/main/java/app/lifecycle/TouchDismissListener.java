package app.lifecycle;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import app.util.AppUtilsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class TouchDismissListener implements View.OnTouchListener {
  public final Function0 $callback;
  public final View $view;

  public final boolean onTouch(View view, MotionEvent motionEvent) {
    Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
    // Acts on ACTION_UP (1) only. The callback runs before the keyboard is hidden with the host
    // activity, if one is found.
    if (motionEvent.getAction() == 1) {
      this.$callback.invoke();
      Activity activity = ContextExtKt.findActivity(this.$view.getContext());
      if (activity != null) {
        AppUtilsKt.hideKeyboard(activity);
      }
    }
    // Returns false, so the touch is never consumed.
    return false;
  }

  public TouchDismissListener(View view, Function0 callback) {
    this.$view = view;
    this.$callback = callback;
  }
}
