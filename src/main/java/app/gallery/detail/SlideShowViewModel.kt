package app.gallery.detail

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import androidx.paging.PagedList
import app.gallery.model.GalleryItem

class SlideShowViewModel(appFilterApp: Application) : AndroidViewModel(appFilterApp) {
	var selectedPageId: Long? = null
	var pagedList: PagedList<GalleryItem>? = null
	@JvmField
	var position = 0
	var selectedIds: List<Long>? = null
	var hasItems = false
	@JvmField
	val positions = hashMapOf<Long, Int>()
	val selectedPageLive = MutableLiveData(0L)
	var started = false
	val panelState = MutableLiveData(PanelState.TOP)
	val panelStateLive: LiveData<PanelState> = panelState
	@JvmField
	val topBarOn = MutableLiveData<Boolean>(true)
	var galleryId: Long? = null
	/** Every item the pager was opened with (headers included). */
	var allItems: PagedList<GalleryItem>? = null
	/** The ids the grid removed: the pager leaves them out (selectedIds, which the adapter reads). */
	var removedIds: List<Long>?
		get() = selectedIds
		set(value) {
			selectedIds = value
		}
	/** The page shown, kept across recreation. */
	var defaultPosition = 0
	/** Videos fill the screen (zoom) rather than fit it. */
	var isPdfSwap = false
	var isFavoriteRemovedAnyItem = false
	val isSlideShowOn = MutableLiveData(false)
	val isSlideShowRunning: LiveData<Boolean> = isSlideShowOn
	/** The controls show while no slideshow runs. */
	val isMainViewStateVisible: LiveData<Boolean> = isSlideShowOn.map { !it }
	val itemUpdates = MutableLiveData<GalleryItem>()
	val itemsChanged = MutableLiveData<Unit>()
	val showTimeDialogEvent = MutableLiveData<Boolean?>()

	fun showInfo(show: Boolean) = setInfoVisible(show)

	/** Lets the user swipe between pages (topBarOn); off while a PDF is read. */
	fun setNavigationEnabled(on: Boolean) {
		topBarOn.value = on
	}

	/** Starts (true) or stops the slideshow; it runs with the info hidden. */
	fun startSlideShow(start: Boolean) {
		if (start) setInfoVisible(false)
		isSlideShowOn.value = start
	}

	enum class PanelState {
		TOP, INFO, PDF
	}

	val infoOn = MutableLiveData<Boolean>(true)
	val infoVisible: LiveData<Boolean> = infoOn
	private val pdfOn = MutableLiveData(false)
	val pdfVisible: LiveData<Boolean> = pdfOn

	/**
	 * Info and PDF panels are mutually exclusive. The other panel is hidden before the early
	 * return, so it is hidden even when this one is already visible.
	 */
	fun setPdfVisible(on: Boolean) {
		val isVisible = pdfVisible.value == true
		if (on && infoVisible.value == true) {
			infoOn.value = false
		}
		// Avoids re-emitting an unchanged value to observers.
		if (isVisible == on) return
		pdfOn.value = on
	}

	fun setInfoVisible(on: Boolean) {
		val isVisible = infoVisible.value == true
		if (on && pdfVisible.value == true) {
			pdfOn.value = false
		}
		if (isVisible == on) return
		infoOn.value = on
	}

	fun toggleInfo() {
		setInfoVisible(!(infoVisible.value == true))
	}

	/**
	 * True when info is toggled on or the panel state is INFO. It re-evaluates when either one
	 * changes.
	 */
	val combinedVisible: LiveData<Boolean> = infoVisible.switchMap { isInfoVisible ->
		panelStateLive.map { state ->
			isInfoVisible || state == PanelState.INFO
		}
	}
}
