package app.gallery.util;

public final class TaskResultListener<TResult> implements j.f.b.c.g.c<Boolean> {
    public final m0.m.b.l callback;

    public TaskResultListener(final m0.m.b.l callback) {
        this.callback = callback;
    }

    @Override
    public final void a(final j.f.b.c.g.g<Boolean> g) {
        m0.m.c.h.e(g, "it");
        if (g.l()) {
            this.callback.g(AppConfig.shared);
        }
    }
}
