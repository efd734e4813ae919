/*
 * Supplies the four extension lists that AppConfig holds lazily. The id picks the remote key, and
 * getStringList splits that key's comma-separated value.
 */
package app.gallery.util;

import java.util.List;

public final class ExtensionListLoader extends kotlin.jvm.internal.Lambda<List<String>> implements kotlin.jvm.functions.Function0<List<String>> {
    public static final ExtensionListLoader audioExtensions = new ExtensionListLoader(0);
    public static final ExtensionListLoader exoIgnoreExtensions = new ExtensionListLoader(1);
    public static final ExtensionListLoader imageExtensions = new ExtensionListLoader(2);
    public static final ExtensionListLoader videoExtensions = new ExtensionListLoader(3);
    public final int id;

    @Override
    public List<String> invoke() {
        int i = this.id;
        if (i == 0) {
            return AppConfig.INSTANCE.getStringList("audio_extensions", "");
        }
        if (i == 1) {
            // exo_ignore is the only list with a non-empty default, a single entry; the other
            // lists are empty when their key is blank.
            return AppConfig.INSTANCE.getStringList("exo_ignore", "aax");
        }
        if (i == 2) {
            return AppConfig.INSTANCE.getStringList("image_extensions", "");
        }
        if (i == 3) {
            return AppConfig.INSTANCE.getStringList("video_extensions", "");
        }
        // Any other id throws a NullPointerException.
        throw null;
    }

    public ExtensionListLoader(int i) {
        super(0);
        this.id = i;
    }
}
