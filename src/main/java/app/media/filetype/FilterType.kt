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
    FAVORITES(R.drawable.ic_sort_heart, R.string.favorites, FilterPreset.FAVORITE),
    NEW_FILTER(R.drawable.ic_gallery, R.string.menu_new_gallery),
    QUICK_FINDER(R.drawable.ic_filter, R.string.action_quick_find, FilterPreset.QUICK_FIND),
    IGNORED_FILES(R.drawable.ic_ignore, R.string.ignored, FilterPreset.IGNORED),
    SETTINGS(R.drawable.ic_settings, R.string.settings),
    ITEM_ID(R.drawable.ic_ad, R.string.st_remove_ads),
    ABOUT(R.drawable.ic_info, R.string.about);
}
