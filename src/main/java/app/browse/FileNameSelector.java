package app.browse;

import app.media.filetype.FileItem;

import m0.m.b.Function1;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

/**
 * Supplies each FileItem's name to commonPrefixLength. The name may be null, as FileListAdapter.a
 * allows for.
 */
public final class FileNameSelector extends Lambda implements Function1<FileItem, String> {

  public static final FileNameSelector NAME_SELECTOR = new FileNameSelector();

  public FileNameSelector() {
    super(1);
  }

  public Object invoke(Object obj) {
    FileItem fileItem = (FileItem) obj;
    Intrinsics.e(fileItem, "$receiver");
    return fileItem.name;
  }
}
