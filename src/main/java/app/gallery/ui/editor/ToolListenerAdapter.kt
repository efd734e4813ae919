/*
 * Lists every FilterType as a row of labels for the editor's filter strip. Each holder maps its
 * adapter position back into the same values() array on a tap and passes that filter to listener.
 */
package app.gallery.ui.editor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.gallery.model.FilterType
import app.paint.ToolListener
import com.gallenor.R

/**
 * The editor's filter row: every [FilterType] by its label. A tap hands the effect to [listener].
 */
class ToolListenerAdapter(private val listener: ToolListener) :
    RecyclerView.Adapter<ToolListenerAdapter.FilterViewHolder>() {

    /**
     * values() gives the declaration order, which becomes the row order and the lookup table for
     * taps.
     */
    private val filters = FilterType.values()

    inner class FilterViewHolder(val name: TextView) : RecyclerView.ViewHolder(name) {
        init {
            name.setOnClickListener {
                val position = adapterPosition
                // Taps on a holder whose position is no longer valid are dropped instead of
                // indexing with NO_POSITION.
                if (position != RecyclerView.NO_POSITION) listener.apply(filters[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FilterViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.row_filter_view, parent, false) as TextView
    )

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.name.setText(filters[position].labelRes)
    }

    override fun getItemCount() = filters.size
}
