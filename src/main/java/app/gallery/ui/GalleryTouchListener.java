/*
 * Watches touches on the gallery list to hide the keyboard and panel on movement, feed pinch
 * gestures to a scale detector and track whether a finger is down. While the detector reports that
 * it handled an event, scrolling stops and the touch helper and adapter are told a pinch is
 * active.
 */
package app.gallery.ui;

import app.util.AppUtilsKt;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.gallery.util.RateLimiter;
import kotlin.jvm.internal.Intrinsics;

public final class GalleryTouchListener implements View.OnTouchListener {
    public final GalleryFragment fragment;
    public final ScaleGestureDetector gestureDetector;

    public GalleryTouchListener(GalleryFragment galleryFragment, ScaleGestureDetector gestureDetector) {
        this.fragment = galleryFragment;
        this.gestureDetector = gestureDetector;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
        // Runs on a move action, but only when the rate limiter grants the "recycler_move" key.
        if (motionEvent.getAction() == 2 && this.fragment.rateLimiter.tryAcquire("recycler_move", 0L)) {
            AppUtilsKt.hideKeyboard(this.fragment.getGalleryActivity(), null);
            GalleryFragment.setPanelVisible(this.fragment, false);
        }
        boolean onTouchEvent = this.gestureDetector.onTouchEvent(motionEvent);
        GalleryFragment.getTouchHelper(this.fragment).pinchActive = onTouchEvent;
        // The same detector result goes to three places, so all three agree on whether a pinch is
        // running.
        this.fragment.galleryLayoutManager.setScrollEnabled(!onTouchEvent);
        GalleryFragment.getListAdapter(this.fragment).pinchActive = onTouchEvent;
        if (onTouchEvent) {
            // The pinch consumed the event, so the down and up tracking below is skipped for it.
            return true;
        }
        if (motionEvent.getAction() == 0) {
            this.fragment.touching = true;
        }
        if (motionEvent.getAction() == 1) {
            GalleryFragment galleryFragment = this.fragment;
            galleryFragment.touching = false;
            SelectionDetailsLookup lookup = galleryFragment.galleryItemDetailsLookup;
            if (lookup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("galleryItemDetailsLookup");
                throw null;
            }
            // Item detail lookups are enabled again after a finger lifts; galleryItemDetailsLookup
            // must be set by then, or Kotlin's uninitialized property exception is thrown.
            lookup.enabled = true;
        }
        // Returning false leaves the event for the list itself.
        return false;
    }
}
