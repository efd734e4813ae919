/*
 * Observer that passes each changed value to a two-argument callback along with the activity given
 * at construction, activity first.
 */
package app.lifecycle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

public final class ObserverBinding<T> implements Observer<T> {
  public final Function2 $callback;
  public final AppCompatActivity $target;

  public final void onChanged(T t) {
    this.$callback.invoke(this.$target, t);
  }

  public ObserverBinding(AppCompatActivity target, Function2 callback) {
    this.$target = target;
    this.$callback = callback;
  }
}
