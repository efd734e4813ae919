/*
 * Builds the layout dialog from the gallery's current filter and keeps each choice in a local Ref
 * holder that the seek bar, row and spinner listeners write into. The same holders go to
 * ApplyFilterClickListener, which reads them only when OK is pressed, so Cancel leaves the filter
 * as it was. The three-way spinners share overrideSpinner, which turns a nullable Boolean into a
 * spinner position and back through its onSelected callback.
 */
package app.gallery.ui

import android.view.View
import android.widget.ArrayAdapter
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.gallery.util.AppConfig
import app.util.animateHalfCycle
import app.util.dialog
import app.util.onItemSelected
import com.airbnb.lottie.LottieAnimationView
import com.gallenor.R
import kotlin.jvm.internal.Ref
import unnamed.IntegerSettingLambda

/**
 * The grid's layout options, opened from its menu: the columns, dynamic cell sizes, extra columns,
 * and whether file names, headers and sticky headers show (as in the settings, on or off). OK
 * stores them with the gallery shown ([ApplyFilterClickListener]); the settings button closes the
 * dialog and opens the settings ([DismissDialogClickListener]).
 */
fun GalleryFragment.showLayoutOptions() {
    // With no current filter there is nothing to edit, so the function returns without opening a
    // dialog.
    val filter = galleryViewModel.currentFilter.value ?: return
    val view = layoutInflater.inflate(R.layout.dialog_layout_options, null)
    // Each holder starts from the filter's value, and listeners overwrite element in place, so the
    // OK listener sees the latest choice and not the starting one.
    val columns = Ref.IntRef().apply { element = filter.numColumns }
    val dynamicSize = Ref.BooleanRef().apply { element = filter.dynamicItemSize }
    val extraColumns = Ref.BooleanRef().apply { element = filter.extraColumns }
    val names = Ref.ObjectRef<Boolean?>().apply { element = filter.showFileNames }
    val headers = Ref.ObjectRef<Boolean?>().apply { element = filter.normalHeaders }
    val sticky = Ref.ObjectRef<Boolean?>().apply { element = filter.stickyHeaders }

    val numColumnsText = view.findViewById<TextView>(R.id.numColumnsText)
    numColumnsText.text = getColumnsLabel(columns.element)
    view.findViewById<SeekBar>(R.id.columnsSeekBar).apply {
        // The seek bar counts from zero while columns count from one: with a maximum of 6 columns
        // the bar runs 0 to 5, and 3 columns sit at progress 2.
        max = AppConfig.maxNumberColumns.value - 1
        progress = columns.element - 1
        setOnSeekBarChangeListener(ColumnSeekBarListener(this@showLayoutOptions, columns, numColumnsText))
    }

    val dynamicSizeText = view.findViewById<TextView>(R.id.dynamicSizeText)
    // The text and the check below are set from the starting value before any tap can toggle them.
    dynamicSizeText.setText(if (dynamicSize.element) R.string.dynamic_size_on_message else R.string.dynamic_size_off_message)
    val dynamicSizeCheck = view.findViewById<LottieAnimationView>(R.id.dynamicSizeCheck)
    dynamicSizeCheck.animateHalfCycle(dynamicSize.element, 0L)
    view.findViewById<View>(R.id.dynamicSizeRow)
        .setOnClickListener(DynamicSizeToggleListener(dynamicSize, dynamicSizeText, dynamicSizeCheck))
    val extraColumnsCheck = view.findViewById<LottieAnimationView>(R.id.extraColumnsCheck)
    extraColumnsCheck.animateHalfCycle(extraColumns.element, 0L)
    view.findViewById<View>(R.id.extraColumnsRow).setOnClickListener(ExtraColumnsToggleListener(extraColumns, extraColumnsCheck))

    // "Hide headers" shows a warning under the headers' choice.
    val headersSetter = IntegerSettingLambda(1, headers)
    // The warning updater gets its own fresh IntRef, not one of the holders above, and is fed the
    // headers spinner's selected position.
    val warningUpdater = ColumnWarningUpdater(Ref.IntRef(), view.findViewById(R.id.headersWarning))
    overrideSpinner(view, R.id.namesSpinner, R.array.grid_names_options, names.element, IntegerSettingLambda(0, names))
    // On each selection the headers spinner stores the choice through headersSetter first and then
    // passes the same position to the warning updater.
    overrideSpinner(view, R.id.headersSpinner, R.array.grid_headers_options, headers.element) {
        headersSetter.invoke(it)
        warningUpdater.invoke(it as Int)
    }
    overrideSpinner(view, R.id.stickySpinner, R.array.grid_sticky_options, sticky.element, IntegerSettingLambda(2, sticky))
    // The settings button needs the fragment to close this dialog and move on.
    view.findViewById<View>(R.id.layoutSettingsButton).setOnClickListener(DismissDialogClickListener(this))

    // The shown dialog is kept in the fragment's dialog property; Cancel has no listener, so it
    // only closes the dialog and the holders are dropped unread.
    dialog = AlertDialog.Builder(requireContext())
        .setView(view)
        .setPositiveButton(R.string.ok, ApplyFilterClickListener(this, columns, dynamicSize, names, headers, sticky, extraColumns))
        .setNegativeButton(R.string.cancel, null)
        .show()
}

/** A three-way choice: as in the settings (null), on (true) or off (false). */
private fun GalleryFragment.overrideSpinner(view: View, id: Int, options: Int, value: Boolean?, onSelected: (Int) -> Unit) {
    val spinner = view.findViewById<Spinner>(id)
    spinner.adapter = ArrayAdapter(requireContext(), R.layout.item_spinner, resources.getStringArray(options))
    // Positions follow the option arrays' order: null (as in the settings) is 0, true is 1 and
    // false is 2, so each array has to list its entries in that order.
    spinner.setSelection(if (value == null) 0 else if (value) 1 else 2)
    spinner.onItemSelected(onSelected)
}
