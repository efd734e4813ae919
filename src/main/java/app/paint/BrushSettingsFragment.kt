/*
 * Shows a bottom sheet with opacity and size seek bars and a horizontal color list, and passes
 * each change on through listener. The fragment listens to both seek bars itself and tells them
 * apart by view id. The color adapter's pick callback closes the sheet before passing the color
 * on. The host must set listener for any change to reach it.
 */
package app.paint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gallenor.R

class BrushSettingsFragment : BottomSheetDialogFragment(), SeekBar.OnSeekBarChangeListener {

    var listener: BrushSettingsListener? = null

    interface BrushSettingsListener {

        fun onSizeChanged(size: Int)

        fun onColorChanged(color: Int)

        fun onOpacityChanged(opacity: Int)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_brush_sheet_dialog, container, false)
    }

    /**
     * Fires on every progress change, including ones made in code, since fromUser is not checked.
     * Seek bars with other ids are ignored.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (seekBar.id) {
            R.id.sbOpacity -> listener?.onOpacityChanged(progress)
            R.id.sbSize -> listener?.onSizeChanged(progress)
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        // ignored
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        // ignored
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val rvColors = view.findViewById<RecyclerView>(R.id.rvColors)
        val sbOpacity = view.findViewById<SeekBar>(R.id.sbOpacity)
        val sbSize = view.findViewById<SeekBar>(R.id.sbSize)
        sbOpacity.setOnSeekBarChangeListener(this)
        sbSize.setOnSeekBarChangeListener(this)

        val llm = LinearLayoutManager(activity)
        llm.orientation = LinearLayoutManager.HORIZONTAL
        rvColors.layoutManager = llm
        rvColors.setHasFixedSize(true)
        // Without an attached activity the method stops here, so the list has its layout manager
        // but no adapter, and no colors appear.
        val hostActivity = activity ?: return
        val appContext = hostActivity.applicationContext ?: return
        val colorPickerAdapter =  ColorPickerAdapter(appContext)
        colorPickerAdapter.listener = object : ColorPickerAdapter.OnColorPickedListener {
            override fun onColorPicked(color: Int) {
                // With no listener a tap neither closes the sheet nor reports the color. Otherwise
                // the sheet is dismissed first and the color is delivered after.
                if (listener != null) {
                    dismiss()
                    listener!!.onColorChanged(color)
                }
            }
        }
        rvColors.adapter = colorPickerAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
