/*
 * A shared no-argument function, kept in instance, that returns true on every call.
 */
package app.lifecycle;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AlwaysTrue extends Lambda<Boolean> implements Function0<Boolean> {
  public static final AlwaysTrue instance = new AlwaysTrue();

  public AlwaysTrue() {
    super(0);
  }

  public Boolean invoke() {
    return Boolean.TRUE;
  }
}
