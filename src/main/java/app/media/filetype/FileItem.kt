package app.media.filetype

import android.os.Parcel
import android.os.Parcelable

/**
 * A row of the folder picker, and a selected folder of a gallery.
 * @property type the parent folder's id; -3 marks the header row of the opened folder
 * @property name the label shown; the folder list mapper may replace it with an alias title
 * @property fileCount the media files under the folder (`size` when built)
 */
class FileItem @JvmOverloads constructor(
    @JvmField val id: Int,
    @JvmField val type: Int = 0,
    @JvmField var name: String? = null,
    @JvmField val path: String? = null,
    @JvmField val isFolder: Boolean = false,
    size: Int = 0
) : Parcelable {

    @JvmField
    val fileCount: Int = size

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(type)
        dest.writeString(name)
        dest.writeString(path)
        dest.writeInt(if (isFolder) 1 else 0)
        dest.writeInt(fileCount)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FileItem> {
            override fun createFromParcel(source: Parcel) = FileItem(
                source.readInt(), source.readInt(), source.readString(), source.readString(),
                source.readInt() != 0, source.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<FileItem>(size)
        }
    }
}
