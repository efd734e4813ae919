/*
 * Abstract holder for a result of type T with a completed flag.
 */
package app.lifecycle;

public abstract class ResultCallback<T> {
  public boolean completed;

  public abstract T getResult();

  public abstract void setResult(T t);
}
