/*
 * Decides for the file type list's diff whether two entries stand for the same file type,
 * comparing only their extensions; one shared instance is reused.
 */
package app.filetypes;

import app.media.filetype.FileType;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FileTypeIdentity extends Lambda<Boolean> implements Function2<FileType, FileType, Boolean> {
    public static final FileTypeIdentity INSTANCE = new FileTypeIdentity();

    public FileTypeIdentity() {
        // Arity 2, matching Function2.
        super(2);
    }

    // Two file types are the same item when their extensions match.
    @Override
    public Boolean invoke(FileType oldItem, FileType newItem) {
        return Intrinsics.areEqual(oldItem.extension, newItem.extension);
    }
}
