/*
 * Calls back with whether the repository grants permission for the current directory's absolute
 * path.
 */
package app.ui.browseraw

suspend fun HasSafPermissionCoroutine(viewModel: BrowseRawViewModel, callback: Function1<Boolean?, Unit?>) {
    val dir = viewModel.currentDirectory.value
    if (dir == null) {
        callback.invoke(false)
        return
    }
    val granted = viewModel.safRepository.hasPermission(dir.absolutePath)
    // A null answer counts as false.
    callback.invoke(granted ?: false)
}
