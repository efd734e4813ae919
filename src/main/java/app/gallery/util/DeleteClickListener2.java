/*
 * Dialog button handler that starts a gallery delete job and records it. On click it copies its
 * fields into locals and launches deleteGallery in the activity's lifecycle scope, passing the
 * repository, navigation request, prefs store and a fresh ActionCallback. It then logs a "delete"
 * analytics event keyed by the request's file type. That event fires as soon as the coroutine is
 * launched, not after the deletion finishes. ActionCallback is the hook deleteGallery calls with
 * an ActionRequest to replay on the activity.
 */
package app.gallery.util;

import android.content.DialogInterface;

import app.gallery.GalleryActivity;
import app.media.filetype.ActionRequest;
import app.gallery.model.FileFilterNavigation;
import app.gallery.repository.FileFilterRepository;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DeleteClickListener2 implements DialogInterface.OnClickListener {
  public final GalleryActivity host;

  public final FileFilterRepository selection;

  public final FileFilterNavigation request;

  public final PrefsStore tracker;

  public final AnalyticsTracker analytics;

  public DeleteClickListener2(GalleryActivity host, FileFilterRepository paramFileFilterRepository,
      FileFilterNavigation paramFileFilterNavigation, PrefsStore paramPrefsStore, AnalyticsTracker paramAnalyticsTracker) {
    this.host = host;
    this.selection = paramFileFilterRepository;
    this.request = paramFileFilterNavigation;
    this.tracker = paramPrefsStore;
    this.analytics = paramAnalyticsTracker;
  }

  @Override
  public final void onClick(DialogInterface param1DialogInterface, int param1Int) {
    GalleryActivity galleryActivity = this.host;
    FileFilterRepository fileRepository = this.selection;
    FileFilterNavigation fileFilterNavigation = this.request;
    PrefsStore prefsStore = this.tracker;
    ActionCallback actionCallback = new ActionCallback();
    // lifecycleScope ties the job to the activity, so the delete is cancelled if the activity is
    // destroyed first; DEFAULT start schedules it immediately.
    kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(galleryActivity), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> DeleteGalleryJobKt.deleteGallery(fileRepository, fileFilterNavigation, prefsStore, actionCallback, continuation));
    AnalyticsTracker analyticsTracker = this.analytics;
    analyticsTracker.logEnumEvent("delete", this.request.fileType);
  }

  public final class ActionCallback extends Lambda<Unit> implements Function1<ActionRequest, Unit> {
    ActionCallback() {
      super(1);
    }

    @Override
    public Unit invoke(ActionRequest param1ActionRequest) {
      // 30 and 2 are default-argument masks that tell these helpers which trailing parameters to
      // replace with their defaults instead of the values passed here.
      GalleryActivity.performAction$default(DeleteClickListener2.this.host, param1ActionRequest, false, false, null, null, 30, null);
      GalleryActivity.updateNavigationListDefaults$default(DeleteClickListener2.this.host, true, null, 2, null);
      return Unit.INSTANCE;
    }
  }
}
