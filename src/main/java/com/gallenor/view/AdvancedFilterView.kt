/*
 * A filter row bound through FilterBinding, with a spinner filled from a string-array resource, a
 * text field and a check image. FilterModel holds the state: selection index 0 means no selection,
 * 1 maps to true and any other index to false. After construction, setFilterViewModel must be
 * called to bind the model, fill the spinner, restore a saved selection and attach the listeners.
 */
package com.gallenor.view

import android.content.Context
import android.text.InputType.TYPE_CLASS_TEXT
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.annotation.ArrayRes
import androidx.lifecycle.MutableLiveData
import app.gallery.databinding.FilterBinding
import app.lifecycle.TouchDismissListener
import app.ui.FilterCheckedLambda
import app.ui.FilterClickListener
import app.ui.NoOpAction
import com.gallenor.R
import app.util.onItemSelected
import kotlin.math.abs

class AdvancedFilterView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs, 0) {

    @JvmField
    val binding: FilterBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = FilterBinding.inflate(inflater, this, true)
    }

    abstract class FilterModel{
        @get:ArrayRes
        abstract val entries: Int
        abstract val defaultIndex: Int
        @JvmField
        var selectedIndex: Int = 0
        @JvmField
        val text = MutableLiveData("")
        var inputType = TYPE_CLASS_TEXT

        @get:JvmName("hasSelection")
        val hasSelection get() = selectedIndex != 0
        val selectedBoolean get() = if (hasSelection) selectedIndex == 1 else null
        /**
         * Absolute value of the trimmed text, so "-3.5" gives 3.5; null text becomes "null", which
         * fails to parse and gives 0.
         */
        val numericValue get() = try {
            abs(text.value?.trim().toString().toFloat())
        } catch (e: NumberFormatException) {
            0f
        }

        /**
         * Always false without a selection; with zeroIsEmpty, "0" and any unparseable text also
         * count as empty.
         */
        fun isEmptyOrZero(zeroIsEmpty: Boolean) = hasSelection && (text.value.isNullOrEmpty() || (zeroIsEmpty && numericValue == 0f))

    }

    fun setFilterViewModel(filterViewModel: FilterModel) {
        binding.setFilterViewModel(filterViewModel)
        // Throws IllegalStateException if the binding did not keep the model.
        check(binding.filterViewModel != null)
        val filterState = binding.filterViewModel!!
        val options = context.resources.getStringArray(filterState.entries)
        with (binding.spinOptions) {
            adapter = ArrayAdapter(this@AdvancedFilterView.context, R.layout.spinner_dropdown, options)
            setOnTouchListener(TouchDismissListener(this, NoOpAction.INSTANCE))
            onItemSelected(FilterCheckedLambda(this@AdvancedFilterView, filterState))
            // Index 0 is never set here, so the spinner keeps its initial item.
            if (filterState.hasSelection)
                this.setSelection(filterState.selectedIndex)
        }
        // The text field's input type comes from the model, which defaults to plain text.
        binding.txtText.inputType = binding.filterViewModel!!.inputType
        binding.imgChecked.setOnClickListener(FilterClickListener(this, binding.filterViewModel!!))
    }
}
