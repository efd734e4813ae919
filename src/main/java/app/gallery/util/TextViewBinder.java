package app.gallery.util;

import android.widget.TextView;

/**
 * Sets the captured string as the view's text. Every call applies the same string.
 */
public final class TextViewBinder extends m0.m.c.i implements m0.m.b.l<TextView, m0.h> {
    public final String $this_textViewBinding;

    public TextViewBinder(final String $this_textViewBinding) {
        super(1);
        this.$this_textViewBinding = $this_textViewBinding;
    }

    @Override
    public m0.h g(final TextView textView) {
        m0.m.c.h.e(textView, "$receiver");
        textView.setText((CharSequence)this.$this_textViewBinding);
        return m0.h.a;
    }
}
