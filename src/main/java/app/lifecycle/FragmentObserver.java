/*
 * Observer that passes each changed value, together with the fragment given at construction, to a
 * two-argument callback, fragment first.
 */
package app.lifecycle;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function2;

public final class FragmentObserver<T> implements Observer<T> {
  public final Function2 $callback;
  public final Fragment $fragment;

  public final void onChanged(T t) {
    this.$callback.invoke(this.$fragment, t);
  }

  public FragmentObserver(Fragment fragment, Function2 callback) {
    this.$fragment = fragment;
    this.$callback = callback;
  }
}
