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
    public static final GalleryActionLambda hidePager = new GalleryActionLambda(0);
    /**
     * The five noop instances (types 2, 4, 7, 8 and 9) only null-check the argument and return
     * Unit.
     */
    public static final GalleryActionLambda noopFirst = new GalleryActionLambda(2);
    public static final GalleryActionLambda noopFifth = new GalleryActionLambda(9);
    public static final GalleryActionLambda noopSecond = new GalleryActionLambda(4);
    public static final GalleryActionLambda noopThird = new GalleryActionLambda(7);
    public static final GalleryActionLambda noopFourth = new GalleryActionLambda(8);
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
                Intrinsics.checkParameterIsNotNull(galleryActivity, "it");
                galleryActivity.hidePager(true);
                return Unit.INSTANCE;
            case 1:
                GalleryActivity galleryActivity2 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleryActivity2, "it");
                galleryActivity2.showPager(true);
                return Unit.INSTANCE;
            case 2:
                Intrinsics.checkParameterIsNotNull(galleNor, "it");
                return Unit.INSTANCE;
            case 3:
                GalleNor galleNor2 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleNor2, "it");
                // Mask 30 is binary 11110, which marks the four arguments after the request as
                // defaulted. The false, false, null, null placeholders are therefore not used.
                // Only the Props reaches navigateTo with its own values.
                GalleryActivity.navigateTo$default(galleNor2, new ActionRequest.Props(FilterType.NEW_FILTER, null), false, false, null, null, 30, null);
                return Unit.INSTANCE;
            case 4:
                Intrinsics.checkParameterIsNotNull(galleNor, "it");
                return Unit.INSTANCE;
            case 5:
                GalleNor galleNor3 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleNor3, "it");
                // Types 5 and 6 both open SETTINGS. They differ only in the string resource passed
                // with the request.
                GalleryActivity.navigateTo$default(galleNor3, new ActionRequest.Props(FilterType.SETTINGS, galleNor3.getString(2131820987)), false, false, null, null, 30, null);
                return Unit.INSTANCE;
            case 6:
                GalleNor galleNor6 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleNor6, "it");
                GalleryActivity.navigateTo$default(galleNor6, new ActionRequest.Props(FilterType.SETTINGS, galleNor6.getString(2131820992)), false, false, null, null, 30, null);
                return Unit.INSTANCE;
            case 7:
                Intrinsics.checkParameterIsNotNull(galleNor, "it");
                return Unit.INSTANCE;
            case 8:
                Intrinsics.checkParameterIsNotNull(galleNor, "it");
                return Unit.INSTANCE;
            case 9:
                Intrinsics.checkParameterIsNotNull(galleNor, "it");
                return Unit.INSTANCE;
            case 10:
                GalleNor galleNor8 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleNor8, "it");
                // This uses the same navigation shape as NEW_FILTER: a filter type, a null
                // argument, and defaults for everything else.
                GalleryActivity.navigateTo$default(galleNor8, new ActionRequest.Props(FilterType.IGNORED_FILES, null), false, false, null, null, 30, null);
                return Unit.INSTANCE;
            case 11:
                GalleryActivity galleryActivity3 = galleNor;
                Intrinsics.checkParameterIsNotNull(galleryActivity3, "it");
                galleryActivity3.toggleRotateMode(true);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
