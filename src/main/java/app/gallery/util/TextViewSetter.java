/*
 * Single-argument function that writes the string captured at construction into the TextView it
 * receives and returns Unit. Each call reapplies that same fixed string.
 */
package app.gallery.util;

import android.widget.TextView;

public final class TextViewSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TextView, kotlin.Unit> {
    public final String $this_textViewUpdate;

    public TextViewSetter(final String $this_textViewUpdate) {
        super(1);
        this.$this_textViewUpdate = $this_textViewUpdate;
    }

    @Override
    public kotlin.Unit invoke(final TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$receiver");
        textView.setText((CharSequence)this.$this_textViewUpdate);
        return kotlin.Unit.INSTANCE;
    }
}
