/*
 * Button handler for a storage-permission dialog owned by an Activity. Kind 0 requests the
 * permission again while the system still offers a rationale. Otherwise it opens the app's details
 * page in system settings, shows a toast and finishes the activity. Kind 1 only finishes the
 * activity.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import app.util.AppUtilsKt;

public final class StoragePermissionDialogListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   public StoragePermissionDialogListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            Activity activity = (Activity)this.target;
            // Below API 23 the && short-circuits, so shouldShowRequestPermissionRationale is never
            // called there and the settings path is taken.
            if (Build.VERSION.SDK_INT >= 23
                    && activity.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
               AppUtilsKt.requestStoragePermission(activity);
            } else {
               // the permission can no longer be requested here, so open the app's system settings page
               Intent intent = new Intent();
               intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
               intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
               activity.startActivity(intent);
               Toast.makeText(activity, 2131821424, 1).show();
               activity.finish();
            }
            break;
         case 1:
            ((Activity)this.target).finish();
            break;
         default:
            throw null;
      }
   }
}
