/*
 * Function that maps a FileItem to its integer id and throws on a null item; for example, an item
 * with id 7 yields 7. Callers share the single INSTANCE instead of allocating one.
 */
package app.browse;

import app.media.filetype.FileItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

  public final class FolderIdMapper extends Lambda<Integer> implements Function1<FileItem, Integer> {
    public static final FolderIdMapper INSTANCE = new FolderIdMapper();

    public FolderIdMapper() {
      super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Integer invoke(FileItem fileItem) {
      FileItem fileItem2 = fileItem;
      Intrinsics.checkNotNullParameter(fileItem2, "$receiver");
      return Integer.valueOf(fileItem2.id);
    }
  }
