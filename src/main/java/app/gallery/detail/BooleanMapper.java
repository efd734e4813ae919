/*
 * androidx mapping function that yields true only when the captured flag is set and the panel
 * state is anything but INFO; for example, enabled with a null state gives true, and disabled
 * always gives false.
 */
package app.gallery.detail;

import androidx.arch.core.util.Function;
public final class BooleanMapper<I, O> implements Function<SlideShowViewModel.PanelState, Boolean> {
    public final boolean enabled;

    public BooleanMapper(boolean z) {
        this.enabled = z;
    }

    @Override
    public final Boolean apply(SlideShowViewModel.PanelState obj) {
        SlideShowViewModel.PanelState panelState = (SlideShowViewModel.PanelState) obj;
        return Boolean.valueOf(this.enabled && panelState != SlideShowViewModel.PanelState.INFO);
    }
}
