/*
 * Value object for one saved file filter, holding its id, optional display name, required file
 * type and two usage numbers, which are compared, hashed and printed field by field.
 * createShortcut turns an instance into a launcher shortcut whose id, labels, icon and intent all
 * come from those fields.
 */
package app.gallery.model;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.graphics.drawable.Icon;

import app.lifecycle.ContextExtKt;
import app.media.filetype.FileType2;

import kotlin.jvm.internal.Intrinsics;

public final class FileFilterNavigation {

    public long filterId;
    public String name;
    public app.media.filetype.FileType2 fileType;
    public int latestUse;
    public int suggestionIndex;

    public FileFilterNavigation(long filter_id, String name, FileType2 type, int latest_use, int suggestion_index) {
        super();
        // Only fileType is checked; a null name is accepted here but makes createShortcut fail
        // later.
        Intrinsics.checkNotNullParameter(type, "fileType");
        filterId = filter_id;
        this.name = name;
        fileType = type;
        latestUse = latest_use;
        suggestionIndex = suggestion_index;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof FileFilterNavigation) {
                FileFilterNavigation navigation = (FileFilterNavigation) other;
                // All five fields must match; names are compared with null handled, so two null
                // names count as equal.
                if (this.filterId == navigation.filterId && Intrinsics.areEqual(this.name, navigation.name) && Intrinsics.areEqual(this.fileType, navigation.fileType) && this.latestUse == navigation.latestUse && this.suggestionIndex == navigation.suggestionIndex) {
                    return true;
                }
            }

            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Uses the standard 31-multiplier combination over the same five fields that equals uses,
        // so equal instances hash alike, and a null name or type adds 0. With filterId 1, a null
        // name and type, and both numbers 0, the steps are 31, 961, 29791 and 923521.
        int result = Long.hashCode(this.filterId) * 31;
        String name = this.name;
        int typeHash = 0;
        int nameHash;
        if (name != null) {
            nameHash = name.hashCode();
        } else {
            nameHash = 0;
        }

        result = (result + nameHash) * 31;
        FileType2 type = this.fileType;
        // fileType is public and can be reassigned after construction, so a null is still handled
        // here.
        if (type != null) {
           typeHash = type.hashCode();
        }

        return ((result + typeHash) * 31 + this.latestUse) * 31 + this.suggestionIndex;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("FileFilterNavigation(filter_id=");
        builder.append(this.filterId);
        builder.append(", name=");
        builder.append(this.name);
        builder.append(", fileType=");
        builder.append(this.fileType);
        builder.append(", latestUse=");
        builder.append(this.latestUse);
        builder.append(", suggestionIndex=");
        builder.append(this.suggestionIndex);
        builder.append(")");
        return builder.toString();
    }



    /**
     * The shortcut id is "GALLERY_" followed by filterId, so each filter has one shortcut id, and
     * publishing again targets the same shortcut. The name serves as both the short and the long
     * label, and fileType.getIconRes() is the icon. ShortcutInfo needs API level 25.
     */
    public final ShortcutInfo createShortcut(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        ShortcutInfo.Builder builder = new ShortcutInfo.Builder(context, new StringBuilder().append("GALLERY_").append(this.filterId).toString());
        String shortLabel = this.name;
        // The name must be set by now; a null name throws before any shortcut is built.
        Intrinsics.checkNotNull(shortLabel);
        ShortcutInfo.Builder labelled = builder.setShortLabel(shortLabel);
        String longLabel = this.name;
        Intrinsics.checkNotNull(longLabel);
        // The icon resource comes from the file type, and the intent from getShortcutIntent with
        // the tag GALLERY and this filterId.
        ShortcutInfo shortcut = labelled.setLongLabel(longLabel).setIcon(Icon.createWithResource(context, fileType.getIconRes())).setIntent(ContextExtKt.getShortcutIntent(context, "GALLERY", this.filterId)).build();
        Intrinsics.checkNotNullExpressionValue(shortcut, "ShortcutInfo.Builder(con…id))\n            .build()");
        return shortcut;
    }
}
