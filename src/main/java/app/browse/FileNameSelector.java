/*
 * Returns the name of the FileItem it receives. Its shared NAME_SELECTOR lets
 * submitListWithCallback measure the common prefix length of a list's names.
 */
package app.browse;

import app.media.filetype.FileItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileNameSelector extends Lambda<String> implements Function1<FileItem, String> {

  public static final FileNameSelector NAME_SELECTOR = new FileNameSelector();

  public FileNameSelector() {
    super(1);
  }

  public String invoke(FileItem obj) {
    FileItem fileItem = (FileItem) obj;
    Intrinsics.checkNotNullParameter(fileItem, "$receiver");
    return fileItem.name;
  }
}
