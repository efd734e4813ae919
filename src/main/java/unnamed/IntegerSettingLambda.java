package unnamed;

import app.util.AppUtilsKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * All three types behave the same: they unbox the value, pass it through toOverride and store the
 * result in element on the receiver, which must be a Ref.ObjectRef.
 */
public final class IntegerSettingLambda extends Lambda<Unit> implements Function1<Integer, Unit> {
    /** Selects which of the merged lambdas this instance runs. */
    public final int type;
    public final Object receiver;

    public IntegerSettingLambda(int type, Object receiver) {
        super(1);
        this.type = type;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Integer num) {
        Unit unit = Unit.INSTANCE;
        switch (this.type) {
            case 0: {
                // A null num throws NullPointerException on unboxing, before the receiver is
                // touched.
                int intValue = num.intValue();
                ((Ref.ObjectRef) this.receiver).element = AppUtilsKt.toOverride(intValue);
                return unit;
            }
            case 1: {
                int intValue = num.intValue();
                ((Ref.ObjectRef) this.receiver).element = AppUtilsKt.toOverride(intValue);
                return unit;
            }
            case 2: {
                int intValue = num.intValue();
                ((Ref.ObjectRef) this.receiver).element = AppUtilsKt.toOverride(intValue);
                return unit;
            }
            default:
                throw null;
        }
    }
}
