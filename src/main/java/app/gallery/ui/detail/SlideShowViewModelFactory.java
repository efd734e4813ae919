/*
 * Adapts a Provider of the Application into a Provider of slide-show view models for injection,
 * fetching the application from applicationProvider at each get() rather than at construction.
 */
package app.gallery.ui.detail;

import android.app.Application;

import javax.inject.Provider;

import app.gallery.detail.SlideShowViewModel;

/**
 * Builds a new SlideShowViewModel on every get().
 */
public final class SlideShowViewModelFactory implements Provider<SlideShowViewModel> {
    public final Provider<Application> applicationProvider;

    public SlideShowViewModelFactory(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    @Override
    public SlideShowViewModel get() {
        return new SlideShowViewModel(applicationProvider.get());
    }
}
