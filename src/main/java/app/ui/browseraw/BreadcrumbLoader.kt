/*
 * Picks which directory's breadcrumb trail to show, loads it from the repository on the IO
 * dispatcher and emits it into the liveData scope opened by the view model's breadcrumb switchMap.
 */
package app.ui.browseraw

import androidx.lifecycle.LiveDataScope
import app.gallery.model.FileName
import app.gallery.repository.BreadcrumbFilesFunction
import kotlinx.coroutines.CoroutineScope
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BreadcrumbLoader(viewModel: BrowseRawViewModel, dir: File?, scope: LiveDataScope<List<FileName?>>) {
    // Show the previous directory's trail while it is the current one or lies under it
    val target = when {
        viewModel.previousDirectory == null -> dir
        dir == null -> viewModel.previousDirectory
        // Path-component prefix test: previous /a/b/c and dir /a give target /a/b/c, so the trail
        // keeps the deeper segments.
        viewModel.previousDirectory!!.absoluteFile.startsWith(dir.absoluteFile) -> viewModel.previousDirectory
        else -> dir
    }
    val result = withContext(Dispatchers.IO) {
        (BreadcrumbFilesFunction(viewModel.safRepository, target, null) as suspend CoroutineScope.() -> List<FileName?>)()
    }
    scope.emit(result)
}
