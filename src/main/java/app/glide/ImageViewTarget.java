/*
 * Glide image-view target for drawables that puts each non-null resource into its ImageView; a
 * null resource leaves the current image in place.
 */
package app.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;

public final class ImageViewTarget extends com.bumptech.glide.request.target.ImageViewTarget<Drawable> {
    public ImageViewTarget(ImageView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
    }

    @Override
    public void setResource(Drawable o) {
        Drawable resource = (Drawable) o;
        if (resource != null) {
            ((ImageView) view).setImageDrawable(resource);
        }
    }
}
