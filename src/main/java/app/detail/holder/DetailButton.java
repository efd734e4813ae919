/*
 * Holds the label, icon, icon type and click action of one detail-view button. Equality and
 * hashing use only label and icon, so two buttons that differ only in icon type or action count as
 * equal, while toString reports all four fields.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function2;

public final class DetailButton {
    public final Function2<TextView, View, Unit> action;
    public final int icon;
    public final int iconType;
    public final int label;
    /**
     * Neither constructor sets index, so it starts at 0.
     */
    public int index;

    /**
     * Only the bit with value 4 in mask is read and other bits are ignored; for example mask 4
     * with i3 = 7 gives iconType 0, while mask 0 keeps 7.
     */
    public DetailButton(int i, int i2, int i3, Function2 function2, int mask) {
        Intrinsics.checkNotNullParameter(function2, "action");
        // bit 4 of the mask means the icon type was left out and falls back to 0
        int iconType = (mask & 4) != 0 ? 0 : i3;
        this.label = i;
        this.icon = i2;
        this.iconType = iconType;
        this.action = function2;
    }

    public DetailButton(int i, int i2, int i3, Function2<? super TextView, ? super View, Unit> function2) {
        Intrinsics.checkNotNullParameter(function2, "action");
        this.label = i;
        this.icon = i2;
        this.iconType = i3;
        this.action = (Function2<TextView, View, Unit>) function2;
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof DetailButton) || this.label != ((DetailButton) obj).label || this.icon != ((DetailButton) obj).icon) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the same two fields as equals; for example label 2 and icon 5 hash to 2 * 31 + 5 =
        // 67.
        return (this.label * 31) + this.icon;
    }

    public String toString() {
        return "GalleryDetailButton(label=" + this.label + ", icon=" + this.icon + ", iconType=" + this.iconType + ", action=" + this.action + ")";
    }
}
