/*
 * Click handler for an ExpandableCardView that first hides the keyboard, then either opens the
 * card's options spinner or toggles the card between expanded and collapsed.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.Spinner;

import app.lifecycle.ContextExtKt;
import app.util.AppUtilsKt;

import com.gallenor.R;
import com.gallenor.view.ExpandableCardView;

public final class CardClickListener implements View.OnClickListener {
    public final ExpandableCardView cardView;
    public final Context context;

    @Override
    public final void onClick(View view) {
        Activity activity = ContextExtKt.findActivity(this.context);
        if (activity != null) {
            AppUtilsKt.hideKeyboard(activity);
        }
        // When the card has options, the spinner takes priority: spinnerPending is set before the
        // click, and the card is neither expanded nor collapsed.
        if (this.cardView.optionCount != 0) {
            this.cardView.spinnerPending = true;
            ((Spinner) this.cardView.findViewCached(R.id.card_options)).performClick();
            return;
        }
        if (this.cardView.expanded) {
            this.cardView.collapse();
        } else {
            this.cardView.expand();
        }
    }

    public CardClickListener(ExpandableCardView expandableCardView, Context context2) {
        this.cardView = expandableCardView;
        this.context = context2;
    }
}
