/*
 * Enum of view modes, each with an integer code: 1 to 4 for SUB_SCALE, IMAGE, MEDIA and PDF, and 0
 * for UNKNOWN. Declaration order differs from code order, so UNKNOWN has ordinal 4 but code 0.
 */
package app.gallery.detail;

import kotlin.jvm.internal.DefaultConstructorMarker;
public enum ViewMode {
    SUB_SCALE(1),
    IMAGE(2),
    MEDIA(3),
    PDF(4),
    UNKNOWN(0);
    
    public static final Companion Companion = new Companion(null);
    public final int code;

    private ViewMode(int i) {
        this.code = i;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
        }
    }
}
