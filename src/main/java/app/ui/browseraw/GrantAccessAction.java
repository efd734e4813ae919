/*
 * Zero-argument callback given to FileNavigator.requestAccess. When invoked, it passes the parent
 * AccessCheckAction's directory to that action's onGranted, the same step the parent takes when
 * access is already granted.
 */
package app.ui.browseraw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class GrantAccessAction extends Lambda<Unit> implements Function0<Unit> {
   public final AccessCheckAction parent;

   public GrantAccessAction(AccessCheckAction parent) {
      super(0);
      this.parent = parent;
   }

   public Unit invoke() {
      AccessCheckAction action = this.parent;
      ((Function1)action.onGranted).invoke(action.directory);
      return Unit.INSTANCE;
   }
}
