/*
 * Request manager whose builder factory h(Class) creates ImageRequestBuilder instances from
 * inherited fields and this manager. The Drawable, Uri, File and String loaders start from j() and
 * call that builder's matching load method. s() turns any options it receives into an
 * AppRequestOptions before they reach the superclass.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import j.d.a.Glide;
import j.d.a.g;
import j.d.a.h;
import j.d.a.m.m;
import j.d.a.p.e;

import java.io.File;

public class ImageRequestManager extends h {
    public ImageRequestManager(Glide glide, j.d.a.m.h lifecycle, m treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    public g h(Class cls) {
        return new ImageRequestBuilder<>(e_3, this, cls, f_3);
    }

    @Override
    public g i() {
        return (ImageRequestBuilder) super.i();
    }

    @Override
    public g j() {
        return (ImageRequestBuilder) super.j();
    }

    @Override
    public g l(Drawable drawable) {
        return (ImageRequestBuilder) j().J(drawable);
    }

    /**
     * Returns the builder from j() itself, not the value K returns, so the result stays an
     * ImageRequestBuilder.
     */
    @Override
    public g m(Uri uri) {
        g builder = j();
        builder.K(uri);
        return (ImageRequestBuilder) builder;
    }

    @Override
    public g n(File file) {
        g builder = j();
        builder.L(file);
        return (ImageRequestBuilder) builder;
    }

    @Override
    public g o(String str) {
        g builder = j();
        builder.N(str);
        return (ImageRequestBuilder) builder;
    }

    /**
     * An argument that is not an AppRequestOptions is merged into a fresh AppRequestOptions via
     * applyOptions; an AppRequestOptions passes through unchanged.
     */
    @Override
    public void s(e options) {
        if (options instanceof AppRequestOptions) {
            super.s(options);
        } else {
            super.s(new AppRequestOptions().applyOptions(options));
        }
    }
}
