/*
 * Handles the confirm button of the dialog shown for the blank-extension row: it turns the "other"
 * extensions option off in the adapter's view model, stores false under the "other_ext" key, then
 * sets the query again.
 */
package app.filetypes;

import android.content.DialogInterface;

import androidx.lifecycle.MutableLiveData;

public final class ClearOtherExtListener implements DialogInterface.OnClickListener {
    public final FileTypeAdapter adapter;

    public ClearOtherExtListener(FileTypeAdapter fileTypeAdapter) {
        this.adapter = fileTypeAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        ExtensionsViewModel extensionsViewModel = adapter.viewModel;
        extensionsViewModel.setOtherExtensionsEnabled(false);
        extensionsViewModel.getStorage().putBoolean2("other_ext", false);
        // Re-post the current query so the list is rebuilt.
        MutableLiveData<String> query = adapter.viewModel.query;
        // setValue with the same value still notifies observers, so the switchMap in
        // FileTypeQueryMapper runs again.
        query.setValue(query.getValue());
    }
}
