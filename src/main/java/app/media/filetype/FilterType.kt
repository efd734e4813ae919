package app.media.filetype

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.gallery.R
import app.gallery.model.FilterPreset

/**
 * The fixed entries of the navigation drawer, in drawer order; galleries stand between the
 * first ones and the rest. [preset] is the built-in gallery an entry opens.
 */
enum class FilterType(@DrawableRes val iconRes: Int, @StringRes val labelRes: Int, val preset: FilterPreset? = null) {
    HEADER(0, R.string.app_name),
    SPACE(0, R.string.app_name),
    FAVORITES(R.drawable.ic_nav_favorites, R.string.nav_favorites, FilterPreset.FAVORITE),
    NEW_FILTER(R.drawable.ic_nav_new_gallery, R.string.nav_new_gallery),
    QUICK_FINDER(R.drawable.ic_nav_quick_finder, R.string.nav_quick_finder, FilterPreset.QUICK_FIND),
    IGNORED_FILES(R.drawable.ic_nav_ignored, R.string.nav_ignored_files, FilterPreset.IGNORED),
    SETTINGS(R.drawable.ic_nav_settings, R.string.nav_settings),
    ITEM_ID(R.drawable.ic_nav_remove_ads, R.string.nav_remove_ads),
    ABOUT(R.drawable.ic_nav_about, R.string.nav_about);
}
