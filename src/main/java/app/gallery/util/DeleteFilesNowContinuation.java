/*
 * Saved state for one suspended call of deleteFilesNow: the L$ fields and I$0 hold its locals
 * across suspension points, and label records where to resume.
 */
package app.gallery.util;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.gallenor.util.DeleteFilesKt", f = "DeleteFiles.kt", l = { 102, 103, 104 }, m = "deleteFilesNow")
public final class DeleteFilesNowContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public Object L$0;

  public Object L$1;

  public Object L$2;

  public Object L$3;

  public Object L$4;

  public Object L$5;

  public Object L$6;

  public Object L$7;

  public Object L$8;

  public Object L$9;

  public int I$0;

  public DeleteFilesNowContinuation(Continuation param1Continuation) {
    super(param1Continuation);
  }

  @Override
  public final Object invokeSuspend(Object paramObject) {
    this.result = paramObject;
    // Setting the sign bit marks this continuation as being resumed, so deleteFilesNow restores
    // its state from these fields and ignores the null arguments.
    this.label |= Integer.MIN_VALUE;
    return app.util.AppUtilsKt.deleteFilesNow(null, null, null, null, null, null, this);
  }
}
