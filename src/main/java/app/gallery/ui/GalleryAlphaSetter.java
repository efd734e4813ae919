package app.gallery.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.gallenor.R;

/**
 * Sets the gallery list's alpha to each value received. A fragment without a view throws here.
 */
public final class GalleryAlphaSetter extends m0.m.c.i implements m0.m.b.l<Float, m0.h> {
    public final PageLoadAction pageLoadAction;

    public GalleryAlphaSetter(PageLoadAction pageLoadAction) {
        super(1);
        this.pageLoadAction = pageLoadAction;
    }

    @Override
    public Object g(Object value) {
        float floatValue = ((Number) value).floatValue();
        RecyclerView recyclerView = (RecyclerView) pageLoadAction.fragment.getView().findViewById(R.id.recyclerGallery);
        m0.m.c.h.d(recyclerView, "recyclerGallery");
        recyclerView.setAlpha(floatValue);
        return m0.h.a;
    }
}
