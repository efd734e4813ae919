/*
 * Provider that builds a new SlideShowViewModel on every get call, fetching the Application from
 * the injected provider each time and caching neither.
 */
package app.gallery.detail;

import javax.inject.Provider;
import android.app.Application;

public final class ViewModelFactory implements Provider<SlideShowViewModel> {
    public final Provider<Application> applicationProvider;

    public ViewModelFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public SlideShowViewModel get() {
        Application application = this.applicationProvider.get();
        return new SlideShowViewModel(application);
    }
}
