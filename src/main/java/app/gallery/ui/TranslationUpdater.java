/*
 * Moves the search field and search icon sideways as a slide offset changes, keeping the field
 * exactly translationOffset to the left of the icon. Example with an offset of 100: a slide of 0
 * puts the field at -100 and the icon at 0, while a slide of 1 puts them at 0 and 100.
 */
package app.gallery.ui;

import android.widget.EditText;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class TranslationUpdater extends Lambda<Unit> implements Function1<Float, Unit> {
    
    public final GalleryFragment owner;
    public final float translationOffset;
    
    public TranslationUpdater(GalleryFragment owner, float translationOffset){
        super(1);
        this.owner = owner;
        this.translationOffset = translationOffset;
    }
    
    @Override
    public Unit invoke(Float slideOffset){
        float floatValue = slideOffset.floatValue();
        EditText searchField = GalleryFragment.getSearchField(this.owner);
        float offset = this.translationOffset;
        searchField.setTranslationX((floatValue * offset) + (-offset));
        GalleryFragment.getSearchIcon(this.owner).setTranslationX(floatValue * offset);
        return Unit.INSTANCE;
    }
}
