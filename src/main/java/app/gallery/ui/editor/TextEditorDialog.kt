/*
 * A DialogFragment whose starting text and colour travel in its arguments Bundle, set by show()
 * and read back in onViewCreated. Picking a palette colour updates both the stored colorCode and
 * the text's preview colour. Done closes the dialog and passes the text and colour to listener,
 * but only when the text is not empty.
 */
package app.gallery.ui.editor

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.paint.ColorPickerAdapter
import com.gallenor.R

/**
 * Asks for a text and its colour (the palette of [ColorPickerAdapter]); Done hands both to [listener].
 */
class TextEditorDialog : DialogFragment() {

    interface Listener {
        fun onDone(inputText: String?, colorCode: Int)
    }

    var listener: Listener? = null

    /**
     * White until the arguments are read in onViewCreated; a colour pick replaces it.
     */
    private var colorCode = Color.WHITE

    companion object {
        private const val EXTRA_INPUT_TEXT = "extra_input_text"
        private const val EXTRA_COLOR_CODE = "extra_color_code"
        const val TAG = "TextEditorDialog"

        /** Shows the dialog over [activity] with [text] in [colorCode] (-1 is white). */
        @JvmStatic
        fun show(activity: AppCompatActivity, text: String, colorCode: Int): TextEditorDialog {
            val dialog = TextEditorDialog()
            // Putting the values in arguments rather than fields keeps them with the fragment when
            // the system recreates it.
            dialog.arguments = Bundle().apply {
                putString(EXTRA_INPUT_TEXT, text)
                putInt(EXTRA_COLOR_CODE, colorCode)
            }
            dialog.show(activity.supportFragmentManager, TAG)
            return dialog
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.add_text_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val editText = view.findViewById<EditText>(R.id.add_text_edit_text)
        val doneView = view.findViewById<TextView>(R.id.add_text_done_tv)
        val colors = view.findViewById<RecyclerView>(R.id.add_text_color_picker_recycler_view)

        colors.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        colors.setHasFixedSize(true)
        val adapter = ColorPickerAdapter(requireContext())
        adapter.listener = object : ColorPickerAdapter.OnColorPickedListener {
            // The stored code and the preview colour change together, so Done sends the colour the
            // user sees.
            override fun onColorPicked(i: Int) {
                colorCode = i
                editText.setTextColor(i)
            }
        }
        colors.adapter = adapter

        // With no arguments or no text entry the field starts empty.
        editText.setText(arguments?.getString(EXTRA_INPUT_TEXT) ?: "")
        // A missing colour entry falls back to white, the same as the field's default.
        colorCode = arguments?.getInt(EXTRA_COLOR_CODE, Color.WHITE) ?: Color.WHITE
        editText.setTextColor(colorCode)

        doneView.setOnClickListener {
            // The dialog is dismissed before the text is read; an empty text then calls no
            // listener, so Done on an empty field just closes.
            dismiss()
            val text = editText.text.toString()
            if (text.isNotEmpty()) listener?.onDone(text, colorCode)
        }
    }

    /**
     * A transparent window background lets the layout draw its own background instead of the
     * default dialog frame.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        window?.setBackgroundDrawableResource(android.R.color.transparent)
    }

    override fun onStart() {
        super.onStart()
        // The width is set in onStart, after the dialog's window exists, so the dialog spans the
        // screen's width and wraps its height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }
}
