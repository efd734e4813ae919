package app.lifecycle;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import kotlin.jvm.functions.Function0;

public final class ImageLoadListener extends SubsamplingScaleImageView.DefaultOnImageEventListener {
  public final Function0 $callback;

  public void e() {
  }

  public ImageLoadListener(Function0 callback) {
    this.$callback = callback;
  }

  public void a(Exception exc) {
  }

  /**
   * Only b() runs the callback; every other method is a no-op, including those taking an
   * Exception.
   */
  public void b() {
    this.$callback.invoke();
  }

  // The library's names: a..f are its listener's methods in name order, b() is onImageLoaded.
  @Override
  public void onImageLoaded() {
    b();
  }

  public void d() {
  }

  public void c(Exception exc) {
  }

  public void f(Exception exc) {
  }
}
