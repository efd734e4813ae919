/*
 * Holds the stored state of one file, keyed by a numeric id: a color, alpha and favorite flags, an
 * ignored time in seconds, and three nullable extras. A color of -1 means no color; hasNoColor
 * tests for it, and resolveColor returns null for it when no override is given. Equality and
 * hashing cover all eight fields, so two instances with the same id but different state are
 * unequal.
 */
package app.gallery.model;

import kotlin.jvm.internal.Intrinsics;

public final class FileInfo {

  public final long id;
  /**
   * -1 is the no-color value, and the single-id constructor sets it.
   */
  public int color;
  public boolean hasAlpha;
  public boolean favorite;

  public int ignoredTimeSeconds;

  public Boolean isRotated;

  public Float ratio;

  public String progressPlay;

  public FileInfo(long id, int color, boolean hasAlpha, boolean favorite,
      int ignoredTimeSeconds, Boolean isRotated, Float ratio, String progressPlay) {
    this.id = id;
    this.color = color;
    this.hasAlpha = hasAlpha;
    this.favorite = favorite;
    this.ignoredTimeSeconds = ignoredTimeSeconds;
    this.isRotated = isRotated;
    this.ratio = ratio;
    this.progressPlay = progressPlay;
  }

  //constructor with default arguments: a set bit of mask replaces its argument by the default,
  //isRotated, ratio and progressPlay are always left null
  public FileInfo(long id, int color, boolean hasAlpha, boolean favorite,
      int ignoredTimeSeconds, Boolean isRotated, Float ratio, String progressPlay, int mask) {
    int colorValue = (mask & 2) != 0 ? -1 : color;
    boolean hasAlphaValue = (mask & 4) != 0 ? false : hasAlpha;
    boolean favoriteValue = (mask & 8) != 0 ? false : favorite;
    int ignoredValue = (mask & 0x10) != 0 ? 0 : ignoredTimeSeconds;
    this.id = id;
    this.color = colorValue;
    this.hasAlpha = hasAlphaValue;
    this.favorite = favoriteValue;
    this.ignoredTimeSeconds = ignoredValue;
    this.isRotated = null;
    this.ratio = null;
    this.progressPlay = null;
  }

  /** A file with no stored state yet: every argument at its default. */
  public FileInfo(long id) {
    // 0x1e is 2 | 4 | 8 | 0x10, so every mask bit is set and the arguments are ignored: color
    // becomes -1, hasAlpha false, favorite false and ignoredTimeSeconds 0.
    this(id, 0, false, false, 0, null, null, null, 0x1e);
  }

  public final boolean hasNoColor() {
    return color == -1;
  }

  /**
   * Returns lightTheme when it is non-null; otherwise returns null if color is -1, else color
   * boxed. For example, with color 0x00FF00 and lightTheme null the result is 0x00FF00, and with
   * color -1 it is null.
   */
  public final Integer resolveColor(Integer lightTheme) {
    return lightTheme == null ? hasNoColor() ? null : color : lightTheme;
  }

  /**
   * Nullable fields go through Intrinsics.areEqual, which treats two nulls as equal and otherwise
   * calls equals.
   */
  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof FileInfo)) {
        FileInfo data = (FileInfo)obj;
        return id == data.id && color == data.color && hasAlpha == data.hasAlpha
            && favorite == data.favorite && ignoredTimeSeconds == data.ignoredTimeSeconds
            && Intrinsics.areEqual(isRotated, data.isRotated)
            && Intrinsics.areEqual(ratio, data.ratio)
            && Intrinsics.areEqual(progressPlay, data.progressPlay);
      }
      return false;
    }
    return true;
  }

  /**
   * Folds the same fields as equals, in the same order, with multiplier 31; int overflow only
   * wraps, so equal objects still hash equally.
   */
  @Override public int hashCode() {
    int result = (Long.hashCode(id) * 31 + color) * 31;
    result = (result + (hasAlpha ? 1 : 0)) * 31;
    result = ((result + (favorite ? 1 : 0)) * 31 + ignoredTimeSeconds) * 31;
    result = (result + (isRotated != null ? isRotated.hashCode() : 0)) * 31;
    result = (result + (ratio != null ? ratio.hashCode() : 0)) * 31;
    return result + (progressPlay != null ? progressPlay.hashCode() : 0);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FileInfo(id=");
    sb.append(this.id);
    sb.append(", color=");
    sb.append(this.color);
    sb.append(", hasAlpha=");
    sb.append(this.hasAlpha);
    sb.append(", favorite=");
    sb.append(this.favorite);
    sb.append(", ignoredTimeSeconds=");
    sb.append(this.ignoredTimeSeconds);
    sb.append(", isRotated=");
    sb.append(this.isRotated);
    sb.append(", ratio=");
    sb.append(this.ratio);
    sb.append(", progressPlay=");
    sb.append(this.progressPlay);
    sb.append(")");
    return sb.toString();
  }

}
