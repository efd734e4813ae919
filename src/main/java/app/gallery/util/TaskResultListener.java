/*
 * Completion listener that passes the shared AppConfig to the callback only when the task
 * succeeded. The Boolean result is not read, so a successful false still triggers it, while
 * failure or cancellation calls nothing.
 */
package app.gallery.util;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TaskResultListener<TResult> implements OnCompleteListener<Boolean> {
    public final Function1<? super AppConfig, Unit> callback;

    public TaskResultListener(final Function1<? super AppConfig, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(final Task<Boolean> g) {
        Intrinsics.checkNotNullParameter(g, "it");
        if (g.isSuccessful()) {
            this.callback.invoke(AppConfig.shared);
        }
    }
}
