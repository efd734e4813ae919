package app.glide;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import j.d.a.p.i.f;

import m0.m.c.Intrinsics;

public final class ImageViewTarget extends f {
    public ImageViewTarget(ImageView view) {
        super(view);
        Intrinsics.e(view, "view");
    }

    /**
     * A null resource is ignored, so the view keeps its current image.
     */
    @Override
    public void h(Object o) {
        Drawable resource = (Drawable) o;
        if (resource != null) {
            ((ImageView) e).setImageDrawable(resource);
        }
    }
}
