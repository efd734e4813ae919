/*
 * Declares the binding for the search panel. It holds the container layout, the extension list,
 * the search text input and the NewGalleryViewModel whose query the input edits, which a subclass
 * sets through setVariable.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;

import app.gallery.filter.NewGalleryViewModel;

public abstract class SearchPanelBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final RecyclerView chooseExtensionRecyclerView;
    public final TextInputEditText searchInput;
    public NewGalleryViewModel viewModel;

    public SearchPanelBinding(Object obj, View view, int i, RecyclerView recyclerView2, TextInputEditText textInputEditText, LinearLayout linearLayout) {
        super(obj, view, i);
        this.chooseExtensionRecyclerView = recyclerView2;
        this.searchInput = textInputEditText;
        this.container = linearLayout;
    }
}
