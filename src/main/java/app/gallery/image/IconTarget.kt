package app.gallery.image

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * Puts a loaded icon (an app's icon from its url) into [view]: the placeholder while it loads,
 * the error drawable, if any, when it fails.
 */
class IconTarget(view: ImageView) : CustomViewTarget<ImageView, Drawable>(view) {

    override fun onResourceLoading(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        view.setImageDrawable(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.setImageDrawable(placeholder)
    }
}
