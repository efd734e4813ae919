/*
 * A Provider that builds a new QueryHistoryRepository on each get(), taking the DAO and
 * Application from their own providers at that moment; it keeps no repository of its own.
 */
package app.gallery.data.repository;

import android.app.Application;

import javax.inject.Provider;

import app.data.tags.QueryHistoryDao;
import app.gallery.repository.QueryHistoryRepository;

/**
 * Builds a new QueryHistoryRepository on every get(), over the shared DAO.
 */
public final class QueryHistoryRepositoryFactory implements Provider<QueryHistoryRepository> {
    public final Provider<QueryHistoryDao> daoProvider;
    public final Provider<Application> applicationProvider;

    public QueryHistoryRepositoryFactory(Provider<QueryHistoryDao> daoProvider, Provider<Application> applicationProvider) {
        this.daoProvider = daoProvider;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public QueryHistoryRepository get() {
        // Both providers are asked on every call rather than at construction, so each repository
        // gets whatever they return at that time.
        return new QueryHistoryRepository(daoProvider.get(), applicationProvider.get());
    }
}
