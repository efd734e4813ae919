/*
 * Links a file id to a tag id as an immutable value; two links are equal exactly when both ids
 * match.
 */
package app.gallery.model;

public final class FileTag {

  public final long file;
  public final long tag;

  public FileTag(long file, long tag) {
    this.file = file;
    this.tag = tag;
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof FileTag)) {
        FileTag data = (FileTag)obj;
        return file == data.file && tag == data.tag;
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // For example, FileTag(1, 2) hashes to 1 * 31 + 2 = 33, because Long.hashCode of a small
    // non-negative long is the value itself.
    return Long.hashCode(file) * 31 + Long.hashCode(tag);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FileTag(file=");
    sb.append(this.file);
    sb.append(", tag=");
    sb.append(this.tag);
    sb.append(")");
    return sb.toString();
  }

}
