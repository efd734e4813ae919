/*
 * Pairs a possibly null File with a required name, and compares and hashes instances by both.
 */
package app.gallery.model;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class FileName {

  public final File file;

  //this is the file name
  public final String name;

  public FileName(File file, String name) {
    // Only name is checked: a null name throws here, while file may be null.
    Intrinsics.checkNotNullParameter(name, "name");
    this.file = file;
    this.name = name;
  }

  @Override public boolean equals(Object obj) {
    if (this != obj) {
      if ((obj instanceof FileName)) {
        FileName data = (FileName)obj;
        return Intrinsics.areEqual(file, data.file) && Intrinsics.areEqual(name, data.name);
      }
      return false;
    }
    return true;
  }

  @Override public int hashCode() {
    // A null file contributes 0, so FileName(null, "a") hashes to "a".hashCode().
    return (file != null ? file.hashCode() : 0) * 31 + (name != null ? name.hashCode() : 0);
  }

  @Override public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("FileName(file=");
    sb.append(this.file);
    sb.append(", name=");
    sb.append(this.name);
    sb.append(")");
    return sb.toString();
  }

}
