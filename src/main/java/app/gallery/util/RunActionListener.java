/*
 * Dialog button handler that ignores which dialog and button fired and simply runs the stored
 * action.
 */
package app.gallery.util;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function0;

public final class RunActionListener implements DialogInterface.OnClickListener {
  public final Function0 action;

  @Override
  public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
    this.action.invoke();
  }

  public RunActionListener(Function0 action) {
    this.action = action;
  }
}
