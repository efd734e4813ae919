/*
 * Forwards a click on a row's view to its item, which must be an ActionItem, by running that
 * item's action.
 */
package app.gallery.model;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

  public final ListItem owner;

  @Override
  public final void onClick(View view) {
    ListItem item = this.owner;
    ((ListItem.ActionItem)item).action.invoke();
  }

  public ActionClickListener(ListItem owner) {
    this.owner = owner;
  }

}
