package app.media.filetype

import androidx.annotation.StringRes
import app.gallery.R

/**
 * Folders shown under a title instead of their path. [code] is the slot the browse tree stores
 * them under ("folder_alias_<code>"): 0 /storage, 1 the emulated user folder, 2 the other volume.
 */
enum class FolderAlias(@JvmField val code: Int, @JvmField @StringRes val titleRes: Int) {
    ROOT(0, R.string.root_folder),
    INTERNAL(1, R.string.roots_primary),
    SD_CARD(2, R.string.roots_sd);
}
