package app.detail.holder

import android.net.Uri
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.model.GalleryItem
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.gallery.util.KeyStore
import app.gallery.util.getPdfThumbnail
import com.bumptech.glide.RequestManager
import com.gallenor.GalleNor
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import com.shockwave.pdfium.PdfPasswordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.pdf.viewer.widget.ScrollDisabledPdfView
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import kotlin.jvm.internal.Ref

/**
 * A PDF page: the cover (the first page, cached) on top; scrolling down opens the document below
 * it. A document with a password asks for it; a password may be kept in the KeyStore.
 */
class PdfHolder(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    context: GalleNor,
    glideManager: RequestManager,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    private val encryptedStorage: KeyStore,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : DetailPresenter(parent, view, context, glideManager, viewModel, lifecycleScope, tagRepository, galleryItemRepository, fileInfoRepository) {

    var pdfView: ScrollDisabledPdfView? = null
        private set
    /** Set when the document needs a password that isn't known. */
    var passwordRequired = false
        private set
    /** Items whose kept password was dropped (DeletePasswordClickListener): the next bind removes it from the KeyStore. */
    val deletedIds: MutableSet<Long> = droppedPasswordIds

    override fun bind(item: GalleryItem) {
        super.bind(item)
        if (deletedIds.remove(item.id)) {
            encryptedStorage.removeEntry(item.id)
            passwords.remove(item.id)
        }
        passwordRequired = false
        // Scrolling past the cover opens the document; one whose password isn't known asks for it first.
        scrollView.hasPdfProvider = { LoadAndRefreshAction(this, passwordRequired, knownPassword()).invoke() }
        reloadCover(item, null, false)
        // The document opens below the cover at once: its load sets how far the page scrolls.
        openDocument(item.getUriForType(null), knownPassword())
        bindButtons(
            listOf(
                DetailButton(R.string.print, R.drawable.ic_print_black_24dp, 0) { _, _ -> print() },
                DetailButton(R.string.pdf_password_title, R.drawable.ic_lock, 0) { _, _ ->
                    askPassword { password -> if (password != null) DetailPresenter.refreshItemsFor(this, item.getUriForType(null), password) }
                }
            )
        )
    }

    /** The password kept for this document: from this session, else from the KeyStore. */
    fun knownPassword(): String? = passwords[item.id] ?: encryptedStorage.lookupEntry(item.id).first

    /** Prints the document; one with an unknown password asks for it first. */
    fun print() {
        val password = knownPassword()
        if (password == null && passwordRequired) {
            askPassword(TextInputHandler(ThumbnailTask(ThumbnailLoader(this))))
        } else {
            parentHolder.print(password)
        }
    }

    /** Shows the cover: the cached first page, made with password when it is given. */
    fun reloadCover(item: GalleryItem, password: String?, forceReload: Boolean) {
        scope.launch {
            if (forceReload) ReloadImageAction(ThumbnailTask(ThumbnailLoader(this@PdfHolder))).invoke()
            getPdfThumbnail(activity, encryptedStorage, item, fileInfoRepository, false, password, true) { file, _, askPassword ->
                if (file != null) runThumbnailLoad(FileImageLoader(file))
                else if (askPassword) passwordRequired = true
            }
        }
    }

    /** Keeps a checked password for the session (with remember, in the KeyStore too) and opens the document with it. */
    fun applyPassword(password: String, remember: Boolean, forceReload: Boolean) {
        passwords[item.id] = password
        if (remember) encryptedStorage.saveEntry(item.id, password)
        passwordRequired = false
        rootView.post {
            if (forceReload || pdfView != null) openDocument(item.getUriForType(null), password)
        }
    }

    override fun performPasswordRename(password: String, remember: Boolean, useAsCover: Boolean, onResult: (String?) -> Unit) {
        lifecycleScope.launch { applyPassword(password, remember, useAsCover, onResult) }
    }

    override fun openDocument(uri: Uri, password: String?) {
        container.removeAllViews()
        pdfView?.recycle()
        val view = ScrollDisabledPdfView(activity)
        container.addView(view, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        pdfView = view
        val handle = DefaultScrollHandle(activity)
        view.addView(handle)
        view.fromUri(uri)
            .password(password)
            .defaultPage(viewModel.positions[item.id] ?: 0)
            .onLoad(PdfLoadListener(this, view))
            .onDraw(ScrollDrawListener(this))
            .onPageChange(PdfPageListener(this))
            .scrollHandle(handle)
            .onPageScroll(PdfScrollListener(this, Ref.ObjectRef(), handle, Ref.BooleanRef(), view))
            .onError { t ->
                ScrollErrorListener(this).onError(t)
                if (t is PdfPasswordException) {
                    passwordRequired = true
                    // Only the page on screen asks at once; a page beside it asks through its lock button.
                    if (parentHolder.adapter.currentHolder === parentHolder) updateState(false, true)
                } else {
                    snackbar = Snackbar.make(rootView, R.string.pdf_open_failed, Snackbar.LENGTH_LONG).also { it.show() }
                }
            }
            .load()
    }

    /** The document couldn't be opened: with askAgain, the password is asked for (again). */
    override fun updateState(loaded: Boolean, askAgain: Boolean) {
        super.updateState(loaded, askAgain)
        // The page goes back up to the cover while the document is closed.
        if (!loaded) ScrollToTopAction(ThumbnailLoader(this)).invoke()
        if (!loaded && askAgain) {
            askPassword { password -> if (password != null) DetailPresenter.refreshItemsFor(this, item.getUriForType(null), password) }
        }
    }

    override fun getInfoText(): String = item.getSizeText()

    override fun getMetaText(): String = item.path.orEmpty()

    override fun recycle(full: Boolean) {
        super.recycle(full)
        if (full) {
            pdfView?.recycle()
            pdfView = null
            container.removeAllViews()
            scrollView.reset(true)
        }
    }

    companion object {
        /** Passwords entered in this session, by item id. */
        private val passwords = HashMap<Long, String>()
        private val droppedPasswordIds = HashSet<Long>()
    }
}
