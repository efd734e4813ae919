/*
 * Callback that receives whether access to one directory is granted. When it is, the directory
 * goes straight to onGranted. When it is not but the owner's view model reports hasPermission, the
 * fragment's FileNavigator is asked to request access and is given a GrantAccessAction, which
 * makes the same onGranted call.
 */
package app.ui.browseraw;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AccessCheckAction extends Lambda<Unit> implements Function1<Boolean, Unit> {
   public final BrowseRawFragment owner;
   public final Function1 onGranted;
   public final File directory;

   public AccessCheckAction(BrowseRawFragment owner, Function1 onGranted, File directory) {
      super(1);
      this.owner = owner;
      this.onGranted = onGranted;
      this.directory = directory;
   }

   public Unit invoke(Boolean granted) {
      if (granted) {
         ((Function1)this.onGranted).invoke(this.directory);
      } else if (this.owner.viewModel.hasPermission) {
         BrowseRawFragment fragment = this.owner;
         // If there is no caller, or the view model does not report a permission, a refused result
         // does nothing.
         FileNavigator navigator = fragment.findCaller();
         if (navigator != null) {
            String path = this.directory.getAbsolutePath();
            // The absolute path names the directory for the request.
            navigator.requestAccess(path, (Function0)(new GrantAccessAction(this)));
         }
      }

      return Unit.INSTANCE;
   }
}
