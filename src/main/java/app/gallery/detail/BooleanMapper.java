package app.gallery.detail;

public final class BooleanMapper<I, O> implements i0.c.a.c.a {
    public final boolean enabled;

    public BooleanMapper(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Object a(Object obj) {
        SlideShowViewModel.PanelState panelState = (SlideShowViewModel.PanelState) obj;
        // True only when enabled and the panel is not INFO. A null panel state counts as not INFO.
        return Boolean.valueOf(this.enabled && panelState != SlideShowViewModel.PanelState.INFO);
    }
}
