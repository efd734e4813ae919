package app.gallery.detail;

import android.app.Application;

public final class ViewModelFactory implements l0.a.a {
    public final l0.a.a<Application> applicationProvider;

    public ViewModelFactory(l0.a.a<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        // Every get() builds a new SlideShowViewModel; nothing is cached here.
        Application application = this.applicationProvider.get();
        return new SlideShowViewModel(application);
    }
}
