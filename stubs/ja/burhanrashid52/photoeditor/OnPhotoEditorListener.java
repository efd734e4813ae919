// Stand-in for ja.burhanrashid52.photoeditor.OnPhotoEditorListener of the PhotoEditor library (not
// served by the registry): the callbacks EditImage implements.
package ja.burhanrashid52.photoeditor;

import android.view.View;

public interface OnPhotoEditorListener {
    /** A text on the picture was tapped: rootView stands for it in PhotoEditor.editText. */
    void onEditTextChangeListener(View rootView, String text, int colorCode);

    void onAddViewListener(ViewType viewType, int numberOfAddedViews);

    void onRemoveViewListener(ViewType viewType, int numberOfAddedViews);

    void onStartViewChangeListener(ViewType viewType);

    void onStopViewChangeListener(ViewType viewType);
}
