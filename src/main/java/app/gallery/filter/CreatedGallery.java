/*
 * Immutable value made of an id, a name, a file type and a position; the constructor throws if the
 * name or file type is null. Equality, hashing and the text form are all built from those four
 * fields, so two instances are equal only when every field matches.
 */
package app.gallery.filter;

import app.media.filetype.FileType2;

import kotlin.jvm.internal.Intrinsics;

  public final class CreatedGallery {
    public final FileType2 fileType;
    public final long id;
    public final String name;
    public final int position;

    public CreatedGallery(long id, String name, FileType2 fileType, int position) {
      Intrinsics.checkNotNullParameter(name, "name");
      Intrinsics.checkNotNullParameter(fileType, "fileType");
      this.id = id;
      this.name = name;
      this.fileType = fileType;
      this.position = position;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
      if (this != obj) {
        if (obj instanceof CreatedGallery) {
          CreatedGallery createdGallery = (CreatedGallery) obj;
          // Fields are compared in the order id, name, fileType, position, and the first mismatch
          // makes the result false.
          if (!(this.id == createdGallery.id) || !Intrinsics.areEqual(this.name, createdGallery.name) || !Intrinsics.areEqual(this.fileType, createdGallery.fileType) || this.position != createdGallery.position) {
            return false;
          }
          return true;
        }
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Fields are combined with multiplier 31. With id 1, the first term is Long.hashCode(1) * 31
      // = 31, and name, file type and position are then folded in the same way.
      int hashCode = Long.hashCode(this.id) * 31;
      String str = this.name;
      int i = 0;
      int hashCode2 = (hashCode + (str != null ? str.hashCode() : 0)) * 31;
      FileType2 fileType2 = this.fileType;
      if (fileType2 != null) {
        i = fileType2.hashCode();
      }
      return ((hashCode2 + i) * 31) + this.position;
    }

    @Override
    public String toString() {
      // Produces text of the form "CreatedGallery(id=1, name=..., fileType=..., position=0)".
      StringBuilder s = new StringBuilder("CreatedGallery(id=");
      s.append(this.id);
      s.append(", name=");
      s.append(this.name);
      s.append(", fileType=");
      s.append(this.fileType);
      s.append(", position=");
      return s.append(this.position).append(")").toString();
    }
  }
