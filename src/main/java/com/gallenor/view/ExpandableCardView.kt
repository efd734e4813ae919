package com.gallenor.view

import android.content.Context
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ui.CardClickListener
import com.gallenor.R

/**
 * A card of the new-gallery screen whose body (the ViewStub R.id.card_stub) opens and closes. A
 * card with options (the Spinner R.id.card_options, filled by setSpinnerIconList) opens its
 * spinner on a click instead; choosing the last option, the custom one, opens the body.
 */
class ExpandableCardView(context: Context, attrs: AttributeSet?) : CardView(context, attrs) {

    @JvmField
    var expanded = false

    @JvmField
    var optionCount = 0

    /** Set when a click opened the spinner, so that the next selection comes from the user. */
    @JvmField
    var spinnerPending = false

    private val viewCache = SparseArray<View>()
    private var itemPositionListener: ((Int) -> Unit)? = null

    init {
        setOnClickListener(CardClickListener(this, context))
    }

    fun findViewCached(id: Int): View? {
        return viewCache.get(id) ?: findViewById<View>(id)?.also { viewCache.put(id, it) }
    }

    /** The body: the stub until it is inflated, then the view that replaced it. */
    private fun body(): View? {
        val stub = findViewCached(R.id.card_stub)
        if (stub is ViewStub) {
            if (!expanded) return null
            // the inflated view takes over the stub's id
            val inflated = stub.inflate()
            viewCache.put(R.id.card_stub, inflated)
            return inflated
        }
        return stub
    }

    fun expand() {
        expanded = true
        body()?.visibility = View.VISIBLE
    }

    fun collapse() {
        expanded = false
        body()?.visibility = View.GONE
    }

    fun setOnItemPositionListener(listener: (Int) -> Unit) {
        itemPositionListener = listener
    }

    /** Fills the spinner with one entry per icon; the labels are the file type names. */
    fun setSpinnerIconList(iconList: List<Int>) {
        val spinner = findViewCached(R.id.card_options) as? Spinner ?: return
        optionCount = iconList.size
        val labels = resources.getStringArray(R.array.file_types_all).take(iconList.size)
        spinner.adapter = object : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, labels) {
            override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                withIcon(super.getView(position, convertView, parent), iconList[position])

            override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View =
                withIcon(super.getDropDownView(position, convertView, parent), iconList[position])
        }
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                itemPositionListener?.invoke(position)
                if (position == optionCount - 1) expand() else if (spinnerPending) collapse()
                spinnerPending = false
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun setInitialSpinnerEntry(entry: Int) {
        val spinner = findViewCached(R.id.card_options) as? Spinner ?: return
        if (entry in 0 until optionCount && spinner.selectedItemPosition != entry) {
            spinner.setSelection(entry)
        }
    }

    private fun withIcon(view: View, icon: Int): View {
        (view as? TextView)?.setCompoundDrawablesRelativeWithIntrinsicBounds(icon, 0, 0, 0)
        return view
    }
}
