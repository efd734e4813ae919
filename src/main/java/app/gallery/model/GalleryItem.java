/*
 * Models one storage entry, such as an image, video, audio track or other document, and derives
 * from its nullable metadata the labels, icons, aspect ratio, content URI and ContentValues the
 * gallery needs. Audio, image and video status is worked out lazily per item, first from the
 * numeric media type and otherwise from a mime type guessed from the extension, and most display
 * helpers branch on those answers. Text helpers build on each other: getDisplayText joins duration
 * or resolution with size, and getIconAndLabel and bindExtensionView pick labels on top of it.
 */
package app.gallery.model;

import android.content.ContentUris;
import android.content.ContentValues;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import app.gallery.GalleryActivity;
import app.gallery.util.AppConfig;
import app.gallery.util.MimeTypesKt;
import app.media.filetype.FileType2;

import app.util.AppUtilsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.math.MathKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import java.io.File;
import java.util.List;
import java.util.Locale;

public final class GalleryItem implements Comparable {

    /**
     * Placeholder artist and album values treated as missing; matching is exact and
     * case-sensitive, so "Unknown" would still be shown.
     */
    public static final List<String> UNKNOWN_VALUES = CollectionsKt.listOf(new String[]{"unknown", "<unknown>"});
    public final long id;
    public final String name;
    public final String path;
    public final Integer dateModified;
    public final Long size;
    public final Integer durationMs;
    public final Integer height;
    public final Integer width;
    public final String album;
    public final String artist;
    public final String mimeType;
    public final Integer mediaType;
    public final long fileFlags;
    public Long fileFilter;
    public boolean isFavorite;
    public boolean isHidden;
    /**
     * Any nonzero value makes isFavoriteOrFlagged true.
     */
    public int flags;
    public String description;

    public Integer orientation;
    public Integer position;
    public FileInfo exif;
    /**
     * Last result of getAspectRatio and the wall-clock time it was taken; getCachedAspectRatio
     * reads and writes both while holding the item's lock.
     */
    public Float cachedRatio;
    public long lastRatioTime;
    public int rotation;
    public Long addedDate;
    public Integer bitrate;
    /** Cleared when the grid finds no thumbnail file for the item. */
    public boolean thumbnailAvailable = true;
    /**
     * Each is computed by a MediaCheck on first access and reused afterwards; the inputs it reads,
     * mediaType and name, are final, so the stored answers stay valid.
     */
    public final Lazy isVideo;
    public final Lazy isAudio;
    public final Lazy isImage;

    public GalleryItem(long id, String name, String path, Integer date_modif, Long fsize, Integer duration, Integer height, Integer width, String album, String artist, String mime, Integer media_type, long file_flags, Long fileFilter) {
        this.id = id;
        this.name = name;
        this.path = path;
        this.dateModified = date_modif;
        this.size = fsize;
        this.durationMs = duration;
        this.height = height;
        this.width = width;
        this.album = album;
        this.artist = artist;
        this.mimeType = mime;
        this.mediaType = media_type;
        this.fileFlags = file_flags;
        this.fileFilter = fileFilter;
        // Starts empty rather than null.
        this.description = "";
        this.isVideo = LazyKt.lazy(new MediaCheck(2, this));
        this.isImage = LazyKt.lazy(new MediaCheck(1, this));
        this.isAudio = LazyKt.lazy(new MediaCheck(0, this));
    }

    // The file filter is always left empty here.
    public GalleryItem(long id, String name, String path, Integer date_modif, Long fsize, Integer duration, Integer height, Integer width, String album, String artist, String mime, Integer media_type, long file_flags, Long fileFilter, int i) {
        // Bits of i, from 4 for path up to 4096 for fileFlags, replace the matching argument with
        // null, or 0 for fileFlags; id and name always pass through. For example i = 12 clears
        // path and dateModified.
        this(id, name, (i & 4) != 0 ? (String) null : path, (i & 8) != 0 ? (Integer) null : date_modif, (i & 16) != 0 ? (Long) null : fsize, (i & 32) != 0 ? (Integer) null : duration, (i & 64) != 0 ? (Integer) null : height, (i & 128) != 0 ? (Integer) null : width, (i & 256) != 0 ? (String) null : album, (i & 512) != 0 ? (String) null : artist, (i & 1024) != 0 ? (String) null : mime, (i & 2048) != 0 ? (Integer) null : media_type, (i & 4096) != 0 ? 0 : file_flags, (Long) null);
    }

