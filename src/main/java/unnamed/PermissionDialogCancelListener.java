package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import app.util.AppUtilsKt;

/**
 * Dialog buttons for a permission prompt; both kinds need an Activity target. Kind 0 asks for the
 * storage permission again, and kind 1 finishes the activity.
 */
public final class PermissionDialogCancelListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   public PermissionDialogCancelListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            AppUtilsKt.requestStoragePermission((Activity)this.target);
            break;
         case 1:
            ((Activity)this.target).finish();
            break;
         default:
            throw null;
      }
   }
}
