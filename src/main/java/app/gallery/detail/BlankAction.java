/*
 * Stateless zero-argument callback that does nothing and returns Unit; its single INSTANCE fits
 * anywhere a Function0 is required.
 */
package app.gallery.detail;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class BlankAction extends Lambda<Unit> implements Function0<Unit> {
    public static final BlankAction INSTANCE = new BlankAction();

    @Override
    public Unit invoke() {
        return Unit.INSTANCE;
    }

    public BlankAction() {
        super(0);
    }
}
