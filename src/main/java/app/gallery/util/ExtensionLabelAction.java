/*
 * Maps a gallery item to a label for its extension: the extension itself, or the localized
 * no-extension text from the formatter's context when getExtension(true) returns an empty string.
 */
package app.gallery.util;

import app.gallery.model.GalleryItem;
import com.gallenor.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ExtensionLabelAction extends Lambda<String> implements Function1<GalleryItem, String> {
  public final LabelFormatter formatter;

  @Override
  public String invoke(GalleryItem receiver$0) {
    String ext = receiver$0.getExtension(true);
    return (ext.length() == 0) ? this.formatter.context.getString(R.string.no_extension) : ext;
  }

  public ExtensionLabelAction(LabelFormatter paramLabelFormatter) {
    super(1);
    this.formatter = paramLabelFormatter;
  }
}
