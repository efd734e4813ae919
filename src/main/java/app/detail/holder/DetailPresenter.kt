package app.detail.holder

import android.app.AlertDialog
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.util.animateHalfCycle
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import kotlin.jvm.internal.Ref

/**
 * A page that opens its document (a PDF) under the cover: it asks for the password where one is
 * needed and opens the document with it.
 */
abstract class DetailPresenter(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    galleNor: GalleNor,
    glideManager: RequestManager?,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : ImageDetailHolder(parent, view, galleNor, glideManager, viewModel, lifecycleScope, tagRepository, galleryItemRepository, fileInfoRepository) {

    @JvmField
    var currentSnackbar: Snackbar? = null

    /** Opens the document at uri with password (null: none) in the page. */
    abstract fun openDocument(uri: Uri, password: String?)

    /** Checks password against the document; onResult gets it when it opens the document. */
    abstract fun performPasswordRename(password: String, remember: Boolean, useAsCover: Boolean, onResult: (String?) -> Unit)

    /**
     * Asks for the document's password: the typed text, "remember" and "use as cover" go to
     * performPasswordRename; a cancelled prompt answers null.
     */
    fun askPassword(onResult: (String?) -> Unit) {
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_pdf_password, null)
        val input = dialogView.findViewById<EditText>(R.id.password_input)
        val remember = Ref.BooleanRef().apply { element = true }
        val useAsCover = Ref.BooleanRef()
        val rememberToggle = dialogView.findViewById<LottieAnimationView>(R.id.remember_toggle)
        rememberToggle.animateHalfCycle(remember.element, 0L)
        rememberToggle.setOnClickListener(ToggleAnimationClickListener(remember, rememberToggle))
        val coverToggle = dialogView.findViewById<LottieAnimationView>(R.id.cover_toggle)
        val coverCaption = dialogView.findViewById<TextView>(R.id.cover_caption)
        coverCaption.visibility = View.GONE
        coverToggle.setOnClickListener(FadeToggleClickListener(useAsCover, coverToggle, coverCaption))
        AlertDialog.Builder(activity)
            .setTitle(R.string.pdf_password_title)
            .setView(dialogView)
            .setPositiveButton(R.string.ok, RenameDialogClickListener(this, input, remember, useAsCover, onResult))
            .setNegativeButton(R.string.cancel, DialogDismissClickListener(onResult))
            .setOnCancelListener(DialogCancelListener(onResult))
            // A kept password can be forgotten here (DeletePasswordClickListener).
            .apply { if (this@DetailPresenter is PdfHolder && knownPassword() != null) setNeutralButton(R.string.pdf_password_forget, DeletePasswordClickListener(this@DetailPresenter)) }
            .show()
    }

    companion object {
        /** The section of the page that holds the document. */
        const val SECTION_ID = 2

        /** Gets the document's password from the user. */
        @JvmStatic
        fun fetchPath(presenter: DetailPresenter, onResult: (String?) -> Unit) = presenter.askPassword(onResult)

        /** Opens the document again with password. */
        @JvmStatic
        fun refreshItemsFor(presenter: DetailPresenter, uri: Uri, password: String?) = presenter.openDocument(uri, password)
    }
}
