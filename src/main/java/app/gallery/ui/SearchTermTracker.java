/*
 * Logs a "search" analytics event with a search_term parameter for each search text it receives.
 * Blank text, such as "" or "   ", is skipped. The fragment's analyticsTracker must be
 * initialized, or the call throws.
 */
package app.gallery.ui;

import app.gallery.util.AnalyticsTracker;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class SearchTermTracker extends Lambda<Unit> implements Function1<String, Unit> {
    public final GalleryFragment owner;

    public SearchTermTracker(GalleryFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(String s) {
        String text = s;
        Intrinsics.checkNotNullParameter(text, "it");
        AnalyticsTracker analytics = this.owner.analyticsTracker;
        if(analytics != null){
            Intrinsics.checkNotNullParameter(text, "term");
            // isBlank also treats whitespace-only text as blank, so "  " logs nothing while " cat
            // " is logged as is.
            if(!StringsKt.isBlank(text)){
                Pair[] params = new Pair[1];
                params[0] = new Pair("search_term", text);
                // The single pair becomes the event's parameter bundle through toBundle.
                analytics.firebaseAnalytics.logEvent("search", analytics.toBundle(params));
            }
        } else{
            Intrinsics.throwUninitializedPropertyAccessException("analytics");
            throw null;
        }
        return Unit.INSTANCE;
    }
}
