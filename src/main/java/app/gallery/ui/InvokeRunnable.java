/*
 * Adapts a Kotlin Function0 to Runnable; run invokes the block and throws if the block returns
 * null.
 */
package app.gallery.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class InvokeRunnable implements Runnable {
    public final Function0<?> block;

    public InvokeRunnable(Function0<?> block) {
        this.block = block;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullExpressionValue(block.invoke(), "invoke(...)");
    }
}
