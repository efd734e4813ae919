/*
 * Computes the fifteen integer settings that AppConfig holds lazily. All but one case read their
 * key through getIntConfig, so a remote value that truncates to 0 or less falls back to the
 * default written in that case.
 */
package app.gallery.util;

public final class IntLoader extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
    public static final IntLoader betaVersion = new IntLoader(0);
    public static final IntLoader detailStatusHeight = new IntLoader(1);
    public static final IntLoader galleryCacheSize = new IntLoader(2);
    public static final IntLoader galleryPreloadSize = new IntLoader(3);
    public static final IntLoader galleryPageSize = new IntLoader(4);
    public static final IntLoader maxNumberColumns = new IntLoader(5);
    public static final IntLoader maxThumbnailSize = new IntLoader(6);
    public static final IntLoader minRequiredVersion = new IntLoader(7);
    public static final IntLoader minSuggestedVersion = new IntLoader(8);
    public static final IntLoader numberGalleryShortcuts = new IntLoader(9);
    public static final IntLoader refreshGalleryLimit = new IntLoader(10);
    public static final IntLoader relInfoSize = new IntLoader(11);
    public static final IntLoader showAltAds = new IntLoader(12);
    public static final IntLoader showFilefinderLink = new IntLoader(13);
    public static final IntLoader maxScaleSize = new IntLoader(14);
    public final int id;

    @Override
    public Integer invoke() {
        // The id is fixed by the static instance in use; for example, maxScaleSize is 14, the last
        // case.
        switch (this.id) {
            case 0:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "beta_version", 1000));
            case 1:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "detail_status_height", 25));
            case 2:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "gallery_cache_size", 5001));
            case 3:
                // Preload size has no key: it is three times the page size, so the default of 60
                // gives 180. Reading it makes galleryPageSize load first.
                return Integer.valueOf(AppConfig.INSTANCE.getGalleryPageSize() * 3);
            case 4:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "gallery_page_size", 60));
            case 5:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "max_number_columns", 4));
            case 6:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "max_thumbnail_size", 500));
            case 7:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "min_required_version", 10));
            case 8:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "min_suggested_version", 10));
            case 9:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "number_gallery_shortcuts", 4));
            case 10:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "refresh_gallery_limit", 4));
            case 11:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "rel_info_size", 620));
            case 12:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "show_alt_ads", 3));
            case 13:
                // With a default of 0, this setting is 0 both when the key is unset and when it is
                // set to 0 or less; only a positive remote value changes it.
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "show_filefinder_link", 0));
            case 14:
                return Integer.valueOf(AppConfig.access$getIntConfig(AppConfig.INSTANCE, "max_scale_size", 15000));
            default:
                // Any id outside 0 to 14 throws a NullPointerException.
                throw null;
        }
    }

    public IntLoader(int i) {
        super(0);
        this.id = i;
    }
}
