/*
 * Declares an empty class with no state, which RepositoryModuleProvider instantiates.
 */
package app.gallery.repository;

public final class RepositoryModule {
}
