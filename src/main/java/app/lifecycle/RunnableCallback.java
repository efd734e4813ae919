/*
 * Adapts a Kotlin no-argument function to Runnable; run throws if the function returns null.
 */
package app.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RunnableCallback implements Runnable {
  public final Function0 $callback;

  public RunnableCallback(Function0 callback) {
    this.$callback = callback;
  }

  public final void run() {
    Intrinsics.checkNotNullExpressionValue(this.$callback.invoke(), "invoke(...)");
  }
}
