/*
 * Passes each checked-state change of a compound button to a one-argument Kotlin callback. The new
 * state is boxed as a Boolean, and the callback's return value is dropped.
 */
package app.intro;

import android.widget.CompoundButton;

import kotlin.jvm.functions.Function1;

public final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final Function1 callback;

    public CheckChangeListener(Function1 function1) {
        this.callback = function1;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        this.callback.invoke(Boolean.valueOf(isChecked));
    }
}
