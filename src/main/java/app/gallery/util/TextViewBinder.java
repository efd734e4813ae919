/*
 * Single-argument function that sets a TextView's text to the string captured at construction and
 * returns Unit. The same captured string is applied on every call, to whichever view is passed.
 */
package app.gallery.util;

import android.widget.TextView;

public final class TextViewBinder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<TextView, kotlin.Unit> {
    public final String $this_textViewBinding;

    public TextViewBinder(final String $this_textViewBinding) {
        super(1);
        this.$this_textViewBinding = $this_textViewBinding;
    }

    @Override
    public kotlin.Unit invoke(final TextView textView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(textView, "$receiver");
        textView.setText((CharSequence)this.$this_textViewBinding);
        return kotlin.Unit.INSTANCE;
    }
}
