/*
 * Callbacks that a browse fragment's caller provides for requesting access to a path and showing a
 * message.
 */
package app.ui.browseraw;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public interface FileNavigator {
   void requestAccess(String path, Function0<Unit> onGranted);

   void showMessage(String message, int length);
}
