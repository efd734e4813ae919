/*
 * Maps a GalleryItem to one of its string fields, with type choosing the field: 0 gives name, 1
 * album, 2 artist and 3 mimeType. The static instances fix those four types, and invoke rejects a
 * null item before reading any field.
 */
package unnamed;

import app.gallery.model.GalleryItem;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MediaFieldSelector extends Lambda<String> implements Function1<GalleryItem, String> {
    /**
     * The field names do not match the selected fields one-to-one: EMPTY_FIELD (type 2) returns
     * artist and tertiaryValue (type 1) returns album.
     */
    public static final MediaFieldSelector EMPTY_FIELD = new MediaFieldSelector(2);
    public static final MediaFieldSelector primaryValue = new MediaFieldSelector(0);
    public static final MediaFieldSelector quaternaryValue = new MediaFieldSelector(3);
    public static final MediaFieldSelector tertiaryValue = new MediaFieldSelector(1);
    /** Selects which field of the item this instance returns. */
    public final int type;

    public MediaFieldSelector(int type) {
        super(1);
        this.type = type;
    }

    @Override // kotlin.jvm.functions.Function1
    public final String invoke(GalleryItem galleryItem) {
        switch (this.type) {
            case 0:
                Intrinsics.checkParameterIsNotNull(galleryItem, "$receiver");
                return galleryItem.name;
            case 1:
                Intrinsics.checkParameterIsNotNull(galleryItem, "$receiver");
                return galleryItem.album;
            case 2:
                Intrinsics.checkParameterIsNotNull(galleryItem, "$receiver");
                return galleryItem.artist;
            case 3:
                Intrinsics.checkParameterIsNotNull(galleryItem, "$receiver");
                return galleryItem.mimeType;
            // Any type outside 0 to 3 throws NullPointerException, which can only arise through
            // the public constructor.
            default:
                throw null;
        }
    }
}
