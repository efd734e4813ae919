/*
 * Treats two FileItems as the same when their ids are equal, ignoring name, type and count.
 * FolderAdapter hands the shared INSTANCE to distinctComparator to build the breadcrumb item
 * callback.
 */
package app.browse;

import app.media.filetype.FileItem;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ItemIdComparator extends Lambda<Boolean> implements Function2<FileItem, FileItem, Boolean> {
  public static final ItemIdComparator INSTANCE = new ItemIdComparator();

  public ItemIdComparator() {
    super(2);
  }

  @Override
  public final Boolean invoke(FileItem obj, FileItem obj2) {
    FileItem fileItem = (FileItem) obj;
    FileItem fileItem2 = (FileItem) obj2;
    return fileItem.id == fileItem2.id;
  }
}
