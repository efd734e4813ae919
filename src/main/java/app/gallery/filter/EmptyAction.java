/*
 * Shared callback that takes no arguments, does nothing and returns Unit, for callers that require
 * an action but need no effect.
 */
package app.gallery.filter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

  public final class EmptyAction extends Lambda<Unit> implements Function0<Unit> {
    public static final EmptyAction INSTANCE = new EmptyAction();

    public EmptyAction() {
      super(0);
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
      return Unit.INSTANCE;
    }
  }
