package com.gallenor.view

import android.content.Context
import android.graphics.Matrix
import android.util.AttributeSet
import com.yalantis.ucrop.view.GestureCropImageView

internal class CustomCropImageView(context: Context, attrs: AttributeSet?) : GestureCropImageView(context, attrs, 0) {

    // Last requested matrix; applied to the view only once the bitmap is laid out
    private var pendingMatrix: Matrix? = null
    override fun onImageLaidOut() {
        super.onImageLaidOut()
        // The bitmap is laid out only now, so this re-applies the matrix that earlier calls only
        // stored.
        imageMatrix = pendingMatrix
    }

    override fun setImageMatrix(matrix: Matrix?) {
        try {
            // The matrix is stored even when it cannot be applied yet.
            this.pendingMatrix = matrix
            if (mBitmapLaidOut)
                super.setImageMatrix(matrix)
        } catch (e: Exception){}
    }
}
