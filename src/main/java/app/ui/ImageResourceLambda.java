/*
 * Callback that sets an ImageView's image to the resource id at the stored index of the list; each
 * element must be a Number, and an index outside the list makes List.get throw.
 */
package app.ui;

import android.widget.ImageView;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class ImageResourceLambda extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final List resIds;
    public final int index;

    @Override
    public Unit invoke(ImageView imageView) {
        imageView.setImageResource(((Number) this.resIds.get(this.index)).intValue());
        return Unit.INSTANCE;
    }

    public ImageResourceLambda(List list, DefaultConstructorMarker constructorMarker, int i) {
        super(1);
        this.resIds = list;
        this.index = i;
    }
}
