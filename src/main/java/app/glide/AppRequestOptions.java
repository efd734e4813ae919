/*
 * Subclass of the request-options type e whose overrides call the matching superclass method and
 * cast the result back to AppRequestOptions, so chained calls keep this type. k() is the one
 * exception: it sets the inherited flag x itself and returns this. ImageRequestManager.s relies on
 * applyOptions to turn any other options object into this class before handing it on.
 */
package app.glide;

import android.graphics.drawable.Drawable;

import j.d.a.f;
import j.d.a.l.l;
import j.d.a.l.m;
import j.d.a.l.t.k;
import j.d.a.p.e;

/**
 * Every cast here throws ClassCastException if the superclass returns an object that is not an
 * AppRequestOptions.
 */
public final class AppRequestOptions extends e implements Cloneable {
    @Override
    public j.d.a.p.a B(boolean animate) {
        return (AppRequestOptions) super.B(animate);
    }

    /**
     * Makes the same super.a call as a(), but accepts a wildcard-typed argument and returns
     * AppRequestOptions directly, so callers such as ImageRequestManager.s need no cast.
     */
    public AppRequestOptions applyOptions(j.d.a.p.a<?> options) {
        return (AppRequestOptions) super.a(options);
    }

    @Override
    public j.d.a.p.a a(j.d.a.p.a baseRequestOptions) {
        return (AppRequestOptions) super.a(baseRequestOptions);
    }

    @Override
    public j.d.a.p.a b() {
        return (AppRequestOptions) super.b();
    }

    @Override
    public j.d.a.p.a c_4() {
        return (AppRequestOptions) super.c_4();
    }

    /**
     * Cloning goes through c_4() instead of Object.clone(), so a clone is produced the same way a
     * c_4() copy is.
     */
    @Override
    public Object clone() {
        return (AppRequestOptions) super.c_4();
    }

    @Override
    public j.d.a.p.a d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public j.d.a.p.a f(k glideDiskCacheStrategy) {
        return (AppRequestOptions) super.f(glideDiskCacheStrategy);
    }

    @Override
    public j.d.a.p.a g() {
        return (AppRequestOptions) super.g();
    }

    @Override
    public j.d.a.p.a h(j.d.a.l.v.c.k glideDownsampleStrategy) {
        return (AppRequestOptions) super.h(glideDownsampleStrategy);
    }

    /**
     * Unlike the other overrides, this does not call super.k(); it sets the inherited field x on
     * this instance and returns it.
     */
    @Override
    public j.d.a.p.a k() {
        x = true;
        return this;
    }

    @Override
    public j.d.a.p.a l() {
        return (AppRequestOptions) super.l();
    }

    @Override
    public j.d.a.p.a m() {
        return (AppRequestOptions) super.m();
    }

    @Override
    public j.d.a.p.a n() {
        return (AppRequestOptions) super.n();
    }

    @Override
    public j.d.a.p.a q(int i, int i2) {
        return (AppRequestOptions) super.q(i, i2);
    }

    @Override
    public j.d.a.p.a r(int i) {
        return (AppRequestOptions) super.r(i);
    }

    @Override
    public j.d.a.p.a s(Drawable drawable) {
        return (AppRequestOptions) super.s(drawable);
    }

    @Override
    public j.d.a.p.a t(f glidePriority) {
        return (AppRequestOptions) super.t(glidePriority);
    }

    @Override
    public j.d.a.p.a v(m option, Object obj) {
        return (AppRequestOptions) super.v(option, obj);
    }

    @Override
    public j.d.a.p.a w(l glideTransformation) {
        return (AppRequestOptions) super.w(glideTransformation);
    }

    @Override
    public j.d.a.p.a x(float f) {
        return (AppRequestOptions) super.x(f);
    }

    @Override
    public j.d.a.p.a y(boolean skip) {
        return (AppRequestOptions) super.y(skip);
    }
}
