/*
 * Function applied to a Spinner that selects the position set at construction; a null spinner
 * throws before any selection is made.
 */
package app.lifecycle;

import android.widget.Spinner;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SpinnerSelector extends Lambda<Unit> implements Function1<Spinner, Unit> {
  public final int $position;

  public SpinnerSelector(int position) {
    super(1);
    this.$position = position;
  }

  public Unit invoke(Spinner spinner) {
    Intrinsics.checkNotNullParameter(spinner, "$receiver");
    spinner.setSelection(this.$position);
    return Unit.INSTANCE;
  }
}
