/*
 * A stateless single-argument function that hands the CardView it is applied to to
 * AppUtilsKt.setVisible with true, then returns Unit. INSTANCE holds the one shared instance,
 * since nothing is captured.
 */
package app.gallery.util;

import androidx.cardview.widget.CardView;

public final class CardViewVisibilityAction extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<CardView, kotlin.Unit> {
    public static final CardViewVisibilityAction INSTANCE;

    static {
        INSTANCE = new CardViewVisibilityAction();
    }

    public CardViewVisibilityAction() {
        super(1);
    }

    @Override
    public kotlin.Unit invoke(final CardView cardView) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cardView, "$receiver");
        app.util.AppUtilsKt.setVisible(cardView, true);
        return kotlin.Unit.INSTANCE;
    }
}
