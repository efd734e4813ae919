package app.gallery.util

import android.content.Context
import android.os.Environment
import java.io.File

/**
 * The public Downloads folder; if asking for it throws, the app's own external Downloads folder,
 * which is null while shared storage is unavailable. (DownloadDirectoryCallback has it inlined.)
 */
val Context.downloadDirectory: File?
    get() = try {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
    } catch (t: Throwable) {
        getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
    }
