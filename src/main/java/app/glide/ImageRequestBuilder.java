/*
 * Request builder that extends g and narrows the return type of its chained methods to
 * ImageRequestBuilder. The load methods J, K, L, M and N each store their argument in the
 * inherited field J and set O to true; only J(Drawable) then merges further options through D_2.
 * ImageRequestManager creates these builders in h(Class) and calls the load methods on them.
 */
package app.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import j.d.a.Glide;
import j.d.a.f;
import j.d.a.g;
import j.d.a.h;
import j.d.a.i;
import j.d.a.l.m;
import j.d.a.l.t.k;
import j.d.a.l.v.c.l;
import j.d.a.p.e;

import java.io.File;

public class ImageRequestBuilder<TranscodeType> extends g<TranscodeType> implements Cloneable {
    public ImageRequestBuilder(Glide glide, h requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public j.d.a.p.a B(boolean animate) {
        return (ImageRequestBuilder) super.B(animate);
    }

    /**
     * Returns this rather than the superclass result, so the chain stays on this builder.
     */
    @Override
    public g C(j.d.a.p.d requestListener) {
        super.C(requestListener);
        return this;
    }

    @Override
    public g D_2(j.d.a.p.a requestOptions) {
        return (ImageRequestBuilder) super.D_2(requestOptions);
    }

    /**
     * After storing the drawable, merges the options built by e.C(k.a_4) through the overridden
     * D_2, and returns whatever D_2 yields.
     */
    @Override
    public g J(Drawable drawable) {
        J = drawable;
        O = true;
        return (ImageRequestBuilder) D_2(e.C(k.a_4));
    }

    /**
     * Unlike J(Drawable), the Uri, File, Object and String loaders add no options and return this
     * directly.
     */
    @Override
    public g K(Uri uri) {
        J = uri;
        O = true;
        return this;
    }

    @Override
    public g L(File file) {
        J = file;
        O = true;
        return this;
    }

    @Override
    public g M(Object obj) {
        J = obj;
        O = true;
        return this;
    }

    @Override
    public g N(String str) {
        J = str;
        O = true;
        return this;
    }

    @Override
    public g P(float f) {
        super.P(f);
        return this;
    }

    /**
     * Stores the other builder itself in L, so later changes made to that builder are seen through
     * L.
     */
    @Override
    public g Q(g thumbnailRequest) {
        L = thumbnailRequest;
        return this;
    }

    /**
     * N is reset to false on every call, whatever its earlier value.
     */
    @Override
    public g R(i transitionOptions) {
        I = transitionOptions;
        N = false;
        return this;
    }

    @Override
    public ImageRequestBuilder<TranscodeType> c_4() {
        return (ImageRequestBuilder) super.c_4();
    }

    /**
     * Base options are merged through super.D_2 rather than super.a, so both entry points share
     * D_2's behaviour.
     */
    @Override
    public j.d.a.p.a a(j.d.a.p.a baseRequestOptions) {
        return (ImageRequestBuilder) super.D_2(baseRequestOptions);
    }

    @Override
    public Object clone() {
        return c_4();
    }

    @Override
    public j.d.a.p.a d(Class cls) {
        return (ImageRequestBuilder) super.d(cls);
    }

    @Override
    public j.d.a.p.a f(k glideDiskCacheStrategy) {
        return (ImageRequestBuilder) super.f(glideDiskCacheStrategy);
    }

    @Override
    public j.d.a.p.a g() {
        return (ImageRequestBuilder) super.g();
    }

    @Override
    public j.d.a.p.a h(j.d.a.l.v.c.k glideDownsampleStrategy) {
        return (ImageRequestBuilder) super.h(glideDownsampleStrategy);
    }

    /**
     * Writes the same value under two option keys, l.f_3 and then i.a, chaining the second v call
     * on the result of the first; both calls go through the overridden v.
     */
    @Override
    public j.d.a.p.a i(j.d.a.l.b glideDecodeFormat) {
        return (ImageRequestBuilder) v(l.f_3, glideDecodeFormat).v(j.d.a.l.v.g.i.a, glideDecodeFormat);
    }

    @Override
    public j.d.a.p.a l() {
        return (ImageRequestBuilder) super.l();
    }

    @Override
    public j.d.a.p.a m() {
        return (ImageRequestBuilder) super.m();
    }

    @Override
    public j.d.a.p.a n() {
        return (ImageRequestBuilder) super.n();
    }

    /**
     * One size is used for both arguments: p(200) becomes q(200, 200).
     */
    @Override
    public j.d.a.p.a p(int i) {
        return (ImageRequestBuilder) q(i, i);
    }

    @Override
    public j.d.a.p.a q(int i, int i2) {
        return (ImageRequestBuilder) super.q(i, i2);
    }

    @Override
    public j.d.a.p.a r(int i) {
        return (ImageRequestBuilder) super.r(i);
    }

    @Override
    public j.d.a.p.a s(Drawable drawable) {
        return (ImageRequestBuilder) super.s(drawable);
    }

    @Override
    public j.d.a.p.a t(f glidePriority) {
        return (ImageRequestBuilder) super.t(glidePriority);
    }

    @Override
    public j.d.a.p.a v(m option, Object obj) {
        return (ImageRequestBuilder) super.v(option, obj);
    }

    @Override
    public j.d.a.p.a w(j.d.a.l.l glideTransformation) {
        return (ImageRequestBuilder) super.w(glideTransformation);
    }

    @Override
    public j.d.a.p.a x(float f) {
        return (ImageRequestBuilder) super.x(f);
    }

    @Override
    public j.d.a.p.a y(boolean skip) {
        return (ImageRequestBuilder) super.y(skip);
    }
}
