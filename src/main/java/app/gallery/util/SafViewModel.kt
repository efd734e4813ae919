package app.gallery.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.model.GalleryItem
import app.gallery.repository.SafRepository
import app.lifecycle.asHtml
import com.gallenor.R
import kotlinx.coroutines.launch
import java.io.File

/**
 * Shared logic for ViewModels that deal with file permissions and SAF.
 */
abstract class SafViewModel(appFilterApp: Application, @JvmField val safRepository: SafRepository) : AndroidViewModel(appFilterApp) {

    /**
     * Cleared after each handled response that carries a tree URI. While null, any granted tree
     * runs onGranted without a path check.
     */
    @JvmField var pendingPath: String? = null

    /**
     * Show a dialog asking for permission to a path (or its parent folder if the path is a file).
     * Nothing is shown if the path does not exist.
     * @param destructive Whether the cancel button cancels a destructive action
     */
    fun showPathDialog(
        fragment: Fragment? = null,
        activity: Activity? = null,
        path: String,
        destructive: Boolean = false,
        onButton: (Boolean?) -> Unit
    ) {
        // The fragment's context is preferred over the activity. With neither, no dialog appears
        // and onButton is never called.
        val context = fragment?.context ?: activity ?: return
        var file = File(path)
        if (!file.exists()) return

        // Permission is asked for the folder, so a file is replaced by its parent. A file with no
        // parent is kept as is.
        file = if (file.isFile) file.parentFile ?: file else file
        val pathPermissionsDescription = if (safRepository.isInRoot(file)) R.string.path_permissions_description_folders
            else R.string.path_partial_permissions_description_folders
        val displayPath = toDisplayPath(file)
        // A leading separator means no root label replaced the root prefix, so the absolute
        // wording is chosen.
        val isRelative = !displayPath.startsWith(File.separatorChar)
        AlertDialog.Builder(context)
            .setMessage((
                context.getString(R.string.path_permissions_description, displayPath) +
                        "<br/><br/>" +
                        context.getString(if (isRelative) R.string.path_permissions_description_relative else R.string.path_permissions_description_absolute, context.getString(pathPermissionsDescription))
            ).asHtml)
            .setPositiveButton(R.string.what_next, SafPermissionClickListener(this, onButton, fragment, activity, file))
            .setNegativeButton(if (destructive) R.string.cancel_destructive else R.string.cancel, DialogCancelListener(onButton))
            .show()
    }

    /**
     * Do an action when the user responds to the permission request of [showPathDialog].
     */
    fun handlePermissionResponse(requestCode: Int, resultCode: Int, data: Intent?, onGranted: (() -> Unit)?) = viewModelScope.launch {
        // Other request codes, cancelled results or missing data leave pendingPath untouched.
        if (requestCode == 99 && resultCode == Activity.RESULT_OK && data != null) {
            data.data?.let { treeUri ->
                val takeFlags = data.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)

                safRepository.context.grantUriPermission(safRepository.context.packageName, treeUri, takeFlags)
                // Keep access to the granted tree across restarts
                safRepository.resolver.takePersistableUriPermission(treeUri, takeFlags)
            } ?: return@launch
            // With a pending path, onGranted runs only if the granted tree covers it. The path is
            // cleared either way.
            if (pendingPath == null || safRepository.hasPermission(pendingPath!!)) {
                onGranted?.invoke()
            }
            pendingPath = null
        }
    }

    /**
     * @param action Do this with the result
     */
    fun checkSafPermission(item: GalleryItem, action: (Boolean) -> Unit) = viewModelScope.launch {
        // An item without a path reports false without asking the repository.
        action(if (item.path != null) safRepository.hasPermission(item.path) else false)
    }

    fun toDisplayPath(file: File): String {
        val roots = safRepository.roots
        // Uses the first root whose absolute path is a string prefix of the file's. With root
        // "/storage/emulated/0" labelled "Phone", "/storage/emulated/0/DCIM" displays as
        // "Phone/DCIM".
        val rootIndex = roots.indexOfFirst { file.absolutePath.startsWith(it.absolutePath) }
        return if (rootIndex >= 0) safRepository.roots[rootIndex].let {
            safRepository.rootLabel(it.absolutePath).first + file.absolutePath.substring(it.absolutePath.length)
        } else file.absolutePath
    }
}
