/*
 * Abstract base for detail holders that can show a native ad in a frame. It takes an ad for an
 * index from the activity and reuses the ad layout already in the frame, or replaces the frame's
 * content with a new one. It then tints the layout and fills its text views before attaching the
 * ad.
 */
package app.detail.holder

import android.widget.FrameLayout
import androidx.lifecycle.LifecycleCoroutineScope
import app.gallery.detail.GalleryDetailAdapter
import app.gallery.detail.SlideShowViewModel
import app.gallery.repository.FileInfoRepository
import app.gallery.repository.GalleryItemRepository
import app.gallery.repository.TagRepository
import app.gallery.util.getAdDetailDrawable
import com.bumptech.glide.RequestManager
import app.ui.NativeAdLayout
import app.ui.SetTextLambda
import unnamed.EllipsizingTextSetter
import app.util.bindIfNotNull
import com.gallenor.GalleNor
import com.gallenor.view.EllipsizingTextView
import android.view.View
import android.widget.TextView

abstract class NativeAdHolder(
    parent: GalleryDetailAdapter.FileViewHolder,
    view: View,
    galleNor: GalleNor,
    glideManager: RequestManager?,
    viewModel: SlideShowViewModel,
    lifecycleScope: LifecycleCoroutineScope,
    tagRepository: TagRepository,
    galleryItemRepository: GalleryItemRepository,
    fileInfoRepository: FileInfoRepository
) : ViewHolderHelper(
    parent,
    view,
    galleNor,
    glideManager,
    viewModel,
    lifecycleScope,
    tagRepository,
    galleryItemRepository,
    fileInfoRepository
) {
    /**
     * Held in the companion, so one value is shared by every NativeAdHolder instance.
     */
    companion object {
        /** Ads shown since the detail screen opened. */
        @JvmStatic
        var counter = 0
    }

    /**
     * Returns false and leaves the frame untouched when the activity has no ad for index i;
     * otherwise binds it and returns true.
     */
    override fun bindAd(i: Int, adFrame: FrameLayout, color: Int): Boolean {
        val nativeAd = activity.nextAd(i)
        if (nativeAd == null)
        {
            return false
        }
        // Reuse the ad layout already in the frame when possible
        val adLayout: NativeAdLayout = if (adFrame.childCount == 0 || adFrame.getChildAt(0) !is NativeAdLayout)
        {
            // Clearing first makes the new layout the only child at index 0, which is the position
            // the reuse check inspects on the next bind.
            adFrame.removeAllViews()
            NativeAdLayout(activity, null, 0, 4).also {
                adFrame.addView(it)
            }
        } else
        {
            adFrame.getChildAt(0) as NativeAdLayout
        }
        // The same color drives the background drawable and the attribution text, so both match
        // for a given call.
        adLayout.background = adLayout.context.getAdDetailDrawable(color)
        adLayout.attributionView.setTextColor(color)
        bindIfNotNull(nativeAd.headline, adLayout.adView.headlineView as EllipsizingTextView, EllipsizingTextSetter.PLAIN)
        bindIfNotNull(nativeAd.callToAction, adLayout.adView.callToActionView as TextView, SetTextLambda.INSTANCE)
        bindIfNotNull(nativeAd.advertiser, adLayout.adView.advertiserView as EllipsizingTextView, EllipsizingTextSetter.ALT)
        // The ad is attached only after its headline, call-to-action and advertiser views are
        // filled.
        adLayout.adView.setNativeAd(nativeAd)
        return true
    }

}
