package unnamed;

import android.content.DialogInterface;

import com.gallenor.GalleNor;

import app.gallery.util.IgnoreManager;

import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * The target is the IgnoreManager, list holds the items, context is the GalleNor activity and
 * callback is a Function1. Kind 0 applies the choice once; kind 1 also stops the prompt from
 * showing again.
 */
public final class IgnoreFileDialogListener implements DialogInterface.OnClickListener {
   public final int kind;
   public final Object target;
   public final Object list;
   public final Object context;
   public final Object callback;
   public final boolean unignore;

   public IgnoreFileDialogListener(int kind, Object target, Object list, Object context, Object callback, boolean unignore) {
      this.kind = kind;
      this.target = target;
      this.list = list;
      this.context = context;
      this.callback = callback;
      this.unignore = unignore;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      IgnoreManager manager;
      switch (this.kind) {
         case 0:
            manager = (IgnoreManager)this.target;
            List items = (List)this.list;
            GalleNor activity = (GalleNor)this.context;
            // ignoreOrUndo gets the negation of unignore, so an un-ignore dialog passes false.
            manager.ignoreOrUndo(items, this.unignore ^ true, activity, (Function1)this.callback);
            break;
         // The preference key follows unignore, so ignoring and un-ignoring each keep their own
         // ask-again setting.
         case 1:
            // "don't ask again": remember the choice before applying it
            ((IgnoreManager)this.target).getStorage().putBoolean(this.unignore ? "pref_ask_un_ignore_file" : "pref_ask_ignore_file", false);
            manager = (IgnoreManager)this.target;
            manager.ignoreOrUndo((List)this.list, this.unignore ^ true, (GalleNor)this.context, (Function1)this.callback);
            break;
         default:
            throw null;
      }
   }
}
