/*
 * Supplies the eight string settings that AppConfig holds lazily, each read once through
 * getStringConfig with a built-in fallback.
 */
package app.gallery.util;

public final class StringLoader extends kotlin.jvm.internal.Lambda<String> implements kotlin.jvm.functions.Function0<String> {
    public static final StringLoader advancedCreateLink = new StringLoader(0);
    public static final StringLoader developer = new StringLoader(1);
    public static final StringLoader email = new StringLoader(2);
    public static final StringLoader privacyUrl = new StringLoader(3);
    public static final StringLoader tosUrl = new StringLoader(4);
    public static final StringLoader twitterLink = new StringLoader(5);
    public static final StringLoader website = new StringLoader(6);
    public static final StringLoader websiteTitle = new StringLoader(7);
    public final int id;

    @Override
    public String invoke() {
        // The id comes from the static instance in use and picks both the key and the fallback. A
        // blank remote value yields the fallback, so cases 1 to 6 always give a non-empty string,
        // while cases 0 and 7 fall back to an empty one.
        switch (this.id) {
            case 0:
                return AppConfig.INSTANCE.getStringConfig("advanced_create_link", "");
            case 1:
                return AppConfig.INSTANCE.getStringConfig("developer", "Sample Studio");
            case 2:
                return AppConfig.INSTANCE.getStringConfig("email", "info@photoviewer.example");
            case 3:
                return AppConfig.INSTANCE.getStringConfig("privacy_url", "https://photoviewer.example/privacy.html");
            case 4:
                return AppConfig.INSTANCE.getStringConfig("tos_url", "https://photoviewer.example/terms.html");
            case 5:
                return AppConfig.INSTANCE.getStringConfig("twitter_link", "https://twitter.com/PhotoViewerApp");
            case 6:
                return AppConfig.INSTANCE.getStringConfig("website", "https://photoviewer.example/");
            case 7:
                return AppConfig.INSTANCE.getStringConfig("website_title", "");
            default:
                // Any id outside 0 to 7 throws a NullPointerException.
                throw null;
        }
    }

    public StringLoader(int i) {
        super(0);
        this.id = i;
    }
}
