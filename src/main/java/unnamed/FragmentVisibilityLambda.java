/*
 * Reacts to an on/off flag for a GalleryDetailFragment held as receiver, with type choosing the
 * reaction. Type 0 sets one of two fixed system UI visibility values on the fragment's dialog
 * decor view, type 1 forwards the flag to animateControls, and type 2 starts or stops the
 * slideshow. Starting launches SlideShowCoroutine in the fragment's lifecycle scope and keeps the
 * screen on. Stopping logs a duration bucket to Firebase Analytics when lastUpdateTime is set,
 * cancels the job and lets the screen turn off. The fragment's coroutineJob field is the shared
 * state: whether it is active decides if a start or stop does anything.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.viewpager2.widget.ViewPager2;

import app.gallery.GalleryActivity;
import app.gallery.detail.GalleryDetailAdapter;
import app.gallery.detail.GalleryDetailFragment;
import app.gallery.detail.SettingsAction;
import app.gallery.detail.SlideShowCoroutine;
import app.detail.holder.MediaHolder;
import app.detail.holder.NativeAdHolder;
import app.detail.holder.ViewHolderHelper;
import app.gallery.util.AnalyticsTracker;
import app.gallery.util.PrefsStore;
import app.gallery.util.SettingsStore;

import com.gallenor.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Job;

/**
 * The fragment argument is only null-checked. All work goes through receiver, which must be a
 * GalleryDetailFragment for every type, or the cast throws ClassCastException.
 */
public final class FragmentVisibilityLambda extends Lambda<Unit> implements Function2<Fragment, Boolean, Unit> {
    /** Selects which of the merged lambdas this instance runs. */
    public final int type;
    public final Object receiver;

