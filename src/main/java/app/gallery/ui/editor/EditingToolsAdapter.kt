/*
 * Feeds a RecyclerView a fixed list of editing tools, each with a label and icon. Each view holder
 * maps its adapter position back into that list on a tap, so the list order is both the row order
 * and the lookup table.
 */
package app.gallery.ui.editor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.paint.PaintTool
import com.gallenor.R

/**
 * The editor's tool row: one entry a [PaintTool], on the editor's background colour. A tap tells
 * [listener] which tool was picked.
 */
class EditingToolsAdapter(
    private val listener: ToolListener,
    private val backgroundColor: Int
) : RecyclerView.Adapter<EditingToolsAdapter.ToolViewHolder>() {

    interface ToolListener {
        fun onToolSelected(toolType: PaintTool?)
    }

    private class Tool(val type: PaintTool, val labelRes: Int, val iconRes: Int)

    /**
     * The order here is the order in the row; a position from the RecyclerView indexes straight
     * into this list.
     */
    private val tools = listOf(
        Tool(PaintTool.BRUSH, R.string.st_tool_brush, R.drawable.ic_brush),
        Tool(PaintTool.TEXT, R.string.st_tool_text, R.drawable.ic_text),
        Tool(PaintTool.ERASER, R.string.st_tool_eraser, R.drawable.ic_eraser),
        Tool(PaintTool.FILTER, R.string.st_tool_filter, R.drawable.ic_photo_filter),
        Tool(PaintTool.EMOJI, R.string.st_tool_emoji, R.drawable.ic_insert_emoticon)
    )

    inner class ToolViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val icon: ImageView = itemView.findViewById(R.id.imgToolIcon)
        val label: TextView = itemView.findViewById(R.id.txtTool)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the holder is being removed or its position
                // is pending, and indexing with it would fail, so such taps are ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) listener.onToolSelected(tools[position].type)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ToolViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_editing_tools, parent, false)
        // The background is set once when the view is created; recycled views keep it, so binding
        // does not repeat it.
        view.setBackgroundColor(backgroundColor)
        return ToolViewHolder(view)
    }

    override fun onBindViewHolder(holder: ToolViewHolder, position: Int) {
        val tool = tools[position]
        holder.icon.setImageResource(tool.iconRes)
        holder.label.setText(tool.labelRes)
    }

    /**
     * The count is the size of the fixed list above, five entries.
     */
    override fun getItemCount() = tools.size
}