    public static String getExtension$default(GalleryItem galleryItem, boolean uppercase, int mask) {
        // Bit 1 of mask forces upper case whatever uppercase was passed.
        if ((mask & 1) != 0) {
            uppercase = true;
        }
        return galleryItem.getExtension(uppercase);
    }

    // Each set bit in mask keeps the item's own value instead of the one passed.
    public static GalleryItem copy$default(GalleryItem galleryItem, long id, String name, String path, Integer dateModified, Long size, Integer duration, Integer height, Integer width, String album, String artist, String mime, Integer mediaType, long fileFlags, Long fileFilter, int mask) {
        // Mask bits follow constructor order, 1 for id through 8192 for fileFilter; mask 8193
        // keeps id and fileFilter and takes every other value from the arguments. Only the
        // fourteen constructor values carry over: isFavorite, flags, description, exif and the
        // cached ratio start fresh on the copy.
        long newId = (mask & 1) != 0 ? galleryItem.id : id;
        String newName = (mask & 2) != 0 ? galleryItem.name : name;
        String newPath = (mask & 4) != 0 ? galleryItem.path : path;
        Integer newDate = (mask & 8) != 0 ? galleryItem.dateModified : dateModified;
        Long newSize = (mask & 16) != 0 ? galleryItem.size : size;
        Integer newDuration = (mask & 32) != 0 ? galleryItem.durationMs : duration;
        Integer newHeight = (mask & 64) != 0 ? galleryItem.height : height;
        Integer newWidth = (mask & 128) != 0 ? galleryItem.width : width;
        String newAlbum = (mask & 256) != 0 ? galleryItem.album : album;
        String newArtist = (mask & 512) != 0 ? galleryItem.artist : artist;
        String newMime = (mask & 1024) != 0 ? galleryItem.mimeType : mime;
        Integer newMediaType = (mask & 2048) != 0 ? galleryItem.mediaType : mediaType;
        long newFlags = (mask & 4096) != 0 ? galleryItem.fileFlags : fileFlags;
        Long newFilter = (mask & 8192) != 0 ? galleryItem.fileFilter : fileFilter;
        // The chosen name must be non-null; a null fails here before the item is built.
        Intrinsics.checkNotNullParameter(newName, "name");
        return new GalleryItem(newId, newName, newPath, newDate, newSize, newDuration, newHeight, newWidth, newAlbum, newArtist, newMime, newMediaType, newFlags, newFilter);
    }

    public static String formatDuration$default(GalleryItem item, int seconds, boolean maxTime, int mask) {
        if ((mask & 1) != 0) {
            Integer duration = item.durationMs;
            // Default seconds come from durationMs rounded to the nearest second: 1500 ms gives 2,
            // and a null duration gives 0, which formatTime turns into an empty string.
            seconds = MathKt.roundToInt((duration != null ? duration : 0) / 1000.0F);
        }

        if ((mask & 2) != 0) {
            // Bit 2 resets maxTime to false, so durations of an hour or more get their hours split
            // off.
            maxTime = false;
        }

        return item.formatTime(seconds, maxTime);
    }

    // Bit 1 of mask drops the forced type, so the uri is built from the media type.
    public static Uri getUriForType$default(GalleryItem file, FileType2 forcedType, int mask) {
        return file.getUriForType((mask & 1) != 0 ? null : forcedType);
    }

    public static boolean isSmallImage$default(GalleryItem item, float limitRatio, int mask) {
        if ((mask & 1) != 0) {
            // Bit 1 restores the default ratio of half of GalleryActivity.getMaxScreenSize().
            limitRatio = 0.5F;
        }

        // An item missing width or height counts as small.
        boolean small = true;
        if (item.width != null && item.height != null) {
            Long size = item.size;
            // Anything over 1048576 bytes is never small, whatever its dimensions; a null size
            // counts as 0.
            if ((size != null ? size : 0L) > 1048576L) {
                return false;
            }

            // The limit is the scaled screen size capped at 500: with a max screen size of 1920
            // and ratio 0.5 it is min(960, 500) = 500, so 400 x 300 is small while 600 x 300 is
            // not. Both sides must be strictly below it.
            float limit = RangesKt.coerceAtMost(GalleryActivity.getMaxScreenSize() * limitRatio, 500.0F);
            if (!(item.width < limit) || !(item.height < limit)) {
                small = false;
            }
        }

        return small;
    }

