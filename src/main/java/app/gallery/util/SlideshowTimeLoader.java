package app.gallery.util;

public final class SlideshowTimeLoader extends m0.m.c.i implements m0.m.b.a<Long> {
    public static final SlideshowTimeLoader INSTANCE = new SlideshowTimeLoader();

    @Override
    public Object a() {
        AppConfig appConfig = AppConfig.INSTANCE;
        j.f.d.x.n.m handler = j.f.b.c.b.j.g.F0(j.f.d.u.a.a).h;
        // Read directly as a long rather than through getIntConfig, so large values are not
        // truncated to int.
        Long value = j.f.d.x.n.m.e(handler.c, "slideshow_page_time");
        long longValue;
        if (value != null) {
            handler.a("slideshow_page_time", j.f.d.x.n.m.b(handler.c));
            longValue = value;
        } else {
            Long defaultValue = j.f.d.x.n.m.e(handler.d, "slideshow_page_time");
            if (defaultValue != null) {
                longValue = defaultValue;
            } else {
                j.f.d.x.n.m.g("slideshow_page_time", "Long");
                longValue = 0L;
            }
        }
        // Missing, zero or negative values become 1500. Any positive value is used as is, with no
        // upper bound.
        return longValue <= 0L ? 1500L : longValue;
    }

    public SlideshowTimeLoader() {
        super(0);
    }
}
