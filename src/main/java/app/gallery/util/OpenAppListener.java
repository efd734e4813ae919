/*
 * Accept button of the sponsored-app dialog: it logs the click with true, then opens the app's
 * link when that link is non-blank. Otherwise it opens the app's store listing with mask 8, which
 * keeps the given package and finish flag and sets newOpts false.
 */
package app.gallery.util;

import android.content.DialogInterface;

import app.lifecycle.ContextExtKt;
import app.gallery.model.SponsoredApp;
import com.gallenor.GalleNor;

public final class OpenAppListener implements DialogInterface.OnClickListener {
  public final GalleNor context;

  public final SponsoredApp app;

  @Override
  public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
    this.context.getAnalytics().trackAppClick(true, this.app.id);
    String link = this.app.link;
    if (link == null || kotlin.text.StringsKt.isBlank(link))
      FileActions.openStoreListing$default(this.context, this.app.packageName, false, false, 8);
    else
      ContextExtKt.openLink(this.context, this.app.link);
  }

  public OpenAppListener(GalleNor paramGalleNor, SponsoredApp paramSponsoredApp) {
    this.context = paramGalleNor;
    this.app = paramSponsoredApp;
  }
}
