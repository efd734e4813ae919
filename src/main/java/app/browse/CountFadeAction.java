/*
 * Applies each float it receives as the alpha of the binding's count text. FileListResultHandler
 * sets that alpha to 0, shows the view and hands this action to AppUtilsKt.animateFloat, so the
 * count fades in.
 */
package app.browse;

import android.widget.TextView;

import app.gallery.databinding.BaseItemBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountFadeAction extends Lambda<Unit> implements Function1<Float, Unit> {
  public final BaseItemBinding binding;

  public CountFadeAction(BaseItemBinding baseItemBinding) {
    super(1);
    this.binding = baseItemBinding;
  }

  public Unit invoke(Float obj) {
    TextView textView = this.binding.txtCount;
    Intrinsics.checkNotNullExpressionValue(textView, "binding.txtCount");
    textView.setAlpha(((Number) obj).floatValue());
    return Unit.INSTANCE;
  }
}