    @Override
    public boolean equals(Object other) {
        boolean result;
        if (other instanceof GalleryItem) {
            GalleryItem item = (GalleryItem) other;
            // Only id decides equality, matching hashCode; items with different names or paths but
            // the same id are equal.
            result = this.id == item.id;
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(this.id);
    }

    @Override
    public String toString() {
        return "GalleryItem(id=" + this.id + ", name=" + this.name + ", path=" + this.path + ", date=" + this.dateModified + ", size=" + this.size + ", duration=" + this.durationMs + ", height=" + this.height + ", width=" + this.width + ", album=" + this.album + ", artist=" + this.artist + ", mime=" + this.mimeType + ", media=" + this.mediaType + ", file_primary=" + this.fileFlags + ", fileFilter=" + this.fileFilter + ")";
    }

    public final Pair<String, Integer> getIconAndLabel(boolean showMedia, boolean showFoldericon) {
        String label;
        Integer iconResId;
        // Checks run video, then audio, then image, so an item passing more than one check, such
        // as media type 3 with an image extension, takes the first branch.
        if (this.isVideo()) {
            label = this.getDisplayText(showMedia, showFoldericon);
            iconResId = 2131231314;
        } else if (this.isAudio()) {
            label = this.getDisplayText(showMedia, showFoldericon);
            iconResId = 2131231296;
        } else if (this.isImage()) {
            // Images show megapixels or dimensions plus size when showMedia is set, otherwise only
            // the WxHpx text, which is empty without dimensions.
            label = showMedia ? this.getResolutionText(true) : this.getResolutionPx();
            iconResId = 2131231268;
        } else {
            label = this.getSizeText();
            // Other files show only their size text and get one of two icons, chosen by isPdf.
            iconResId = this.isPdf() ? 2131231302 : 2131231269;
        }
        return new Pair<>(label, iconResId);
    }


    public final String getExtension(boolean uppercase) {
        Locale locale;
        // Takes the text after the last dot, or "" when the name has none: "clip.tar.gz" gives
        // "gz". Locale.ENGLISH keeps case mapping independent of the device language.
        String extension = StringsKt.substringAfterLast(this.name, ".", "");
        if (uppercase) {
            locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
            extension = extension.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.String).toUpperCase(locale)");
        } else {
            locale = Locale.ENGLISH;
            Intrinsics.checkNotNullExpressionValue(locale, "Locale.ENGLISH");
            extension = extension.toLowerCase(locale);
            Intrinsics.checkNotNullExpressionValue(extension, "(this as java.lang.String).toLowerCase(locale)");
        }

        return extension;
    }

    /** The name without its last extension: "notes.xyz" gives "notes"; a name with no dot stays whole. */
    public final String getFileExtension() {
        return StringsKt.substringBeforeLast(this.name, ".", this.name);
    }

    public final FileType2 getMediaType() {
        Integer media = this.mediaType;
        FileType2 fileType;
        // Codes 1, 3 and 2 map to images, videos and sounds; any other code, or null, maps to
        // EVERYTHING.
        if (media != null && media == 1) {
            fileType = FileType2.IMAGES;
        } else if (media != null && media == 3) {
            fileType = FileType2.VIDEOS;
        } else {
            fileType = (media != null && media == 2) ? FileType2.SOUNDS : FileType2.EVERYTHING;
        }

        return fileType;
    }

    /**
     * Because joinLines stops once a line break is present, the result holds at most two lines:
     * the first two non-blank parts in the order name, artist, album, resolution, size.
     */
    public final String getDescription(boolean showExtension, boolean showDetails) {
        // Starts from the name without its extension only when showExtension is set, otherwise
        // from an empty string so the artist becomes the first line.
        String description = joinLines(showExtension ? this.getFileExtension() : "", this.getArtistOrEmpty());
        description = joinLines(description, this.getAlbumOrEmpty());
        if (showDetails) {
            description = joinLines(joinLines(description, this.getResolutionPx()), this.getSizeText());
        }

        return description;
    }


