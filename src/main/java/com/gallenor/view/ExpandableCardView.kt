package com.gallenor.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.Spinner
import androidx.annotation.DrawableRes
import androidx.cardview.widget.CardView
import app.util.setVisible
import com.gallenor.R

/**
 * A card whose content (the view `card_stub`) opens and closes. A card with options shows them as
 * icons in its spinner (`card_options`) instead.
 */
class ExpandableCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CardView(context, attrs, defStyleAttr) {

    @JvmField
    var expanded = false

    /**
     * Number of entries in the option spinner; 0 for a card that expands.
     */
    @JvmField
    var optionCount = 0

    /**
     * Set when the spinner was opened by a click on the card.
     */
    @JvmField
    var spinnerPending = false

    private val viewCache = SparseArray<View>()

    fun findViewCached(id: Int): View? =
        viewCache[id] ?: findViewById<View>(id)?.also { viewCache.put(id, it) }

    fun expand() {
        expanded = true
        findViewCached(R.id.card_stub)?.setVisible(true)
    }

    fun collapse() {
        expanded = false
        findViewCached(R.id.card_stub)?.setVisible(false)
    }

    /**
     * Fills the option spinner with one icon an entry.
     */
    fun setSpinnerIconList(icons: List<Int>) {
        optionCount = icons.size
        (findViewCached(R.id.card_options) as? Spinner)?.adapter = IconAdapter(icons)
    }

    fun setInitialSpinnerEntry(entry: Int) {
        val spinner = findViewCached(R.id.card_options) as? Spinner ?: return
        if (entry in 0 until optionCount) spinner.setSelection(entry, false)
    }

    private class IconAdapter(private val icons: List<Int>) : BaseAdapter() {
        override fun getCount() = icons.size
        override fun getItem(position: Int) = icons[position]
        override fun getItemId(position: Int) = position.toLong()
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
            ((convertView as? ImageView) ?: ImageView(parent.context)).apply {
                @DrawableRes val icon = icons[position]
                setImageResource(icon)
            }
    }
}
