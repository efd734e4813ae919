// Stand-in for ja.burhanrashid52.photoeditor.TextStyleBuilder of the PhotoEditor library (not served
// by the registry): only the text colour is used.
package ja.burhanrashid52.photoeditor;

import android.graphics.Color;

public class TextStyleBuilder {
    int textColor = Color.WHITE;

    public void withTextColor(int color) {
        this.textColor = color;
    }
}
