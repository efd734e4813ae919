/*
 * Dialog button handler for an EditImage screen: kind 0 calls saveImage and kind 1 calls finish.
 * The which argument is ignored, and any other kind throws NullPointerException.
 */
package unnamed;

import android.content.DialogInterface;

import com.gallenor.EditImage;

public final class EditImageDialogListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;

   public EditImageDialogListener(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      switch (this.kind) {
         case 0:
            EditImage editor = (EditImage)this.target;
            editor.saveImage();
            break;
         case 1:
            ((EditImage)this.target).finish();
            break;
         default:
            throw null;
      }
   }
}
