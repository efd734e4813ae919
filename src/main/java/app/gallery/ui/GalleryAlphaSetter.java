/*
 * Callback that takes a float and applies it as the alpha of the gallery list inside the view of
 * the fragment held by a PageLoadAction.
 */
package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class GalleryAlphaSetter extends Lambda<Unit> implements Function1<Float, Unit> {
    public final PageLoadAction pageLoadAction;

    public GalleryAlphaSetter(PageLoadAction pageLoadAction) {
        super(1);
        this.pageLoadAction = pageLoadAction;
    }

    @Override
    public Unit invoke(Float value) {
        // The value arrives boxed through the Kotlin function interface, so a null argument fails
        // here on unboxing.
        float floatValue = ((Number) value).floatValue();
        // The list is looked up again on each call instead of being kept as a reference.
        RecyclerView recyclerView = (RecyclerView) pageLoadAction.fragment.getView().findViewById(R.id.recyclerGallery);
        Intrinsics.checkNotNullExpressionValue(recyclerView, "recyclerGallery");
        recyclerView.setAlpha(floatValue);
        return Unit.INSTANCE;
    }
}
