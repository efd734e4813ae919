/*
 * Animates the holder's scroll view back to its top when invoked.
 */
package app.detail.holder;

import com.gallenor.view.OptionalScrollView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScrollToTopAction extends Lambda<Unit> implements Function0<Unit> {
    public final ThumbnailLoader owner;

    @Override
    public Unit invoke() {
        OptionalScrollView optionalScrollView = this.owner.holder.scrollView;
        // The target offset is 0.0 times the viewport height, which is 0 for any height, meaning
        // the top; null is passed as the second argument.
        optionalScrollView.animateScrollTo((int) (0.0f * ((float) optionalScrollView.viewportHeight)), null);
        return Unit.INSTANCE;
    }

    public ScrollToTopAction(ThumbnailLoader loader) {
        super(0);
        this.owner = loader;
    }
}
