/*
 * Shows ListItem rows of several kinds in a ListAdapter that compares items by equality and gives
 * each one a stable id. Binding first picks the click listeners by item kind and view model mode.
 * It then sets the title text. Finally it either styles an action icon or shows a selectable row's
 * check or animation, depending on whether the view model has any selected ids. Holders are
 * reused, so each binding resets the listeners, background and margins it touches.
 */
package app.gallery.ui

import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.ActionClickListener
import app.gallery.model.ListItem
import app.gallery.model.ListItem.ActionItem
import app.gallery.model.ListItem.GroupItem
import app.gallery.model.ListItem.HistoryItem
import app.gallery.model.ListItem.RecordItem
import app.gallery.model.ListItem.SelectableItem
import app.gallery.model.QueryHistory
import app.gallery.util.TimeProvider
import app.lifecycle.dpToPx
import app.util.animateCheckOrUncheck
import app.util.distinctComparator
import app.util.setBoldIf
import app.util.setVisible
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.R
import unnamed.ItemLongClickListener
import unnamed.SearchClickListener

/**
 * List adapter used to bind gallery items and handle updates.
 */
internal class GalleryListAdapter2(
    @JvmField val viewModel: GalleryViewModel,
    @JvmField val fragment: GalleryFragment
) : ListAdapter<ListItem?, RecyclerView.ViewHolder?>(distinctComparator(ItemAreEqual)) {

    /**
     * Passed to distinctComparator. Two list items count as equal when their equals says so.
     */
    private object ItemAreEqual : Function2<ListItem, ListItem, Boolean> {
        override fun invoke(p1: ListItem, p2: ListItem): Boolean {
            return p1 == p2
        }
    }

    init {
        setHasStableIds(true)
    }

    override fun getItemViewType(position: Int): Int {
        // Positions holding a null item throw here and in getItemId.
        return getItem(position)!!.viewType
    }

    /**
     * The stable id is the item's hashCode widened to Long. Two equal items therefore share an id,
     * and changing any field that hashCode reads changes the id.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position)!!.hashCode().toLong()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = LayoutInflater.from(parent.context)
        // View type 0 uses the select-mode layout, 2 the compact one, and any other value the
        // generic one.
        val layoutId = when (viewType) {
            0 -> R.layout.item_select_mode
            2 -> R.layout.item_compact_generic
            else -> R.layout.item_generic
        }
        val view = layout.inflate(layoutId, parent, false)
        // Only layouts that contain the compact check image get it, and it starts hidden. Binding
        // shows it again once a selection exists.
        val compactCheckImage = view.findViewById<ImageView>(R.id.compact_check_image)
        if (compactCheckImage != null) {
            setVisible(compactCheckImage, false)
        }
        return ItemViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bindingHolder = holder as ItemViewHolder
        val item = getItem(position)!!

        // History and record rows pass 0 and 1 as the listener kind. In view model mode 4, record
        // rows get a tag listener and lose any long-click listener.
        if (item is HistoryItem) {
            bindingHolder.itemView.setOnClickListener(SearchClickListener(0, bindingHolder, item))
            bindingHolder.itemView.setOnLongClickListener(ItemLongClickListener(0, bindingHolder, item))
        } else if (item is RecordItem) {
            if (viewModel.mode == 4) {
                bindingHolder.itemView.setOnClickListener(TagClickListener(bindingHolder, item))
                bindingHolder.itemView.setOnLongClickListener(null)
            } else {
                bindingHolder.itemView.setOnClickListener(SearchClickListener(1, bindingHolder, item))
                bindingHolder.itemView.setOnLongClickListener(ItemLongClickListener(1, bindingHolder, item))
            }
        } else if (item is GroupItem) {
            // A group is marked when it equals the current time filter value.
            item.marked = viewModel.getTimeFilter().getValue() == item.item
            bindingHolder.itemView.setOnClickListener(SearchClickListener(2, bindingHolder, item))
        }

        val rootView = bindingHolder.itemView
        val titleText = bindingHolder.titleText
        val animationView = bindingHolder.animationView
        val checkImage = bindingHolder.checkImage
        val iconImage = bindingHolder.iconImage

        val hasSelection = viewModel.selectedIds.isNotEmpty()

        if (titleText != null) {
            val isGroup = item is GroupItem
            titleText.setTextSize(
                if (isGroup && (item as GroupItem).item.type == 4) 11.0f else 12.0f
            )
            val label: String = when {
                isGroup -> {
                    val group = (item as GroupItem).item
                    val context = rootView.context
                    // If the current year is Y, labels from Y-10 through Y are shown as the plain
                    // number.
                    if (group.label in (TimeProvider.currentYear() - 10)..TimeProvider.currentYear()) {
                        group.label.toString()
                    } else if (group.type == 1) {
                        val years = group.label
                        context.getResources().getQuantityString(R.plurals.years_ago, years, years)
                    } else if (group.label != 0) {
                        try {
                            context.getString(group.label)
                        } catch (e: Throwable) {
                            ""
                        }
                    } else {
                        ""
                    }
                }
                item is HistoryItem -> {
                    val query = (item as HistoryItem).query
                    val context = rootView.context
                    val alias = query.queryAlias
                    if (alias != null) {
                        // The alias is parsed to an int that keys both the cache and labelResIds.
                        val aliasId = alias.toInt()
                        // Resolved labels are cached per alias id
                        val cache = QueryHistory.labelCache
                        var cached = cache.get(aliasId)
                        if (cached == null) {
                            cached = context.getString(QueryHistory.labelResIds.get(aliasId))
                            cache.put(aliasId, cached)
                        }
                        cached
                    } else {
                        query.query
                    }
                }
                else -> item!!.sortKey()
            }
            titleText.setText(label)
            titleText.setBoldIf(item!!.marked)
        }

        if (item is ActionItem && iconImage != null) {
            val context = rootView.context
            // Three density-independent pixels are converted to pixels and used for both margins
            // and padding.
            val pad = dpToPx(context, 3.0f)
            iconImage.setImageResource(item.id)
            // Marked icons get a white tint at alpha 190 and others at 220, so marked icons draw
            // slightly fainter.
            val alpha = if (item.marked) 190 else 220
            iconImage.setColorFilter(Color.argb(alpha, 255, 255, 255))

            val desc = rootView.context.getString(item.labelRes)
            iconImage.setContentDescription(desc)

            // setTooltipText exists only from API 26, so older devices get just the content
            // description.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                iconImage.setTooltipText(desc)
            }

            val params = iconImage.getLayoutParams() as RelativeLayout.LayoutParams
            // Marked icons sit flush, while unmarked ones get pad pixels on the left and right.
            if (item.marked) {
                params.setMargins(0, 0, 0, 0)
            } else {
                params.setMargins(pad, 0, pad, 0)
            }
            iconImage.setLayoutParams(params)

            // An item with an action is clickable and shows the square selector. Otherwise the
            // background and listener are cleared so nothing from a reused holder's previous item
            // remains.
            if (item.action != null) {
                rootView.setBackgroundResource(R.drawable.ic_square_selector)
                iconImage.setPadding(0, 0, 0, 0)
                rootView.setOnClickListener(ActionClickListener(item))
            } else {
                rootView.setBackground(null)
                iconImage.setPadding(pad, 0, pad, 0)
                rootView.setOnClickListener(null)
            }
        } else if (item is SelectableItem && animationView != null && checkImage != null) {
            // While any id is selected, the static check image replaces the animation for every
            // selectable row.
            setVisible(checkImage, hasSelection)
            setVisible(animationView, !hasSelection)

            if (hasSelection) {
                checkImage.setImageResource(R.drawable.ic_check_item)
            } else {
                // Here hasSelection is false, so the arguments reduce to the item's pinned and
                // checked flags.
                animateCheckOrUncheck(
                    animationView,
                    (item as SelectableItem).pinned && !hasSelection,
                    (item as SelectableItem).checked || hasSelection
                )
            }

            if (titleText != null) {
                titleText.setBoldIf((item as SelectableItem).pinned || (item as SelectableItem).marked)
            }

            // Activated state follows the same pinned-or-marked rule as the bold title.
            rootView.setActivated((item as SelectableItem).pinned || (item as SelectableItem).marked)

            // Reset the flag once it has been bound
            (item as SelectableItem).checked = false
        }
    }

    /** The holder as the rows are created, one argument. */
    fun ItemViewHolder(view: View) = ItemViewHolder(this, view)

    /**
     * Views are found once per holder. Any of them may be null when the inflated layout lacks that
     * id, which is why binding checks each one.
     */
    class ItemViewHolder(@JvmField val `this$0`: GalleryListAdapter2, view: View) : RecyclerView.ViewHolder(view) {
        val adapter: GalleryListAdapter2 get() = `this$0`
        val titleText: TextView? = view.findViewById(R.id.item_text)
        val iconImage: ImageView? = view.findViewById(R.id.item_image)
        val animationView: LottieAnimationView? = view.findViewById(R.id.animation_view)
        val checkImage: ImageView? = view.findViewById(R.id.compact_check_image)
    }
}
