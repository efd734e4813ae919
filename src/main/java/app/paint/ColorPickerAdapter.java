/*
 * Shows a fixed palette of color swatches in a RecyclerView and reports the tapped color. Twelve
 * colors are resolved from resources once, in the constructor. Each row is inflated from a layout,
 * its swatch is painted with the color at its position, and a click passes that color to the
 * listener if one is set.
 */
package app.paint;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ColorPickerAdapter extends RecyclerView.Adapter {
    /**
     * Holds resolved ARGB color ints, not resource ids, in display order; its size is the item
     * count.
     */
    public final List<Integer> colors;
    public LayoutInflater inflater;
    /**
     * Stays null until a caller sets it; while it is null, swatch clicks are ignored.
     */
    public OnColorPickedListener listener;

    public ColorPickerAdapter(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(context, "context");
        // The colors are read through ContextCompat with the given context once, so later theme
        // changes do not recolor the palette.
        ArrayList<Integer> arrayList = new ArrayList<>();
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099689)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099696)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099772)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099883)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099896)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099686)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099897)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099912)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099955)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099956)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099962)));
        arrayList.add(Integer.valueOf(ContextCompat.getColor(context, 2131099963)));
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "colorPickerColors");
        LayoutInflater from = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from, "LayoutInflater.from(context)");
        this.inflater = from;
        this.colors = arrayList;
        LayoutInflater from2 = LayoutInflater.from(context);
        Intrinsics.checkNotNullExpressionValue(from2, "LayoutInflater.from(context)");
        this.inflater = from2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.colors.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(colorViewHolder, "holder");
        // Only the swatch background changes on binding, so a recycled row just takes the new
        // position's color.
        colorViewHolder.swatch.setBackgroundColor(this.colors.get(i).intValue());
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; passing the parent
        // still lets the layout's parameters apply.
        View inflate = this.inflater.inflate(2131492906, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflater.inflate(R.layou…item_list, parent, false)");
        return new ColorViewHolder(inflate);
    }

    /**
     * This is an inner, non-static class, so click handling can read the adapter's colors and
     * listener.
     */
    public final class ColorViewHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public ColorViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.color_picker_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.color_picker_view)");
            this.swatch = findViewById;
            view.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    // The listener is read at click time, so a listener set after the rows were
                    // created still receives clicks.
                    OnColorPickedListener onColorPickedListener = ColorPickerAdapter.this.listener;
                    if (onColorPickedListener != null) {
                        Intrinsics.checkNotNull(onColorPickedListener);
                        // The position is read when the click happens, not stored at bind time, so
                        // the reported color matches the row's current place in the adapter.
                        onColorPickedListener.onColorPicked(((Number) ColorViewHolder.this.getOuter().colors.get(ColorViewHolder.this.getAdapterPosition())).intValue());
                    }
                }
            });
        }

        final ColorPickerAdapter getOuter() {
            return ColorPickerAdapter.this;
        }
    }

    /**
     * Receives the color int from the palette, ready to use as a paint or background color.
     */
    public interface OnColorPickedListener {
        void onColorPicked(int i);
    }
}
