/*
 * Callback that styles a folder row's label from a boolean answer: true makes the text bold at
 * 15sp, and false makes it normal weight at 14sp. It holds the FileHolder whose text view it
 * changes, and each call restyles that same view in place.
 */
package app.browse;

import app.util.AppUtilsKt;

import android.widget.TextView;

import app.browse.FileListAdapter.FileHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class TextVisibilityUpdater extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final FileHolder holder;

    @Override
    public Unit invoke(Boolean bool) {
      // Unboxing means a null Boolean throws here.
      boolean booleanValue = bool.booleanValue();
      TextView textView = this.holder.text;
      Intrinsics.checkNotNullExpressionValue(textView, "text");
      AppUtilsKt.setBoldIf(textView, booleanValue);
      TextView textView2 = this.holder.text;
      Intrinsics.checkNotNullExpressionValue(textView2, "text");
      textView2.setTextSize(booleanValue ? 15.0f : 14.0f);
      return Unit.INSTANCE;
    }

    public TextVisibilityUpdater(FileHolder fileHolder) {
      super(1);
      this.holder = fileHolder;
    }
  }