    public final float getAspectRatio() {
        // An exif ratio, when present, takes precedence over everything else and is only clamped.
        FileInfo info = this.exif;
        if (info != null) {
            Number ratio = info.ratio;
            if (ratio != null) {
                return this.clampRatio(ratio.floatValue());
            }
        }

        if (this.isPdf()) {
            // A ratio above 1 means taller than wide, as the height / width formula below shows,
            // so PDFs get a fixed portrait ratio without looking at dimensions.
            return 1.414F;
        }

        Boolean rotated;
        // With mask 1, isSmallImage uses its 0.5 default. Small items and non-visual files are
        // treated as unrotated; larger images and videos take isRotated from exif, which is null
        // without exif, and a null then drops to the 1.0 result.
        if (!isSmallImage$default(this, 0.0F, 1) && (this.isVideo() || this.isImage())) {
            FileInfo current = this.exif;
            rotated = current != null ? current.isRotated : null;
        } else {
            rotated = Boolean.FALSE;
        }

        // Ratio is height / width, or width / height when rotated, then clamped: 1080 wide by 1920
        // high and unrotated gives about 1.78. A zero or missing dimension, or unknown rotation,
        // returns the square ratio 1.0.
        if (this.width != null && this.width != 0 && this.height != null && this.height != 0 && rotated != null) {
            return rotated
                    ? this.clampRatio((float) this.width.intValue() / this.height.intValue())
                    : this.clampRatio((float) this.height.intValue() / this.width.intValue());
        }
        return 1.0F;
    }

    // Recomputes the aspect ratio at most every 500 ms.
    public final float getCachedAspectRatio() {
        // Holding the item's lock keeps the ratio and its timestamp updated together when several
        // threads ask at once. After a first call at 0 ms, a call at 300 ms returns the stored
        // ratio and one at 600 ms recomputes and restamps it.
        synchronized (this) {
            Float cached = this.cachedRatio;
            float ratio;
            if (cached != null) {
                ratio = cached.floatValue();
                if (System.currentTimeMillis() - this.lastRatioTime >= 500) {
                    ratio = this.getAspectRatio();
                    this.lastRatioTime = System.currentTimeMillis();
                    this.cachedRatio = Float.valueOf(ratio);
                }
            } else {
                ratio = this.getAspectRatio();
                this.lastRatioTime = System.currentTimeMillis();
                this.cachedRatio = Float.valueOf(ratio);
            }

            return ratio;
        }
    }

    public final String getResolutionText(boolean showSizeText) {
        String sizeText = showSizeText ? this.getSizeText() : "";
        if (this.width != null && this.width != 0 && this.height != null && this.height != 0) {
            int widthValue = this.width;
            // Megapixels rounded down to one decimal.
            float megapixels = this.height.intValue() * 10 * widthValue / 1000000 / 10.0F;
            if (showSizeText) {
                // Below 0.1 MP the dimensions replace the megapixel figure: 200 x 300 yields 0.0
                // and shows "200 x 300".
                String resolution = megapixels < 0.1F ? this.width + " x " + this.height : megapixels + " MP";
                return resolution + "\t\t" + sizeText;
            }
            // Without size text the megapixel prefix is dropped when it is 0.0, and the dimensions
            // always follow.
            return (megapixels != 0.0F ? megapixels + " MP\t " : "") + this.width + " x " + this.height + "\t\t";
        }
        // Without both dimensions only the size text, possibly empty, remains.
        return sizeText;
    }

    public final String getResolutionPx() {
        String resolution;
        if (this.width != null && this.height != null && this.width != 0 && this.height != 0) {
            StringBuilder builder = new StringBuilder();
            builder.append(this.width);
            builder.append('x');
            builder.append(this.height);
            builder.append("px");
            resolution = builder.toString();
        } else {
            resolution = "";
        }

        return resolution;
    }

    public final Uri getUriForType(FileType2 forcedType) {
        Uri baseUri;
        if (forcedType != null) {
            baseUri = forcedType.getContentUri();
        } else {
            FileType2 type = this.getMediaType();
            // With no forced type, the item's media type supplies the base uri, except that a type
            // whose getExtensions(null) is non-empty falls back to the EVERYTHING uri.
            baseUri = (!type.getExtensions(null).isEmpty() ? FileType2.EVERYTHING : type).getContentUri();
        }

        // The id becomes the last path segment of the chosen base uri.
        Uri uri = ContentUris.withAppendedId(baseUri, this.id);
        Intrinsics.checkNotNullExpressionValue(uri, "ContentUris.withAppended\u2026tBaseUri(forcedType), id)");
        return uri;
    }



