/*
 * Click listener that calls the slideshow view model's toggleInfo for every click.
 */
package app.detail.holder

import android.view.View
import app.gallery.detail.SlideShowViewModel

internal class SubScaleClickListener(val viewModel: SlideShowViewModel) : View.OnClickListener {
    override fun onClick(view: View) {
        viewModel.toggleInfo()
    }
}
