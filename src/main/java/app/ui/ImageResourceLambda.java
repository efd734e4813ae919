package app.ui;

import android.widget.ImageView;

import java.util.List;

import m0.Unit;
import m0.m.b.Function1;
import m0.m.c.Lambda;

public final class ImageResourceLambda extends Lambda implements Function1<ImageView, Unit> {
    public final List resIds;
    public final int index;

    /**
     * index must be within resIds, and each element must be a Number, or this throws.
     */
    @Override
    public Unit invoke(ImageView imageView) {
        imageView.setImageResource(((Number) this.resIds.get(this.index)).intValue());
        return Unit.INSTANCE;
    }

    /**
     * The middle argument is unused.
     */
    public ImageResourceLambda(List list, ConstructorMarker constructorMarker, int i) {
        super(1);
        this.resIds = list;
        this.index = i;
    }
}
