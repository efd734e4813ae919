package app.gallery.util;

import androidx.cardview.widget.CardView;

/**
 * Applies i0.f0.t.w1 with true to the card. It holds no state, so INSTANCE is shared.
 */
public final class CardViewVisibilityAction extends m0.m.c.i implements m0.m.b.l<CardView, m0.h> {
    public static final CardViewVisibilityAction INSTANCE;

    static {
        INSTANCE = new CardViewVisibilityAction();
    }

    public CardViewVisibilityAction() {
        super(1);
    }

    @Override
    public m0.h g(final CardView cardView) {
        m0.m.c.h.e(cardView, "$receiver");
        i0.f0.t.w1(cardView, true);
        return m0.h.a;
    }
}
