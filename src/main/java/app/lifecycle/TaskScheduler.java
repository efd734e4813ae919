/*
 * Abstract base whose subclasses launch a Job for a ResultCallback, holding a set of pending
 * callbacks, limit and offset counts, a running flag and a parentless job.
 */
package app.lifecycle;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;

import java.util.HashSet;

public abstract class TaskScheduler {
  public int limit;
  public int offset;
  public final HashSet<ResultCallback<?>> pending = new HashSet<>();
  public boolean running;
  public final CompletableJob scope = JobKt.Job(null);

  public abstract <T> Job launch(ResultCallback<T> resultCallback);
}
