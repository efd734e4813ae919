/*
 * Settings button of the APK permission dialog: opens the system screen where the user can let the
 * package named in the URI install unknown apps.
 */
package app.gallery.util;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class UnknownSourcesListener implements DialogInterface.OnClickListener {
  public final Context context;

  @Override
  public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
    Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES", Uri.parse("package:com.gallenor"));
    this.context.startActivity(intent);
  }

  public UnknownSourcesListener(Context context) {
    this.context = context;
  }
}
