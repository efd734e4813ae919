package app.gallery.util;

import android.widget.TextView;

/**
 * Sets the captured string as the view's text. Every call applies the same string.
 */
public final class TextViewSetter extends m0.m.c.i implements m0.m.b.l<TextView, m0.h> {
    public final String $this_textViewUpdate;

    public TextViewSetter(final String $this_textViewUpdate) {
        super(1);
        this.$this_textViewUpdate = $this_textViewUpdate;
    }

    @Override
    public m0.h g(final TextView textView) {
        m0.m.c.h.e(textView, "$receiver");
        textView.setText((CharSequence)this.$this_textViewUpdate);
        return m0.h.a;
    }
}
