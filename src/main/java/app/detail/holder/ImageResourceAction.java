package app.detail.holder;

import android.widget.ImageView;

import m0.m.b.l;

import m0.m.c.i;

public final class ImageResourceAction extends i implements l<ImageView, m0.h> {
    public final int resId;

    /**
     * Sets one fixed resource, chosen at construction, on whatever ImageView it is applied to.
     */
    public ImageResourceAction(int i) {
        super(1);
        this.resId = i;
    }

    @Override
    public Object g(Object obj) {
        ImageView imageView = (ImageView) obj;
        m0.m.c.h.e(imageView, "$receiver");
        imageView.setImageResource(this.resId);
        return m0.h.a;
    }
}
