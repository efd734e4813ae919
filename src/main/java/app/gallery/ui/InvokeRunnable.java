package app.gallery.ui;

/**
 * Adapts a no-argument block to Runnable. The block's result is checked, not used.
 */
public final class InvokeRunnable implements Runnable {
    public final m0.m.b.a block;

    public InvokeRunnable(m0.m.b.a block) {
        this.block = block;
    }

    @Override
    public final void run() {
        m0.m.c.h.d(block.a(), "invoke(...)");
    }
}
