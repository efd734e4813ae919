/*
 * Shows a bottom sheet grid of emoji built from a string-array resource and reports the tapped one
 * through listener. setupDialog inflates the content and hooks a sheet callback that dismisses the
 * fragment once the sheet is swiped hidden. It also clears the sheet background and fills a
 * five-column grid with EmojiAdapter. The adapter converts every resource entry to a string in its
 * init block. Each row's click handler reads that shared emojis list by adapter position, notifies
 * listener and closes the dialog.
 */
package app.paint

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.gallenor.R

class EmojiPickerDialog: BottomSheetDialogFragment() {

    /**
     * Set by the host. When it is null, a tap still closes the sheet but reports nothing.
     */
    var listener: EmojiSelectionListener? = null
    private val bottomSheetCallback: BottomSheetBehavior.BottomSheetCallback =
        object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // With no attached context the dialog is left without content.
        val context = context ?: return
        val contentView = View.inflate(context, R.layout.sticker_emoji_dialog, null)
        dialog.setContentView(contentView)
        // The inflated view's parent is the sheet container. The cast requires its layout params
        // to be CoordinatorLayout params, whose behavior receives the hide callback.
        val params = (contentView.parent as View).layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            (behavior as BottomSheetBehavior<*>).setBottomSheetCallback(bottomSheetCallback)
        }
        (contentView.parent as View).setBackgroundColor(
            ContextCompat.getColor(
                context,
                android.R.color.transparent
            )
        )
        val rvEmoji = contentView.findViewById<RecyclerView>(R.id.rvEmoji)
        rvEmoji.layoutManager = GridLayoutManager(activity, 5)
        val emojiAdapter = EmojiAdapter(context)
        rvEmoji.adapter = emojiAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class EmojiAdapter(context: Context) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private var emojis: ArrayList<String>
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.row_emoji, parent, false)
            return EmojiViewHolder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as EmojiViewHolder).emojiText.text = emojis[position]
        }

        override fun getItemCount(): Int {
            return emojis.size
        }

        init {
            emojis = ArrayList()
            val res = context.resources
            for (emoji in res.getStringArray(R.array.photo_editor_emoji)) {
                var outEmoji = ""
                try {
                    // Skips the first two characters and parses the rest as a hexadecimal code
                    // point. For example, a remainder of "41" gives 65, which Character.toChars
                    // turns into "A".
                    val convertEmojiToInt = emoji.substring(2).toInt(16)
                    outEmoji = String(Character.toChars(convertEmojiToInt))
                } catch (ignored: NumberFormatException) {
                }
                // Entries that fail to parse are still added as empty strings, so list positions
                // match the resource array.
                emojis.add(outEmoji)
            }
        }

        inner class EmojiViewHolder internal constructor(itemView: View) :
            RecyclerView.ViewHolder(itemView) {
            var emojiText: TextView = itemView.findViewById(R.id.txtEmoji)
            fun onClick(view: View) {
                if (listener != null) listener!!.onEmojiSelected(emojis[adapterPosition])
                dismiss()
            }

            init {
                itemView.setOnClickListener { onClick(it) }
            }
        }
    }

    interface EmojiSelectionListener {
        fun onEmojiSelected(emojiUnicode: String?)
    }

}
