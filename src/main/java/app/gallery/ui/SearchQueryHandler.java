/*
 * Reacts to search-query changes from the view model. When the new query is blank but the field
 * still shows text, it empties the field and hides the keyboard. A non-blank query leaves the
 * field untouched.
 */
package app.gallery.ui;

import app.util.AppUtilsKt;
import android.text.Editable;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

public final class SearchQueryHandler extends Lambda<Unit> implements Function2<Fragment, String, Unit> {

    public final GalleryFragment fragment;

    public final EditText searchView;

    public final Ref.BooleanRef clearing;

    public SearchQueryHandler(GalleryFragment galleryFragment, EditText editText, Ref.BooleanRef booleanRef) {
        super(2);
        this.fragment = galleryFragment;
        this.searchView = editText;
        this.clearing = booleanRef;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Fragment fragment, String str) {
        String newQuery = str;
        Intrinsics.checkNotNullParameter(fragment, "$receiver");
        Intrinsics.checkNotNullExpressionValue(newQuery, "newQuery");
        // Example: the query "" with the field showing "cat" clears the field. The query "" with
        // the field showing "  " does nothing, since both count as blank, and the keyboard stays
        // open.
        if (StringsKt.isBlank(newQuery)) {
            Editable text = this.searchView.getText();
            Intrinsics.checkNotNullExpressionValue(text, "searchView.text");
            if (!StringsKt.isBlank(text)) {
                // suppress query propagation while the field is emptied
                this.clearing.element = false;
                this.searchView.setText("");
                // setText notifies any attached TextWatcher before returning, so the flag is false
                // only during that notification and is true again for the user's next edit.
                this.clearing.element = true;
                AppUtilsKt.hideKeyboard(this.fragment.getGalleNor(), null);
            }
        }
        return Unit.INSTANCE;
    }
}
