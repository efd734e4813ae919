/*
 * FrameLayout that inflates its own layout and keeps typed references to the ad image, headline,
 * body and call-to-action views. It also prepares a Glide RequestManager and an ImageViewTarget on
 * the ad image for loading pictures into it. All fields are final and set once in the constructor.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import app.glide.ImageViewTarget;

import com.gallenor.R;
import com.gallenor.view.EllipsizingTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public final class NativeAdContentView extends FrameLayout {
    public final EllipsizingTextView body;
    public final TextView callToAction;
    public final RequestManager glide;
    public final ImageView adImage;
    public final EllipsizingTextView headline;
    public final ImageViewTarget imageTarget;

    public NativeAdContentView(Context context, AttributeSet attributeSet, int i, int i2) {
        // The style argument is 0 when i2 has the 4 bit set and i otherwise: i2 = 4, i = 7 gives
        // 0; i2 = 0, i = 7 gives 7.
        super(context, null, (i2 & 4) != 0 ? 0 : i);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with attachToRoot set to true adds the layout's views to this view, which the
        // findViewById calls below depend on.
        LayoutInflater.from(context).inflate(2131492897, this, true);
        View findViewById = findViewById(R.id.ad_image);
        // Each check throws at once if an id is missing from the inflated layout, instead of
        // leaving a null field to fail later.
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(R.id.ad_image)");
        this.adImage = (ImageView) findViewById;
        View findViewById2 = findViewById(R.id.ad_headline);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(R.id.ad_headline)");
        this.headline = (EllipsizingTextView) findViewById2;
        View findViewById3 = findViewById(R.id.ad_body);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "findViewById(R.id.ad_body)");
        this.body = (EllipsizingTextView) findViewById3;
        View findViewById4 = findViewById(R.id.ad_call_to_action);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "findViewById(R.id.ad_call_to_action)");
        this.callToAction = (TextView) findViewById4;
        Context context2 = context;
        RequestManager requestManager = Glide.with(context2);
        Intrinsics.checkNotNullExpressionValue(requestManager, "Glide.with(context)");
        this.glide = requestManager;
        // The target wraps adImage, so it has to be created after adImage is assigned.
        this.imageTarget = new ImageViewTarget(this.adImage);
    }
}
