/*
 * Shows the suggested galleries in a list or grid, or an empty-state animation, depending on the
 * view model's count. Dependencies are injected in onAttach, the view model is obtained in
 * onCreateView, and onViewCreated wires the adapter and two observers, so that order must hold.
 * The count observer toggles the views and submits a copy of the suggestions. The suggestion
 * observer refreshes the navigation list, redraws the created item and shows a snackbar. A counter
 * in PrefsStore limits how often a tip appears.
 */
package app.gallery.filter

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.gallery.util.PrefsStore
import app.lifecycle.asHtml
import app.util.observeFragmentLiveData
import app.util.setVisible
import app.util.showToastWithView
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.GalleNor
import com.gallenor.GalleNorApplication
import com.gallenor.R
import com.google.android.material.snackbar.Snackbar
import javax.inject.Inject
import kotlin.math.min

class SuggestionsFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var storage: PrefsStore

    private lateinit var viewModel: SuggestedGalleryViewModel

    /**
     * Casts lazily on first use and throws if the host activity is not a GalleNor.
     */
    val galleNor by lazy {
        requireActivity() as GalleNor
    }

    companion object {
        /**
         * The observer compares the clamped count with this value; 0 selects the branch that
         * attaches the advanced-mode click listeners.
         */
        private const val INITIAL_STATE = 0
    }

    /**
     * The animation and both texts share this listener in the empty state, so tapping any of them
     * switches the host to advanced mode.
     */
    private val onClickListener = View.OnClickListener {
        galleNor.setAdvancedMode(true)
    }

    /**
     * Injection happens here, before onCreateView reads viewModelFactory and before storage is
     * used.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (activity?.application as GalleNorApplication).appComponent.inject(this)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_suggested_galleries, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view model is scoped to this fragment, and it must be set here before onViewCreated
        // reads it.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SuggestedGalleryViewModel::class.java)

        setHasOptionsMenu(true)

        return inflater.inflate(R.layout.fragment_suggestions, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_advanced_mode -> {
                // Storing 5 puts the counter above showCount (3), so the tip in onViewCreated
                // stops appearing.
                storage.putInt("menu_shown", 5)
                galleNor.setAdvancedMode(true)
                true
            }
            else -> {
                false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        galleNor.findViewById<View>(R.id.fab_button).setVisible(false)
    }

    @Suppress("NAME_SHADOWING")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        galleNor.collapseAppBar()

        val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_galleries)
        val resultSpan = resources.getInteger(R.integer.result_span)
        // A span of 1 uses a vertical list; any other value, for example 2, uses a grid with that
        // many columns.
        val layoutManager = if (1 == resultSpan) {
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        } else {
            GridLayoutManager(context, resultSpan)
        }

        recycler.layoutManager = layoutManager

        val adapter = GalleryAdapter(galleNor, viewModel)
        recycler.adapter = adapter

        // The count is clamped to at most 1. The initial -1 stays -1 and hides the list, while any
        // loaded size, for example 3, becomes 1 and shows it.
        observeFragmentLiveData(viewModel.count) { count ->
            @Suppress("NAME_SHADOWING")
            val count = min(count, 1)

            val root = requireView()
            root.findViewById<RecyclerView>(R.id.recycler_galleries).setVisible(count == 1)
            root.findViewById<LottieAnimationView>(R.id.anim).setVisible(count != 1)
            root.findViewById<TextView>(R.id.txt_no_suggestions)
                .setVisible(count != 1)

            root.findViewById<TextView>(R.id.txt_advanced_mode).setVisible(count == INITIAL_STATE)

            when (count) {
                INITIAL_STATE -> {
                    root.findViewById<LottieAnimationView>(R.id.anim).apply {
                        repeatCount = 1
                        setOnClickListener(onClickListener)
                    }
                    root.findViewById<TextView>(R.id.txt_no_suggestions)
                        .setOnClickListener(onClickListener)
                    root.findViewById<TextView>(R.id.txt_advanced_mode)
                        .setOnClickListener(onClickListener)
                    root.findViewById<TextView>(R.id.txt_no_suggestions)
                        .setText(R.string.no_suggestions)
                }
                else -> {
                    // Any count other than 0, including -1, removes the click listeners and shows
                    // the general suggestion text.
                    root.findViewById<LottieAnimationView>(R.id.anim).setOnClickListener(null)
                    root.findViewById<TextView>(R.id.txt_no_suggestions)
                        .setOnClickListener(null)
                    root.findViewById<TextView>(R.id.txt_advanced_mode)
                        .setOnClickListener(null)
                    root.findViewById<TextView>(R.id.txt_no_suggestions)
                        .setText(R.string.suggestion_any_list)
                }
            }

            if (count > INITIAL_STATE) {
                // Only a positive count submits. A copy is passed, so the adapter gets a separate
                // list instance rather than the view model's own list.
                adapter.submitList(viewModel.suggestions.toMutableList())
            }
        }

        observeFragmentLiveData(viewModel.suggestion) {
            it?.run {
                // This runs only for a non-null created gallery; it redraws the item at the
                // position given to createSuggestion.
                galleNor.updateNavigationList(true)
                adapter.notifyItemChanged(position)

                galleNor.makeSnackbar(
                    getString(R.string.gallery_created, name).asHtml, duration = Snackbar.LENGTH_LONG,
                    view = requireView().findViewById<ConstraintLayout>(R.id.constraint_suggestions),
                    action = EmptyAction.INSTANCE
                ).show()
            }

        }

        // The tip is shown on the first visits until the advanced mode menu item was used
        val showCount = 3
        val selectCount = storage.getInt("menu_shown", 0)

        // With showCount 3, a counter of 0 shows the toast, 1 to 3 schedule ToolbarSetup one
        // second later, and from 4 on nothing is shown; each showing adds 1.
        if (selectCount <= showCount) {
            if (selectCount == 0) {
                galleNor.showToastWithView(R.layout.toast_tip_suggestions, null)
            } else {
                Handler().postDelayed(ToolbarSetup(this), 1000)
            }
            storage.putInt("menu_shown", selectCount + 1)
        }

    }
}
