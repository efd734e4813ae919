package app.gallery.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.gallery.model.FileFilter

/**
 * The query observers of one gallery ([filter]) on [viewModel]: a change of the sort, the selected
 * tags, the search text or the time filter restarts the gallery's query. [clear] stops them.
 */
open class ViewModelHolder(@JvmField val viewModel: GalleryViewModel, @JvmField val filter: FileFilter) {
    private val observed = ArrayList<Pair<LiveData<*>, Observer<*>>>()

    init {
        observe(viewModel.sortOrder, FilterTypeObserver<Any>(this, filter))
        observe(viewModel.tagsLive, ListResultObserver<Any>(this, filter))
        observe(viewModel.searchText, SearchQueryObserver<Any>(this, filter))
        observe(viewModel.timeFilterLive, SortOrderObserver<Any>(this, filter))
    }

    protected fun <T> observe(live: LiveData<T>, observer: Observer<in T>) {
        @Suppress("UNCHECKED_CAST")
        live.observeForever(observer as Observer<T>)
        observed.add(live to observer)
    }

    fun clear() {
        @Suppress("UNCHECKED_CAST")
        observed.forEach { (live, observer) -> (live as LiveData<Any?>).removeObserver(observer as Observer<Any?>) }
        observed.clear()
    }
}
