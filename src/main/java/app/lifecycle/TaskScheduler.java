package app.lifecycle;

import e0.a.g1;
import e0.a.t;

import java.util.HashSet;

public abstract class TaskScheduler {
  public int limit;
  public int offset;
  /**
   * A HashSet, so the same callback is pending at most once.
   */
  public final HashSet<ResultCallback<?>> pending = new HashSet<>();
  public boolean running;
  public final t scope = j.f.b.c.b.j.g.b(null, 1, null);

  public abstract <T> g1 launch(ResultCallback<T> resultCallback);
}
