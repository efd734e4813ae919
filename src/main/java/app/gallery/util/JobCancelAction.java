/*
 * Cancels whatever Job the shared reference holds when it is invoked, not when it was built, so
 * the job can be stored after the action is created; a null reference does nothing.
 */
package app.gallery.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class JobCancelAction extends Lambda<Unit> implements Function0<Unit> {
  public final Ref.ObjectRef jobRef;

  @Override
  public Unit invoke() {
    kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.jobRef.element;
    if (job != null)
      job.cancel((java.util.concurrent.CancellationException) null);
    return Unit.INSTANCE;
  }

  public JobCancelAction(Ref.ObjectRef paramObjectRef) {
    super(0);
    this.jobRef = paramObjectRef;
  }
}
