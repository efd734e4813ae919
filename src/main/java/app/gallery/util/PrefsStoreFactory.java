/*
 * Injection provider that makes a new PrefsStore from the application on each get() call. The
 * stores read the same preferences file but keep separate lazy caches.
 */
package app.gallery.util;

import android.app.Application;
import javax.inject.Provider;

public final class PrefsStoreFactory implements Provider {
    public final Provider<Application> applicationProvider;

    public PrefsStoreFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        Application application = this.applicationProvider.get();
        return new PrefsStore(application);
    }
}
