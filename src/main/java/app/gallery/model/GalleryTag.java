/*
 * Records that a tag belongs to a gallery, with a mutable time that the constructor can take from
 * TimeProvider.now() instead of from the caller.
 */
package app.gallery.model;

import app.gallery.util.TimeProvider;

public final class GalleryTag {

  public final long gallery;
  public final long tag;

  /**
   * Counted in equals and hashCode, so changing it on an instance held in a hash-based collection
   * makes lookups by an equal value miss it.
   */
  public int time;

  //constructor with default arguments: bit 4 of mask replaces time by the current time
  public GalleryTag(long gallery, long tag, int time, int mask) {
    // Only bit 4 of mask is read: mask 0 keeps the given time, and mask 4 ignores it.
    int timeValue = (mask & 4) != 0 ? TimeProvider.now() : time;
    this.gallery = gallery;
    this.tag = tag;
    this.time = timeValue;
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof GalleryTag)) {
        GalleryTag data = (GalleryTag)obj;
        return gallery == data.gallery && tag == data.tag && time == data.time;
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    return (Long.hashCode(gallery) * 31 + Long.hashCode(tag)) * 31 + time;
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("GalleryTag(gallery=");
    sb.append(this.gallery);
    sb.append(", tag=");
    sb.append(this.tag);
    sb.append(", time=");
    sb.append(this.time);
    sb.append(")");
    return sb.toString();
  }

}
