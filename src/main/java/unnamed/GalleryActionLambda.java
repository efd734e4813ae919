/*
 * Supplies fixed callbacks that act on the GalleNor activity. They hide or show the pager, toggle
 * rotation mode, or navigate with an ActionRequest.Quick built from a FilterType. The static
 * fields are the entry points, each bound to one type. invoke dispatches on that type alone and
 * keeps no other state, so an instance does the same thing on every call.
 */
package unnamed;

import com.gallenor.GalleNor;

import app.gallery.GalleryActivity;
import app.media.filetype.ActionRequest;
import app.media.filetype.FilterType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Each static instance fixes one type from 0 to 11. Any other type throws NullPointerException.
 * Every type rejects a null GalleNor before acting.
 */
public final class GalleryActionLambda extends Lambda<Unit> implements Function1<GalleNor, Unit> {
    /**
     * Each field is a shared, stateless instance that can be reused for every call. The
     * declaration order does not follow the type numbers.
     */
    public static final GalleryActionLambda hidePager = new GalleryActionLambda(0);
    public static final GalleryActionLambda noopFirst = new GalleryActionLambda(2);
    public static final GalleryActionLambda noopFifth = new GalleryActionLambda(9);
    public static final GalleryActionLambda noopSecond = new GalleryActionLambda(4);
    public static final GalleryActionLambda noopThird = new GalleryActionLambda(7);
    public static final GalleryActionLambda noopFourth = new GalleryActionLambda(8);
    /**
     * Types 3 and 10 navigate with a null second argument to ActionRequest.Quick. Types 5 and 6
     * both open FilterType.SETTINGS and differ only in the string resource passed as the second
     * argument.
     */
    public static final GalleryActionLambda openNewFilter = new GalleryActionLambda(3);
    public static final GalleryActionLambda openIgnoredFiles = new GalleryActionLambda(10);
    public static final GalleryActionLambda showPager = new GalleryActionLambda(1);
    public static final GalleryActionLambda openSettingsAlt = new GalleryActionLambda(6);
    public static final GalleryActionLambda openSettings = new GalleryActionLambda(5);
    public static final GalleryActionLambda toggleRotation = new GalleryActionLambda(11);
    /** Selects which of the merged lambdas this instance runs. */
    public final int type;

    public GalleryActionLambda(int type) {
        super(1);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(GalleNor galleNor) {
        switch (this.type) {
            case 0:
                // GalleNor is assignable to GalleryActivity, so the pager and rotation types
                // call the activity directly and pass true.
                GalleryActivity galleryActivity = galleNor;
                Intrinsics.checkNotNullParameter(galleryActivity, "it");
                galleryActivity.hidePager(true);
                return Unit.INSTANCE;
            case 1:
                GalleryActivity galleryActivity2 = galleNor;
                Intrinsics.checkNotNullParameter(galleryActivity2, "it");
                galleryActivity2.showPager(true);
                return Unit.INSTANCE;
            // Types 2, 4, 7, 8 and 9 do nothing beyond the null check, so they fit wherever a
            // GalleNor callback is required but no action is wanted.
            case 2:
                Intrinsics.checkNotNullParameter(galleNor, "it");
                return Unit.INSTANCE;
            case 3:
                GalleNor galleNor2 = galleNor;
                Intrinsics.checkNotNullParameter(galleNor2, "it");
                // Only the request is passed; navigate's other arguments keep their defaults.
                galleNor2.navigate(new ActionRequest.Quick(FilterType.NEW_FILTER, null));
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkNotNullParameter(galleNor, "it");
                return Unit.INSTANCE;
            case 5:
                GalleNor galleNor3 = galleNor;
                Intrinsics.checkNotNullParameter(galleNor3, "it");
                // The title string is resolved from the activity's resources at invoke time, so it
                // follows the current configuration rather than the one at class load.
                galleNor3.navigate(new ActionRequest.Quick(FilterType.SETTINGS, galleNor3.getString(2131820987)));
                return Unit.INSTANCE;
            case 6:
                GalleNor galleNor6 = galleNor;
                Intrinsics.checkNotNullParameter(galleNor6, "it");
                galleNor6.navigate(new ActionRequest.Quick(FilterType.SETTINGS, galleNor6.getString(2131820992)));
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkNotNullParameter(galleNor, "it");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkNotNullParameter(galleNor, "it");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkNotNullParameter(galleNor, "it");
                return Unit.INSTANCE;
            case 10:
                GalleNor galleNor8 = galleNor;
                Intrinsics.checkNotNullParameter(galleNor8, "it");
                galleNor8.navigate(new ActionRequest.Quick(FilterType.IGNORED_FILES, null));
                return Unit.INSTANCE;
            case 11:
                GalleryActivity galleryActivity3 = galleNor;
                Intrinsics.checkNotNullParameter(galleryActivity3, "it");
                galleryActivity3.toggleRotateMode(true);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
