/*
 * Click listener that calls toggleInfo on the captured SlideShowViewModel on every click,
 * whichever view was clicked.
 */
package app.detail.holder;

import android.view.View;

import app.gallery.detail.SlideShowViewModel;

public final class RetryClickListener implements View.OnClickListener {
    public final SlideShowViewModel viewModel;

    public RetryClickListener(SlideShowViewModel slideShowViewModel) {
        this.viewModel = slideShowViewModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.viewModel.toggleInfo();
    }
}
