package app.media.filetype

/** What the folder picker gets when it opens a folder of the tree. */
sealed class BranchResult {
    /** No tree loaded: only the number of media files is known. */
    class CountedResult(@JvmField val count: Int) : BranchResult()

    /** The tree holds nothing to browse. */
    object EmptyResult : BranchResult()

    /** The folder is not in the tree. */
    object FailedResult : BranchResult()

    /** The folder's rows, its header first. */
    class LoadedBranches(@JvmField val items: List<FileItem>) : BranchResult()
}
