package app.about;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.lifecycle.ContextExtKt;

/**
 * Shows a dialog on click. Only the positive button opens a link, and the link text is read from
 * a string resource at that moment.
 */
public final class BetaLinkClickListener implements View.OnClickListener {
  public final AboutFragment fragment;

  public BetaLinkClickListener(AboutFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
    builder.setMessage(2131820948);
    builder.setPositiveButton(2131820949, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface receiver, int which) {
        AboutFragment aboutFragment = fragment;
        int zeroId = AboutFragment.ZERO_ID;
        ContextExtKt.openLink(aboutFragment.getGalleNor(), fragment.getString(2131820633));
      }
    });
    builder.setNegativeButton(2131821105, null);
    builder.show();
  }
}
