/*
 * Carries one snackbar: an id, an ad flag, message and button text, a display time and a link, all
 * final. The constructor throws on a null message, button or link, so those three are non-null in
 * every instance. Equality and hashing cover all six fields in the same order.
 */
package app.gallery.model;

import kotlin.jvm.internal.Intrinsics;

public final class SnackBarMessage {

  public final int id;
  public final boolean isAd;
  public final String message;
  public final String button;

  //time to show the snackbar, in milliseconds
  public final int durationMs;

  public final String link;

  public SnackBarMessage(int id, boolean isAd,
      String message, String button, int durationMs,
      String link) {
    Intrinsics.checkNotNullParameter(message, "message");
    Intrinsics.checkNotNullParameter(button, "button");
    Intrinsics.checkNotNullParameter(link, "link");
    this.id = id;
    this.isAd = isAd;
    this.message = message;
    this.button = button;
    this.durationMs = durationMs;
    this.link = link;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("SnackBarMessage(id=");
    sb.append(this.id);
    sb.append(", isAd=");
    sb.append(this.isAd);
    sb.append(", message=");
    sb.append(this.message);
    sb.append(", button=");
    sb.append(this.button);
    sb.append(", durationMs=");
    sb.append(this.durationMs);
    sb.append(", link=");
    sb.append(this.link);
    sb.append(")");
    return sb.toString();
  }

  public int hashCode() {
    // Example: id 2 with isAd true gives 2 * 31 + 1 = 63 before the message hash is folded in.
    int id2 = id * 31;
    boolean bool = this.isAd;
    int i = id2 + (bool ? 1 : 0);
    String str = message;
    int j = (i * 31) + (str != null ? str.hashCode() : 0);
    str = button;
    int button2 = (((j * 31) + (str != null ? str.hashCode() : 0)) * 31)
        + durationMs;
    str = link;
    int link2 = button2 * 31 + (str != null ? str.hashCode() : 0);
    return link2;
  }

  /**
   * Returns true only when all six fields match; strings are compared by content through
   * Intrinsics.areEqual.
   */
  @Override public boolean equals(Object other) {
    if (this != other) {
      if ((other instanceof SnackBarMessage)) {
        SnackBarMessage message = (SnackBarMessage) other;
        boolean ad = true;
        if ((id == message.id) && isAd == message.isAd && Intrinsics
            .areEqual(this.message, message.message) && Intrinsics
            .areEqual(this.button, message.button)
            && this.durationMs == message.durationMs && Intrinsics
            .areEqual(this.link, message.link)) {
          return ad;
        }
      }
      return false;
    }
    return true;
  }
}
