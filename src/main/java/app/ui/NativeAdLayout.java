/*
 * FrameLayout that inflates a UnifiedNativeAdView layout and registers its media, headline,
 * call-to-action and advertiser child views with that ad view. It keeps the ad view and the
 * attribution text as fields. A single static hierarchy listener, shared by every instance, sets
 * adjustViewBounds on ImageViews added to the media view.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.gallenor.R;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLayout extends FrameLayout {
    // Lets images added to the media view scale with their bounds
    public static final ViewGroup.OnHierarchyChangeListener hierarchyListener = new ViewGroup.OnHierarchyChangeListener() {
        @Override
        public void onChildViewAdded(View parent, View child) {
            if (child instanceof ImageView) {
                ((ImageView) child).setAdjustViewBounds(true);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
        }
    };
    public final UnifiedNativeAdView adView;
    public final TextView attributionView;

    public NativeAdLayout(Context context, AttributeSet attributeSet, int i, int i2) {
        // Same style choice as NativeAdContentView: 0 when i2 has the 4 bit set, otherwise i.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(2131492896, this, true);
        View findViewById = findViewById(R.id.ad_view);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ad_view)");
        this.adView = (UnifiedNativeAdView) findViewById;
        View findViewById2 = findViewById(R.id.attribution);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.attribution)");
        this.attributionView = (TextView) findViewById2;
        // The media view is looked up inside adView, so adView must be assigned first. The
        // listener is attached before setMediaView, so images added from then on get the flag.
        MediaView media = (MediaView) this.adView.findViewById(R.id.ad_image);
        media.setOnHierarchyChangeListener(hierarchyListener);
        this.adView.setMediaView(media);
        this.adView.setHeadlineView(this.adView.findViewById(R.id.ad_headline));
        this.adView.setCallToActionView(this.adView.findViewById(R.id.ad_call_to_action));
        this.adView.setAdvertiserView(this.adView.findViewById(R.id.ad_advertiser));
    }
}
