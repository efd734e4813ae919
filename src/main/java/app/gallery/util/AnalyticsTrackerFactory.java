/*
 * Injection provider that builds a new AnalyticsTracker from the application's base context on
 * every get() call, so callers never share one tracker object through it.
 */
package app.gallery.util;

import android.app.Application;
import android.content.Context;
import javax.inject.Provider;
import kotlin.jvm.internal.Intrinsics;

public final class AnalyticsTrackerFactory implements Provider {
    public final Provider<Application> applicationProvider;

    public AnalyticsTrackerFactory(Provider<Application> provider) {
        this.applicationProvider = provider;
    }

    @Override
    public Object get() {
        // The application is fetched on each call; a null one makes the Kotlin check below throw
        // before any tracker is made.
        Application app = this.applicationProvider.get();
        Intrinsics.checkNotNullParameter(app, "application");
        Context baseContext = app.getBaseContext();
        Intrinsics.checkNotNullExpressionValue(baseContext, "application.baseContext");
        return new AnalyticsTracker(baseContext);
    }
}
