/*
 * Holds references to a search form's views: an extension list, a text input, a submit button, a
 * title and a warning. It also holds the MissingExtensionsViewModel whose query the input is bound
 * to. A subclass passes the mapped views to the constructor and implements setViewModel, which
 * marks the model dirty and schedules a rebind.
 */
package app.gallery.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.garredor.ui.MissingExtensionsViewModel;

import com.google.android.material.textfield.TextInputEditText;

public abstract class BaseSearchBinding extends ViewDataBinding {

    public final RecyclerView chooseExtensionRecyclerView;

    public final TextInputEditText searchInput;

    public final Button submitButton;

    public final TextView txtTitle;

    public final TextView txtWarning;

    public MissingExtensionsViewModel viewModel;

    public BaseSearchBinding(Object obj, View view, int i, RecyclerView recyclerView, TextInputEditText textInputEditText, Button button, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.chooseExtensionRecyclerView = recyclerView;
        this.searchInput = textInputEditText;
        this.submitButton = button;
        this.txtTitle = textView;
        this.txtWarning = textView2;
    }

    public abstract void setViewModel(MissingExtensionsViewModel missingExtensionsViewModel);
}
