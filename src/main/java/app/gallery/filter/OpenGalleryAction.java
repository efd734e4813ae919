package app.gallery.filter;

import app.gallery.GalleryActivity;
import app.gallery.model.FileFilter;
import app.media.filetype.ActionRequest;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

  public final class OpenGalleryAction extends Lambda<Unit> implements Function0<Unit> {
    public final FileFilter item;
    public final FilterParent parent;

    public OpenGalleryAction(FilterParent filterParent, FileFilter fileFilter) {
      super(0);
      this.parent = filterParent;
      this.item = fileFilter;
    }

    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
      // Opens a search built from this filter's search parameters. The remaining arguments are
      // constants.
      GalleryActivity.navigate(this.parent.owner.getGalleryActivity(), new ActionRequest.Search(this.item.createSearchParams()), false, false, null, null, 30, null);
      return Unit.INSTANCE;
    }
  }
