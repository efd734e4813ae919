/*
 * Shared, stateless function that returns a FileName's name. FileBrowserAdapter uses it to measure
 * the common prefix of names.
 */
package app.ui.browseraw;

import app.gallery.model.FileName;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileNameExtractor extends Lambda<String> implements Function1<FileName, String> {
   /**
    * Single shared instance, since the function has no state.
    */
   public static final FileNameExtractor INSTANCE = new FileNameExtractor();

   public FileNameExtractor() {
      super(1);
   }

   public String invoke(FileName item) {
      return item.name;
   }
}
