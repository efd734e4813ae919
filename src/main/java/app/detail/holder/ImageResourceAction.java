/*
 * One-argument callback that sets the image resource id captured at construction on any ImageView
 * it is applied to.
 */
package app.detail.holder;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import android.widget.ImageView;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

public final class ImageResourceAction extends Lambda<Unit> implements Function1<ImageView, Unit> {
    public final int resId;

    public ImageResourceAction(int i) {
        super(1);
        this.resId = i;
    }

    @Override
    public Unit invoke(ImageView obj) {
        ImageView imageView = (ImageView) obj;
        Intrinsics.checkNotNullParameter(imageView, "$receiver");
        // Replaces whatever drawable the view showed before, and passes the id to setImageResource
        // unchanged.
        imageView.setImageResource(this.resId);
        return Unit.INSTANCE;
    }
}
