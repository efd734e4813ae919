/*
 * Selection listener that passes only the chosen position, boxed as an Integer, to a one-argument
 * callback; losing the selection triggers nothing.
 */
package app.lifecycle;

import android.view.View;
import android.widget.AdapterView;

import kotlin.jvm.functions.Function1;

public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
  public final Function1 $callback;

  public void onNothingSelected(AdapterView<?> adapterView) {
  }

  public ItemSelectedListener(Function1 callback) {
    this.$callback = callback;
  }

  public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
    this.$callback.invoke(Integer.valueOf(position));
  }
}
