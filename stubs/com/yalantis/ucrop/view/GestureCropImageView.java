// Stand-in for com.yalantis.ucrop.view.GestureCropImageView of the uCrop library (see UCrop.java):
// the crop screen's image view. Only what CustomCropImageView overrides and reads: onImageLaidOut(),
// called once the picture has a size, and mBitmapLaidOut.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GestureCropImageView extends ImageView {
    protected boolean mBitmapLaidOut;

    public GestureCropImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!mBitmapLaidOut && getDrawable() != null && getWidth() > 0) {
            mBitmapLaidOut = true;
            onImageLaidOut();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        mBitmapLaidOut = false;
        super.setImageDrawable(drawable);
        requestLayout();
    }

    protected void onImageLaidOut() {
    }
}
