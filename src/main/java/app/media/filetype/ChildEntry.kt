package app.media.filetype

/**
 * An entry of a [Folder]: a subfolder with its tree key as [id], or a file, whose id is 0.
 */
class ChildEntry(@JvmField var id: Int, @JvmField var name: String)
