/*
 * Empty module object, passed into each DAO and database provider constructor.
 */
package app.di;

public final class AppModule {

}
