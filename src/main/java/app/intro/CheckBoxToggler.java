/*
 * Flips the held checkbox each time the listened view is clicked, so clicking that view toggles
 * the checkbox.
 */
package app.intro;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxToggler implements View.OnClickListener {
    public final CheckBox checkBox;

    public CheckBoxToggler(CheckBox checkBox) {
        this.checkBox = checkBox;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.checkBox.toggle();
    }
}
