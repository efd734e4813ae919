/*
 * Callback that holds a fragment and one FileFilter. Running it asks the fragment's gallery
 * activity to navigate to an item request. The search parameters are created on each run, so they
 * reflect the filter's fields at that moment.
 */
package app.gallery.filter;

import app.gallery.GalleryActivity;
import app.gallery.model.FileFilter;
import app.media.filetype.ActionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

  public final class OpenGalleryAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileFilter item;
    public final AdvancedGalleryFragment parent;

    public OpenGalleryAction(AdvancedGalleryFragment filterParent, FileFilter fileFilter) {
      super(0);
      this.parent = filterParent;
      this.item = fileFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
      // Opens the gallery built from this filter's search parameters, with the default options.
      this.parent.getGalleryActivity().navigate(new ActionRequest.Item(this.item.createSearchParams()));
      return Unit.INSTANCE;
    }
  }