    public final boolean isApk() {
        boolean result;
        // Either the package-archive mime type or a case-insensitive ".apk" name suffix is enough.
        if (!Intrinsics.areEqual(this.mimeType, "application/vnd.android.package-archive") && !StringsKt.endsWith(this.name, ".apk", true)) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public final boolean isFavoriteOrFlagged() {
        return this.isFavorite || this.flags != 0;
    }

    public final boolean isSizeValid(Integer size) {
        boolean valid;
        // A null size is valid; otherwise it must be at least half of minScreenSize and below the
        // configured max scale size: with minScreenSize 1080 the lower bound is 540.
        if (size != null && (size < GalleryActivity.minScreenSize / 2 || size >= AppConfig.shared.getMaxScaleSize())) {
            valid = false;
        } else {
            valid = true;
        }

        return valid;
    }

    public final boolean isVideo() {
        // The first call runs the MediaCheck; later calls read the stored Boolean.
        return (Boolean) this.isVideo.getValue();
    }

    public final boolean isAudio() {
        return (Boolean) this.isAudio.getValue();
    }

    public final boolean isImage() {
        return (Boolean) this.isImage.getValue();
    }

    public final boolean isMedia() {
        boolean result;
        if (!this.isVideo() && !this.isImage() && !this.isAudio()) {
            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public final boolean isPdf() {
        // Either the pdf mime type or a case-insensitive ".pdf" name suffix is enough.
        return Intrinsics.areEqual(this.mimeType, "application/pdf") || StringsKt.endsWith(this.name, ".pdf", true);
    }

    public final boolean isPlainTextDocument() {
        boolean result;
        // True only for items counted as images whose extension, compared in lower case, appears
        // in rawExtensions; bindExtensionView uses this to keep the extension label for them.
        if (this.isImage() && MimeTypesKt.rawExtensions.contains(this.getExtension(true).toLowerCase(Locale.ENGLISH))) {
            result = true;
        } else {
            result = false;
        }

        return result;
    }

    public final float clampRatio(float ratio) {
        // Bounds come from the screen: with min 1080 and max 2400 the ratio is kept within 0.45 to
        // about 2.22, so 3.0 becomes about 2.22 and 0.2 becomes 0.45.
        return RangesKt.coerceAtMost(RangesKt.coerceAtLeast(ratio, (float) GalleryActivity.getMinScreenSize() / GalleryActivity.getMaxScreenSize()), (float) GalleryActivity.getMaxScreenSize() / GalleryActivity.getMinScreenSize());
    }

    public final void bindExtensionView(TextView extensionText, ImageView playIcon, boolean showMedia, boolean showFoldericon) {
        Intrinsics.checkNotNullParameter(extensionText, "extensionText");
        Intrinsics.checkNotNullParameter(playIcon, "playIcon");
        // With showMedia, only images and PDFs are handled; anything else returns with both views
        // left as they were.
        if (showMedia && !this.isImage() && !this.isPdf()) {
            return;
        }

        Pair<String, Integer> pair;
        // Without the folder icon, non-video, non-audio items get a label and no icon: empty for
        // ordinary images and PDFs when showMedia is off, and the upper-case extension in every
        // other case.
        if (!showFoldericon && !this.isVideo() && !this.isAudio()) {
            if (!showMedia && (this.isImage() && !this.isPlainTextDocument() || this.isPdf())) {
                pair = new Pair<>("", (Integer) null);
            } else {
                String label = this.getExtension(true);
                pair = new Pair<>(label, (Integer) null);
            }
        } else {
            // Video, audio, or folder-icon mode go through getIconAndLabel, with showFoldericon
            // passed as its showMedia argument and false as its second flag.
            pair = this.getIconAndLabel(showFoldericon, false);
        }

        String label = pair.getFirst();
        Integer iconResId = pair.getSecond();
        if (iconResId != null) {
            playIcon.setImageResource(iconResId);
        }

        // The icon view shows only when an icon id was chosen, and the text view hides when the
        // label is blank.
        AppUtilsKt.setVisible(playIcon, iconResId != null);
        extensionText.setText(label);
        AppUtilsKt.setVisible(extensionText, !StringsKt.isBlank(label));
    }

    @Override
    public int compareTo(Object o) {
        // The cast throws ClassCastException for anything that is not a GalleryItem; ordering uses
        // only the names, compared naturally, not the id.
        GalleryItem other = (GalleryItem) o;
        Intrinsics.checkNotNullParameter(other, "other");
        return AppUtilsKt.compareNatural(this.name, other.name);
    }

    public final android.content.ContentValues toContentValues(java.io.File newFile) {
        Intrinsics.checkNotNullParameter(newFile, "newFile");
        android.content.ContentValues contentValues = new ContentValues();
        // Column names come from this item's media type, while display name and path come from
        // newFile, so the values describe the new file with the old metadata.
        FileType2 type = getMediaType();
        contentValues.put(type.getDisplayNameColumn(), newFile.getName());
        contentValues.put(type.getDataColumn(), newFile.getAbsolutePath());
        contentValues.put(type.getMimeTypeColumn(), mimeType);
        // Optional columns are written only when both the value and a column for this media type
        // exist; date and size below need only a value.
        if (album != null && type.getAlbumColumn() != null) {
            contentValues.put(type.getAlbumColumn(), album);
        }
        if (artist != null && type.getArtistColumn() != null) {
            contentValues.put(type.getArtistColumn(), artist);
        }
        if (dateModified != null) {
            contentValues.put(type.getDateModifiedColumn(), dateModified);
        }
        if(durationMs != null && type.getDurationColumn() != null) {
            contentValues.put(type.getDurationColumn(), durationMs);
        }
        if(height!= null && type.getHeightColumn() != null) {
            contentValues.put(type.getHeightColumn(), height);
        }
        if (size != null) {
            contentValues.put(type.getSizeColumn(), size);
        }
        if (width != null && type.getWidthColumn() != null) {
            contentValues.put(type.getWidthColumn(), width);
        }
        if (mediaType != null && type.getMediaTypeColumn() != null) {
            contentValues.put(type.getMediaTypeColumn(), mediaType);
        }

        return contentValues;
    }

    public final String formatSize(double size) {
        // Rounds to one decimal with Math.rint, which breaks ties to even: 1.5 stays 1.5, and 1.25
        // becomes 12 / 10 = 1.2.
        return AppUtilsKt.formatNumber(Math.rint(size * 10.0D) / 10.0D);
    }

    public final String getAlbumOrEmpty() {
        String result;
        // Album is hidden when null, a placeholder, or equal to the artist, so the same text is
        // not shown twice.
        if (album != null && !Intrinsics.areEqual(this.album, this.artist) && !UNKNOWN_VALUES.contains(this.album)) {
            result = this.album;
        } else {
            result = "";
        }

        return result;
    }

    public final String getArtistOrEmpty() {
        String result;
        if (artist != null && !UNKNOWN_VALUES.contains(this.artist)) {
            result = this.artist;
        } else {
            result = "";
        }

        return result;
    }

    public final String getSizeText() {
        Long size = this.size;
        String text;
        // Sizes of 0 or 1 byte, or null, give no text. Upper bounds are inclusive: up to 1024 in
        // bytes, up to 2 MiB in KB, up to 2 GiB in MB, then GB; 1,572,864 bytes falls in the KB
        // band as 1536.
        if (size != null && size > 1L) {
            if (size <= 1024L) {
                text = AppUtilsKt.formatNumber(size) + " bytes";
            } else if (size <= 2097152L) {
                text = this.formatSize((double) size.longValue() / (double) 1024L) + " KB";
            } else if (size <= 2147483648L) {
                text = this.formatSize((double) size.longValue() / (double) 1048576L) + " MB";
            } else {
                text = this.formatSize((double) size.longValue() / (double) 1073741824L) + "GB";
            }
        } else {
            text = "";
        }

        return text;
    }

    // Hours are only expanded once; the nested call passes maxTime = true.
    public final String formatTime(int seconds, boolean maxTime) {
        // Zero seconds gives an empty string, which callers treat as no duration. 125 s gives
        // "2:05"; 3725 s has 62 minutes, which the nested call turns into "1:02", giving
        // "1:02:05", or "62:05" when maxTime is set.
        if (seconds == 0) {
            return "";
        } else {
            int minutes = seconds / 60;
            int remainder = seconds - minutes * 60;
            String minutesText;
            if (minutes < 60) {
                minutesText = String.valueOf(minutes);
            } else if (maxTime) {
                minutesText = String.valueOf(minutes);
            } else {
                minutesText = formatTime(minutes, true);
            }

            StringBuilder builder = new StringBuilder();
            builder.append(minutesText);
            builder.append(':');
            builder.append(remainder < 10 ? "0" : "");
            builder.append(remainder);
            return builder.toString();
        }
    }

    public final String getDisplayText(boolean showMedia, boolean thumbnail) {
        // Mask 3 uses the default duration from durationMs and maxTime false.
        String text = formatDuration$default(this, 0, false, 3);
        if (StringsKt.isBlank(text)) {
            // Without a duration, the resolution text is tried, which is empty when a dimension is
            // missing.
            text = this.getResolutionPx();
        }

        String sizeText = this.getSizeText();
        // For a thumbnail with nothing else to show, the size alone is used; otherwise a non-blank
        // size is appended after two tabs, so a 90,000 ms video gives "1:30", two tabs, then its
        // size.
        if (thumbnail && StringsKt.isBlank(text)) {
            text = sizeText;
        } else if (!StringsKt.isBlank(sizeText)) {
            if (!StringsKt.isBlank(text)) {
                text = text + "\t\t";
            }

            text = text + sizeText;
        }

        // When showMedia is off and no duration, resolution or size is known, the upper-case
        // extension is the fallback.
        return !showMedia && StringsKt.isBlank(text) ? this.getExtension(true) : text;
    }

    // Appends the line only while the text is still a single line and the line is not blank.
    public final String joinLines(String text, String line) {
        // joinLines("", "Bob") gives "Bob" with no leading break, joinLines("A", "B") gives A and
        // B on two lines, and a text that already has a break comes back unchanged.
        return !StringsKt.contains(text, '\n', false) && line != null && !StringsKt.isBlank(line)
                ? new StringBuilder().append(text).append(text.length() == 0 ? "" : (Object) Character.valueOf('\n')).append(line).toString()
                : text;
    }

    // Lazily checks the media type: 0 for audio, 1 for image, 2 for video.
    public static final class MediaCheck extends Lambda<Boolean> implements Function0<Boolean> {
        public final int kind;
        /**
         * Typed as Object and cast back to GalleryItem on each invoke.
         */
        public final Object item;

        @Override
        public final Boolean invoke() {
            int kind = this.kind;
            boolean result = false;
            if (kind != 0) {
                if (kind != 1) {
                    if (kind != 2) {
                        // Any kind other than 0, 1 or 2 throws a NullPointerException.
                        throw null;
                    }
                    // A media type of 3 settles it; otherwise the mime type guessed from the
                    // extension must start with "video".
                    Integer media = ((GalleryItem) item).mediaType;
                    if (media == null || media.intValue() != 3) {
                        // Mask 1 overrides the false argument, so the extension handed to the mime
                        // lookup is upper case.
                        String mime = MimeTypesKt.mimeTypeForFileName(GalleryItem.getExtension$default((GalleryItem) item, false, 1), true);
                        if (mime != null && StringsKt.startsWith(mime, "video", false)) {
                            result = true;
                        }
                    } else {
                        result = true;
                    }
                    return result;
                }
                // Same pattern for images: media type 1, or a guessed mime type starting with
                // "image".
                Integer media = ((GalleryItem) item).mediaType;
                if (media == null || media.intValue() != 1) {
                    String mime = MimeTypesKt.mimeTypeForFileName(GalleryItem.getExtension$default((GalleryItem) item, false, 1), true);
                    if (mime != null && StringsKt.startsWith(mime, "image", false)) {
                        result = true;
                    }
                } else {
                    result = true;
                }
                return result;
            }
            // Same pattern for audio: media type 2, or a guessed mime type starting with "audio".
            Integer media = ((GalleryItem) item).mediaType;
            if (media == null || media.intValue() != 2) {
                String mime = MimeTypesKt.mimeTypeForFileName(GalleryItem.getExtension$default((GalleryItem) item, false, 1), true);
                if (mime != null && StringsKt.startsWith(mime, "audio", false)) {
                    result = true;
                }
            } else {
                result = true;
            }
            return result;
        }

        public MediaCheck(int kind, Object item) {
            // Arity 0 matches the no-argument invoke of Function0.
            super(0);
            this.kind = kind;
            this.item = item;
        }
    }

}
