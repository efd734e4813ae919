/*
 * Switches the intro screen from its first state to its second. It sets the step to 1, gives the
 * button and the two text views their new text, and shows the notice text. Then it starts a
 * fade-in of the button and the accept text.
 */
package app.intro;

import android.widget.Button;
import android.widget.TextView;

import com.gallenor.R;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IntroSequence extends Lambda<Unit> implements Function0<Unit> {
    public final IntroBaseActivity owner;

    public IntroSequence(IntroBaseActivity introBaseActivity) {
        super(0);
        this.owner = introBaseActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        IntroBaseActivity introBaseActivity = this.owner;
        // Step 1 makes the next click request storage permission instead of running this sequence
        // again.
        introBaseActivity.introStep = 1;
        ((Button) introBaseActivity.findCachedView(R.id.btn_intro)).setText(2131820884);
        ((TextView) this.owner.findCachedView(R.id.txt_read_accept)).setText(2131820858);
        ((TextView) this.owner.findCachedView(R.id.txt_no_files_send)).setText(2131820859);
        TextView textView = (TextView) this.owner.findCachedView(R.id.txt_no_files_send);
        Intrinsics.checkNotNullExpressionValue(textView, "txt_no_files_send");
        // This text view is only made visible here, after its text is set.
        AppUtilsKt.setVisible(textView, true);
        // Unlike the other animations, no duration is passed here, so the helper's default length
        // applies.
        AppUtilsKt.animateFloat(new IntroButtonsFadeIn(this));
        return Unit.INSTANCE;
    }
}
