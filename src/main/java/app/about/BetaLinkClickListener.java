package app.about;

import android.content.DialogInterface;
import android.view.View;

import i0.b.a.AlertDialog;

import app.lifecycle.ContextExtKt;

/**
 * Shows a dialog on click. Only the button given to f opens a link, and the link text is read from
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
    builder.c(2131820948);
    builder.f(2131820949, new DialogInterface.OnClickListener() {
      @Override
      public final void onClick(DialogInterface receiver, int which) {
        AboutFragment aboutFragment = fragment;
        int zeroId = AboutFragment.ZERO_ID;
        ContextExtKt.openLink(aboutFragment.getGalleNor(), fragment.getString(2131820633), null, 2);
      }
    });
    builder.d(2131821105, null);
    builder.i();
  }
}