    public FragmentVisibilityLambda(int type, Object receiver) {
        super(2);
        this.type = type;
        this.receiver = receiver;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Fragment fragment, Boolean value) {
        int requestCode;
        Window window2;
        Window window3;
        View decorView2;
        View decorView3;
        ViewHolderHelper nativeAdHolder;
        // The Boolean is unboxed here, so a null value throws NullPointerException before any type
        // runs.
        boolean booleanValue = value;
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
                requestCode = GalleryDetailFragment.requestCode;
                // True and false choose different fixed flag values. Nothing happens when the
                // fragment has no dialog, window or decor view, because the condition chain stops
                // at the first null.
                if (booleanValue) {
                    Dialog dialog = ((GalleryDetailFragment) this.receiver).getDialog();
                    if (dialog != null && (window3 = dialog.getWindow()) != null && (decorView3 = window3.getDecorView()) != null) {
                        decorView3.setSystemUiVisibility(1792);
                    }
                } else {
                    Dialog dialog2 = ((GalleryDetailFragment) this.receiver).getDialog();
                    if (dialog2 != null && (window2 = dialog2.getWindow()) != null && (decorView2 = window2.getDecorView()) != null) {
                        decorView2.setSystemUiVisibility(3846);
                    }
                }
                return Unit.INSTANCE;
            // Type 1 passes the flag straight to animateControls, always with true as the second
            // argument.
            case 1:
                Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
                requestCode = GalleryDetailFragment.requestCode;
                ((GalleryDetailFragment) this.receiver).animateControls(booleanValue, true);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull(fragment, "$receiver");
                // True starts the slideshow and false stops it.
                if (booleanValue) {
                    Job job = ((GalleryDetailFragment) this.receiver).coroutineJob;
                    // A start is ignored while a job is still active, so repeated true values
                    // never launch a second coroutine. It is also ignored while galleryItems is
                    // null.
                    if ((job == null || !job.isActive()) && ((GalleryDetailFragment) this.receiver).galleryItems != null) {
                        // These uninitialized-property checks throw
                        // UninitializedPropertyAccessException, so settings, storage and
                        // galleryDetailAdapter must be assigned before a start.
                        SettingsStore settingsStore = ((GalleryDetailFragment) this.receiver).settings;
                        if (settingsStore == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("settings");
                            throw null;
                        }
                        // The random-play setting decides whether the shuffle hint may appear and
                        // is also passed to SlideShowCoroutine at launch.
                        boolean randomPlayEnabled = settingsStore.getBoolean(2131820993, false);
                        if (!randomPlayEnabled) {
                            PrefsStore prefsStore = ((GalleryDetailFragment) this.receiver).storage;
                            if (prefsStore == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("storage");
                                throw null;
                            }
                            // The hint appears only when random play is off, and only once.
                            // shuffle_help is stored as true before the snackbar is built, so
                            // later starts skip it.
                            if (!prefsStore.getBoolean("shuffle_help", false)) {
                                PrefsStore prefsStore2 = ((GalleryDetailFragment) this.receiver).storage;
                                if (prefsStore2 == null) {
                                    Intrinsics.throwUninitializedPropertyAccessException("storage");
                                    throw null;
                                }
                                prefsStore2.putBoolean("shuffle_help", true);
                                GalleryActivity galleryActivity = ((GalleryDetailFragment) this.receiver).getGalleryActivity();
                                String string = ((GalleryDetailFragment) this.receiver).getString(R.string.pref_slide_show_random_snack);
                                Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.pref_slide_show_random_snack)");
                                // The snackbar is anchored to the viewPager view and gets a
                                // SettingsAction bound to this fragment.
                                ViewPager2 viewPager2 = (ViewPager2) ((GalleryDetailFragment) this.receiver).findCachedView(R.id.viewPager);
                                Intrinsics.checkExpressionValueIsNotNull(viewPager2, "viewPager");
                                galleryActivity.showSnackbar(string, 2131820867, 0, viewPager2, new SettingsAction((GalleryDetailFragment) this.receiver));
                            }
                        }
                        GalleryDetailAdapter galleryDetailAdapter = ((GalleryDetailFragment) this.receiver).galleryDetailAdapter;
                        if (galleryDetailAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("galleryDetailAdapter");
                            throw null;
                        }
                        // currentHolder may be null, and its detailView may be a holder of another
                        // kind; only a MediaHolder is adjusted.
                        GalleryDetailAdapter.FileViewHolder fileViewHolder = galleryDetailAdapter.currentHolder;

                        if (fileViewHolder != null) {
                            nativeAdHolder = fileViewHolder.detailView;
                        } else {
                            nativeAdHolder = null;
                        }

                        if (nativeAdHolder instanceof MediaHolder) {
                            MediaHolder mediaHolder = (MediaHolder) nativeAdHolder;
                            Intrinsics.checkParameterIsNotNull(mediaHolder, "$receiver");

                            SimpleExoPlayer player = mediaHolder.player;
                            // Only a player set to play has its controller visibility updated and
                            // its repeat mode changed; a paused or missing player is left alone.
                            if (player != null && player.getPlayWhenReady()) {
                                mediaHolder.updateControllerVisibility();
                                player.setRepeatMode(2);
                            }
                        }

                        ((GalleryDetailFragment) this.receiver).setKeepScreenOn(true);
                        ((GalleryDetailFragment) this.receiver).coroutineJob = kotlinx.coroutines.BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((GalleryDetailFragment) this.receiver), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SlideShowCoroutine((GalleryDetailFragment) this.receiver, randomPlayEnabled, null));
                    }
                } else {
                    // A stop acts only on an active job. Otherwise false does nothing and nothing
                    // is logged.
                    Job job2 = ((GalleryDetailFragment) this.receiver).coroutineJob;
                    if (job2 != null && job2.isActive()) {
                        // A lastUpdateTime of 0 means no start time is recorded, so no event is
                        // sent. The field is reset to 0 after logging, so the same run is not
                        // reported again.
                        if (((GalleryDetailFragment) this.receiver).lastUpdateTime > 0L) {
                            AnalyticsTracker analyticsTracker = ((GalleryDetailFragment) this.receiver).analytics;
                            if (analyticsTracker == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("analytics");
                                throw null;
                            }
                            long currentTimeMillis = System.currentTimeMillis() - ((GalleryDetailFragment) this.receiver).lastUpdateTime;
                            FirebaseAnalytics firebaseAnalytics = analyticsTracker.firebaseAnalytics;
                            String str;
                            // Elapsed milliseconds fall into contiguous buckets with inclusive
                            // upper bounds. For example, 7,500 ms is above 5,000 and at most
                            // 10,000, giving "10s", and 3,600,001 ms or more gives "hours". A
                            // negative difference matches no range and also ends up as "hours".
                            if (0 <= currentTimeMillis && 1000 >= currentTimeMillis) {
                                str = "1s";
                            } else if (1001 <= currentTimeMillis && 5000 >= currentTimeMillis) {
                                str = "5s";
                            } else if (5001 <= currentTimeMillis && 10000 >= currentTimeMillis) {
                                str = "10s";
                            } else if (10001 <= currentTimeMillis && 20000 >= currentTimeMillis) {
                                str = "20s";
                            } else if (20001 <= currentTimeMillis && 40000 >= currentTimeMillis) {
                                str = "40s";
                            } else if (40001 <= currentTimeMillis && 60000 >= currentTimeMillis) {
                                str = "1min";
                            } else if (60001 <= currentTimeMillis && 300000 >= currentTimeMillis) {
                                str = "5min";
                            } else if (300001 <= currentTimeMillis && 600000 >= currentTimeMillis) {
                                str = "10min";
                            } else if (600001 <= currentTimeMillis && 1800000 >= currentTimeMillis) {
                                str = "30min";
                            } else if (1800001 <= currentTimeMillis && 3600000 >= currentTimeMillis) {
                                str = "1hour";
                            } else {
                                str = "hours";
                            }
                            // One slideshow event is sent, with a single time parameter holding
                            // the bucket label.
                            firebaseAnalytics.logEvent("slideshow", analyticsTracker.toBundle(new Pair[]{new Pair<>("time", str)}));
                            ((GalleryDetailFragment) this.receiver).lastUpdateTime = 0L;
                        }
                        // The field keeps the cancelled job, and the next start still proceeds
                        // because it checks isActive rather than null.
                        Job job3 = ((GalleryDetailFragment) this.receiver).coroutineJob;
                        if (job3 != null) {
                            job3.cancel(null);
                        }
                        ((GalleryDetailFragment) this.receiver).setKeepScreenOn(false);
                        // galleryDetailAdapter must be initialized here too, or the stop throws
                        // after the job has already been cancelled and keep-screen-on cleared.
                        GalleryDetailAdapter galleryDetailAdapter2 = ((GalleryDetailFragment) this.receiver).galleryDetailAdapter;
                        if (galleryDetailAdapter2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("galleryDetailAdapter");
                            throw null;
                        }
                        GalleryDetailAdapter.FileViewHolder fileViewHolder2 = galleryDetailAdapter2.currentHolder;
                        ViewHolderHelper nativeAdHolder2 = null;
                        if (fileViewHolder2 != null) {
                            nativeAdHolder2 = fileViewHolder2.detailView;
                        }
                        if (nativeAdHolder2 instanceof MediaHolder) {
                            MediaHolder mediaHolder2 = (MediaHolder) nativeAdHolder2;
                            Intrinsics.checkParameterIsNotNull(mediaHolder2, "$receiver");
                            // When the slideshow ends, the current MediaHolder, if there is one,
                            // has its repeat mode updated through updateRepeatMode.
                            MediaHolder.updateRepeatMode$default(mediaHolder2, 0, true, 1);
                        }
                    }
                }
                return Unit.INSTANCE;
            // Any type other than 0, 1 or 2 throws NullPointerException.
            default:
                throw null;
        }
    }
}
