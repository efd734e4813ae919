package app.gallery.util;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class JobCancelAction extends Lambda implements Function0<Unit> {
  public final Ref.ObjectRef jobRef;

  @Override
  public Unit invoke() {
    e0.a.g1 job = (e0.a.g1) this.jobRef.element;
    if (job != null)
      j.f.b.c.b.j.g.s(job, null, 1, null);
    return Unit.INSTANCE;
  }

  public JobCancelAction(Ref.ObjectRef paramObjectRef) {
    super(0);
    this.jobRef = paramObjectRef;
  }
}
