/*
 * Function applied to a view that, when built with enabled true, sets a fixed string resource on a
 * child found by a fixed id; otherwise the view is left as it is.
 */
package app.lifecycle;

import android.view.View;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TextSetter extends Lambda<Unit> implements Function1<View, Unit> {
  public final boolean $enabled;

  public TextSetter(boolean enabled) {
    super(1);
    this.$enabled = enabled;
  }

  public Unit invoke(View view) {
    Intrinsics.checkNotNullParameter(view, "it");
    if (this.$enabled) {
      // The child must exist and be a TextView, or the cast or the setText call throws.
      View textView = view.findViewById(2131296969);
      ((TextView) textView).setText(2131821332);
    }
    return Unit.INSTANCE;
  }
}
