/*
 * Builds and launches intents to open, share or edit gallery files, with fallbacks when no app can
 * handle them. buildIntent turns items and an action code into an (intent, title, mime) triple.
 * openOrShare calls it, records analytics, may divert to a sponsored-app dialog via
 * offerSponsoredApp, and then calls either launchIntent or showNoAppDialog. Store links go through
 * openStoreListing, whose two URLs fall back to a toast. The only shared state is the static rate
 * limiter that gates openOrShare.
 */
package app.gallery.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.lifecycle.StringUtils;
import app.gallery.model.GalleryItem;
import app.gallery.model.SponsoredApp;
import app.gallery.image.IconTarget;
import com.gallenor.GalleNor;
import com.gallenor.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileActions {

  /**
   * Static, so one limiter spans all openOrShare calls; when it refuses the "share_open" key the
   * call returns without building any intent.
   */
  public static final RateLimiter featureFlags = new RateLimiter();

  /**
   * Wraps the single item and asks buildIntent for action 3, an EDIT intent, passing the item's
   * EXIF color when it has EXIF data; mask 16 leaves the data URI to be derived from the item.
   */
  public static final Triple<Intent, String, String> createShareIntent(Context context, GalleryItem item) {
    List list = kotlin.collections.CollectionsKt.listOf(item);
    return buildIntent(context, list, 3, item.exif != null ? Integer.valueOf(item.exif.color) : null, null, 16);
  }

  /**
   * Returns (intent, title, mime type), or (null, "", null) when items is empty, a multi-item
   * request is not a share, or no activity resolves the intent. Action 1 means VIEW, 2 SEND or
   * SEND_MULTIPLE, 3 EDIT, and any other value ATTACH_DATA. Bit 8 of mask drops color and bit 16
   * drops dataArg, so a caller's values in those slots are ignored.
   */
  public static Triple<Intent, String, String> buildIntent(Context context, List<GalleryItem> items, int action,
      Integer color, Uri dataArg, int mask) {
    if ((mask & 8) != 0) {
      color = null;
    }
    if ((mask & 16) != 0) {
      dataArg = null;
    }
    Triple<Intent, String, String> result;
    if (items.isEmpty()) {
      result = new Triple<Intent, String, String>(null, "", null);
    } else {
      Intent intent = new Intent();
      // Fallback type when an item has neither a stored MIME type nor one derivable from its name.
      String last = "*/*";
      String tag;
      if (items.size() == 1) {
        GalleryItem first = items.get(0);
        String fallback = first.mimeType;
        if (fallback == null) {
          fallback = MimeTypesKt.mimeTypeForFileName(first.name, true);
        }
        if (fallback != null) {
          last = fallback;
        }
        // A caller-supplied URI wins; otherwise the item's own URI is used.
        if (dataArg == null) {
          dataArg = first.getUriForType(null);
        }
        if (action == 2) {
          intent.setType(last);
          intent.putExtra("android.intent.extra.STREAM", dataArg);
          intent.setAction("android.intent.action.SEND");
        } else {
          // On Android 8 (API 26) and later, installing an APK needs the user's permission for
          // this app. Without it, a dialog links to the settings screen and the call returns the
          // APK_PERMISSION_ASKED marker as its title instead of an intent, which openOrShare uses
          // to skip its no-app dialog.
          if (action == 1 && first.isApk()) {
            String title = first.name;
            boolean unknown = true;
            if (Build.VERSION.SDK_INT >= 26 && !context.getPackageManager().canRequestPackageInstalls()) {
              unknown = false;
              androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
              alert.setTitle(title);
              alert.setMessage(R.string.unknown_sources);
              alert.setPositiveButton(R.string.settings, new UnknownSourcesListener(context));
              alert.setNegativeButton(R.string.later, null);
              alert.show();
            }
            if (!unknown) {
              return new Triple<Intent, String, String>(null, "APK_PERMISSION_ASKED", null);
            }
          }
          intent.setDataAndType(dataArg, last);
          if (action != 1) {
            if (action != 3) {
              intent.setAction("android.intent.action.ATTACH_DATA");
            } else {
              intent.setAction("android.intent.action.EDIT");
            }
          } else {
            intent.setAction("android.intent.action.VIEW");
          }
        }
        tag = first.name;
      } else {
        // Several items can only be shared; asking to view or edit them together yields no intent.
        if (action != 2) {
          return new Triple<Intent, String, String>(null, "", null);
        }
        // common mime type of all items, else "<type>/*" when they share the type, else "*/*"
        String type;
        resolve:
        {
          if (!items.isEmpty()) {
            GalleryItem galleryItem = items.get(0);
            type = galleryItem.mimeType;
            if (type == null) {
              type = MimeTypesKt.mimeTypeForFileName(galleryItem.name, true);
            }
            if (type != null) {
              if (items.size() != 1) {
                String subType = MimeTypesKt.mimeTypePart(type, null, false);
                if (subType != null) {
                  int count = items.size();
                  int index = 1;
                  while (true) {
                    if (index >= count) {
                      if (type != null) {
                        break resolve;
                      }
                      type = subType + "/*";
                      break resolve;
                    }
                    GalleryItem galleryItem1 = items.get(index);
                    String str = galleryItem1.mimeType;
                    if (str == null) {
                      str = MimeTypesKt.mimeTypeForFileName(galleryItem1.name, true);
                    }
                    if (str == null) {
                      break;
                    }
                    if (!Intrinsics.areEqual(str, type)) {
                      type = null;
                    }
                    if (!Intrinsics.areEqual(MimeTypesKt.mimeTypePart(str, null, false), subType)) {
                      type = "*/*";
                      break resolve;
                    }
                    index++;
                  }
                  type = null;
                } else {
                  type = null;
                }
              }
            } else {
              type = null;
            }
          } else {
            type = null;
          }
        }
        intent.setType(type != null ? type : last);
        ArrayList<Uri> list = new ArrayList<Uri>();
        Iterator<GalleryItem> iterator = items.iterator();
        while (iterator.hasNext()) {
          // Each URI comes from getUriForType with its defaults, one per item in list order.
          list.add(GalleryItem.getUriForType$default(iterator.next(), null, 1));
        }
        intent.putParcelableArrayListExtra("android.intent.extra.STREAM", list);
        intent.setAction("android.intent.action.SEND_MULTIPLE");
        tag = context.getString(R.string.app_x_files_plural, Integer.valueOf(items.size()));
      }
      // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, which lets the receiving app read the content
      // URIs it is given.
      intent.addFlags(1);
      intent.putExtra("android.intent.extra.TITLE", tag);
      if (color != null) {
        intent.putExtra("BG_COLOR", color.intValue());
      }
      // resolveActivity checks that some installed app handles the intent; if none does, the
      // caller gets the empty triple and decides how to tell the user.
      result = (intent.resolveActivity(context.getPackageManager()) != null)
          ? new Triple<Intent, String, String>(intent, tag, intent.getType())
          : new Triple<Intent, String, String>(null, "", null);
    }
    return result;
  }

  /**
   * Returns true only when it has shown a sponsored-app dialog, which tells the caller not to
   * launch intent itself. Nothing is shown when isAdSupported is true, the configured list is
   * empty, or intent is non-null and the sponsored_app_<ext> flag is already set in storage.
   * openOrShare passes ext in lower case.
   */
  public static final boolean offerSponsoredApp(final GalleNor context, final Intent intent, String mime,
      String ext, final String nameVal) {
    if (context.isAdSupported()) {
      return false;
    }
    List list2 = (List) AppConfig.sponsoredApps.getValue();
    if (list2.isEmpty()) {
      return false;
    }
    if (intent != null && context.getStorage().getBoolean("sponsored_app_" + ext, false)) {
      return false;
    }
    PackageManager manager = context.getPackageManager();
    Iterator iterator = list2.iterator();
    SponsoredApp sponsoredApp = null;
    // first matching app that is not installed yet
    while (iterator.hasNext()) {
      SponsoredApp candidate = (SponsoredApp) iterator.next();
      // A candidate matches when it lists ext and either no mime is known, the candidate lists no
      // mimes, or it lists this mime.
      if (candidate.extensions.contains(ext)
          && (mime == null || candidate.mimes.isEmpty() || candidate.mimes.contains(mime))) {
        String packageName = candidate.packageName;
        boolean installed = false;
        // getPackageInfo throws NameNotFoundException for a package that is not installed, so
        // reaching the next line means the app is installed and is skipped.
        try {
          manager.getPackageInfo(packageName, 0);
          installed = true;
        } catch (PackageManager.NameNotFoundException ignore) {
        }
        if (!installed) {
          sponsoredApp = candidate;
          break;
        }
      }
    }
    if (sponsoredApp != null) {
      boolean hasIntent = (intent != null);

      // Run by the dialog's negative button: it launches the original intent if there is one, so
      // declining the offer still opens the file.
      final class OpenAnyway extends Lambda<Unit> implements Function0<Unit> {
        @Override
        public Unit invoke() {
          if (intent != null) {
            FileActions.launchIntent(context, intent, nameVal, false, null);
          }
          return Unit.INSTANCE;
        }

        OpenAnyway() {
          super(0);
        }
      }

      OpenAnyway orElse = new OpenAnyway();
      View view = View.inflate(context, 2131492933, null);
      ImageView appImage = (ImageView) view.findViewById(R.id.app_image);
      IconTarget target = new IconTarget(appImage);
      com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = com.bumptech.glide.Glide.with(context).load(sponsoredApp.icon).placeholder(android.R.color.transparent);
      app.util.AppUtilsKt.withoutTransformations(request).into(target);
      TextView message = (TextView) view.findViewById(R.id.message);
      // The message text depends on whether a resolved intent exists, that is, whether some app on
      // the device can already open the file.
      int textRes = hasIntent ? 2131821394 : 2131821393;
      String upperExt = ext.toUpperCase(Locale.ENGLISH);
      String text = context.getString(textRes, sponsoredApp.name, upperExt);
      message.setText(StringUtils.toHtml(text));
      androidx.appcompat.app.AlertDialog.Builder alert = new androidx.appcompat.app.AlertDialog.Builder(context);
      alert.setView(view);
      alert.setPositiveButton(R.string.properties_open, new OpenAppListener(context, sponsoredApp));
      alert.setNegativeButton(2131821105, new RunActionListener(orElse));
      alert.show();
      // Logged with false when the dialog is shown; OpenAppListener logs the same id with true
      // when the user accepts.
      context.getAnalytics().trackAppClick(false, sponsoredApp.id);
      // The once-per-extension flag is set only when a handling app exists, so with no handler the
      // offer can appear on every attempt.
      if (intent != null) {
        context.getStorage().putBoolean("sponsored_app_" + ext, true);
      }
      return true;
    }
    return false;
  }

  /**
   * Starts intent, wrapped in a chooser unless alwaysChooser is false and the user's setting
   * prefers the default app. The chooser title uses app_x_share when alwaysChooser is true and
   * app_x_open otherwise, formatted with nameVal. Any failure is reported, and when fileName is
   * given the no-app dialog is shown for it.
   */
  public static final void launchIntent(GalleNor context, Intent intent, String nameVal,
      boolean alwaysChooser, String fileName) {
    try {
      Intent realIntent;
      if (!alwaysChooser) {
        realIntent = intent;
        if (!context.getSetting().useDefaultApp())
          realIntent = Intent.createChooser(intent, context.getString(alwaysChooser
                  ? R.string.app_x_share : R.string.app_x_open, new Object[] { nameVal }));
      } else {
        realIntent = Intent.createChooser(intent, context.getString(alwaysChooser
                ? R.string.app_x_share : R.string.app_x_open, new Object[] { nameVal }));
      }
      context.startActivity(realIntent);
    } catch (Throwable t) {
      app.util.AppUtilsKt.reportError(t);
      if (fileName != null)
        FileActions.showNoAppDialog(context, fileName, null);
    }
  }

  /**
   * Opens the store page for packageName. It tries the raw URL restricted to a fixed package
   * first, then the plain URL with no package set, and finally shows a generic error toast.
   * newOpts selects the alt URL strings. The activity is finished whenever finishActivity is set
   * and context is an Activity, even if both launches failed.
   */
  public static final void openStoreListing(Context context, String packageName,
      final boolean finishActivity, boolean newOpts) {
    int i = newOpts ? R.string.play_store_raw_package_url_alt : R.string.play_store_raw_package_url;
    try {
      Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(context.getString(i, new Object[] { packageName })))).setPackage("com.android.vending");
      context.startActivity(intent, null);
    } catch (ActivityNotFoundException ignore) {
      try {
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context
              .getString(newOpts ? R.string.play_store_package_url_alt
                : R.string.play_store_package_url, new Object[] { packageName })));
        context.startActivity(intent, null);
      } catch (ActivityNotFoundException ignore2) {
        FileActions.showToast(context, R.string.error_generic_app);
      }
    }
    if (finishActivity && context instanceof Activity)
      ((Activity)context).finish();
  }

  /**
   * Fills defaults by mask: bit 2 replaces packageName with a fixed name, bit 4 sets
   * finishActivity false, and bit 8 sets newOpts false. For example, mask 8 keeps the given
   * package and finish flag.
   */
  public static void openStoreListing$default(Context context, String packageName, boolean finishActivity,
      boolean newOpts, int mask) {
    openStoreListing(context, (mask & 2) != 0 ? "com.gallenor" : packageName,
        (mask & 4) != 0 ? false : finishActivity, (mask & 8) != 0 ? false : newOpts);
  }

  /**
   * Opens or shares items for a list or detail screen; detail only sets the analytics origin. Mask
   * 24 clears color and data URI, share maps to action 2 and open to action 1. For open, analytics
   * and the sponsored-app offer run before launching, and a shown offer ends the call because its
   * dialog launches the intent itself. Every Throwable is swallowed, so failures here are silent.
   */
  public static final void openOrShare(final GalleNor context,
      final List<GalleryItem> items, final boolean share, final boolean detail) {
    try {
      if (!items.isEmpty() && RateLimiter.tryAcquire$default(featureFlags, "share_open", 0L, 2)) {
        Triple<Intent, String, String> intent = buildIntent(context, items, (share ? 2 : 1), null, null, 24);
        Intent realIntent = intent.getFirst();
        String appName = intent.getSecond();
        String mime = intent.getThird();
        if (share) {
          if (realIntent != null) {
            context.getAnalytics().trackShare(items.size(), detail);
          }
        } else {
          if (realIntent == null) {
            AnalyticsTracker analyticsTracker = context.getAnalytics();
            GalleryItem firstItem = kotlin.collections.CollectionsKt.firstOrNull(items);
            String excExt;
            if (firstItem != null) {
              excExt = firstItem.getExtension(true);
            } else {
              excExt = null;
            }
            analyticsTracker.trackCantOpen(false, excExt);
          } else {
            AnalyticsTracker analyticsTracker = context.getAnalytics();
            GalleryItem firstItem = kotlin.collections.CollectionsKt.firstOrNull(items);
            String excExt;
            if (firstItem != null) {
              excExt = firstItem.getExtension(true);
            } else {
              excExt = null;
            }
            FirebaseAnalytics firebase = analyticsTracker.firebase;
            Bundle bundle = analyticsTracker.bundleOf(new Pair[] { new Pair<String, String>("origin", detail ? "detail" : "list") });
            if (excExt != null) {
              bundle.putString("extension", excExt);
            }
            firebase.logEvent("open_file", bundle);
          }
          // The extension is the text after the last dot of the first item's name, or empty when
          // there is no dot, lowercased before the sponsored-app lookup.
          String ext = kotlin.text.StringsKt.substringAfterLast(items.get(0).name, ".", "");
          if (offerSponsoredApp(context, realIntent, mime, ext.toLowerCase(Locale.ENGLISH), appName))
            return;
        }

        if (realIntent != null) {
          GalleryItem firstItem = kotlin.collections.CollectionsKt.firstOrNull(items);
          launchIntent(context, realIntent, appName, share, firstItem != null ? firstItem.name : null);
        } else if (!Intrinsics.areEqual(appName, "APK_PERMISSION_ASKED")) {
          showNoAppDialog(context, items.get(0).name, mime);
        }
      }
    } catch (Throwable ignore) {
    }
  }

  public static final void showToast(final Context context, final int messageRes) {
    Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show();
  }

  /**
   * Shows a toast when nameVal has nothing after its last dot. Otherwise it shows a dialog whose
   * open button searches the store for an app, using a phrase chosen from the top-level part of
   * mimeType and filled with the uppercase extension. The phrase is URL-encoded as UTF-8 before it
   * goes into the search URL, and a toast ends the chain when neither URL can be opened.
   */
  public static final void showNoAppDialog(final Context context,
      String nameVal, final String mimeType) {
    String ext = kotlin.text.StringsKt.substringAfterLast(nameVal, '.', "");
    final String uppercase = ext.toUpperCase(Locale.ENGLISH);
    if (kotlin.text.StringsKt.isBlank(uppercase)) {
      showToast(context, R.string.error_no_app_file);
    } else {
      androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(context);
      String alert = context.getString(R.string.error_no_app_file) + "\n" + context.getString(R.string.find_open_extension);
      alertDialogBuilder.setMessage(alert);
      alertDialogBuilder.setNegativeButton(R.string.ok, null);
      alertDialogBuilder.setPositiveButton(R.string.properties_open, new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
              try {
                // Only the part before '/' is used; a null mimeType or an unlisted part falls back
                // to the generic phrase.
                String str1 = (mimeType != null) ? kotlin.text.StringsKt.substringBefore(mimeType, '/', "") : null;
                int i;
                if (str1 != null) {
                  switch (str1) {
                    case "text":
                      i = R.string.find_extension_text;
                      break;
                    case "audio":
                      i = R.string.find_extension_audio;
                      break;
                    case "image":
                      i = R.string.find_extension_image;
                      break;
                    case "video":
                      i = R.string.find_extension_video;
                      break;
                    case "application":
                      i = R.string.find_extension_application;
                      break;
                    default:
                      i = R.string.find_extension_generic;
                      break;
                  }
                } else {
                  i = R.string.find_extension_generic;
                }
                String extension = URLEncoder.encode(context.getString(i, new Object[] { uppercase }), "utf-8");
                try {
                  Intent intent = (new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.play_store_extension_url, new Object[] { extension })))).setPackage("com.android.vending");
                  context.startActivity(intent, null);
                } catch (ActivityNotFoundException activityNotFoundException) {
                  try {
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(context.getString(R.string.play_store_extension_url_alt, new Object[] { extension })));
                    context.startActivity(intent, null);
                  } catch (ActivityNotFoundException activityNotFoundException1) {
                    FileActions.showToast(context, 2131820881);
                  }
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            }

            // rethrows checked exceptions unchanged, without wrapping them
            @SuppressWarnings("unchecked")
            private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
              throw (T) thrown;
            }
          });
      alertDialogBuilder.show();
    }
  }

  /** {@link #openStoreListing$default} under the name the drawer menu calls. */
  public static void openOrShareWithDefaults$default(Context context, String packageName, boolean finishActivity,
      boolean newOpts, int mask) {
    openStoreListing$default(context, packageName, finishActivity, newOpts, mask);
  }
}
