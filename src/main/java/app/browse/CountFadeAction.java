package app.browse;

import android.widget.TextView;

import app.gallery.databinding.BaseItemBinding;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * Applies each animated value as txtCount's alpha. This fades in the count text, which was made
 * fully transparent just before the animation started.
 */
public final class CountFadeAction extends Lambda implements Function1<Float, Unit> {
  public final BaseItemBinding binding;

  public CountFadeAction(BaseItemBinding baseItemBinding) {
    super(1);
    this.binding = baseItemBinding;
  }

  public Object invoke(Object obj) {
    TextView textView = this.binding.txtCount;
    Intrinsics.d(textView, "binding.txtCount");
    textView.setAlpha(((Number) obj).floatValue());
    return Unit.a;
  }
}
