/*
 * Builds a new QueryHistoryRepository on each get() from a QueryHistoryDao and the Application.
 * Each provider is asked at call time, so nothing is cached here.
 */
package app.gallery.repository;

import android.app.Application;
import app.data.tags.QueryHistoryDao;
import javax.inject.Provider;

public final class ComponentFactory implements Provider {
    public final Provider<QueryHistoryDao> dataSourceProvider;
    public final Provider<Application> applicationProvider;

    public ComponentFactory(Provider<QueryHistoryDao> dataSourceProvider, Provider<Application> applicationProvider) {
        this.dataSourceProvider = dataSourceProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // The dao is fetched before the application, in the order of the constructor's parameters.
        return new QueryHistoryRepository(this.dataSourceProvider.get(), this.applicationProvider.get());
    }
}
