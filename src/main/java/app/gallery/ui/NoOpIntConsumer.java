package app.gallery.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Callback that does nothing with the Integer value it is passed.
 */
public final class NoOpIntConsumer extends Lambda<Unit> implements Function1<Integer, Unit> {
    /**
     * Shared instance; the class holds no state.
     */
    public static final NoOpIntConsumer instance = new NoOpIntConsumer();
    
    public NoOpIntConsumer(){
        super(1);
    }
    
    @Override
    public Unit invoke(Integer num){
        // Unboxing throws on null, so a null argument is not accepted.
        num.intValue();
        return Unit.INSTANCE;
    }
}
