package app.filetypes;

import app.media.filetype.FileType;

import m0.m.b.p;
import kotlin.jvm.internal.Intrinsics;
import m0.m.c.i;

/**
 * Only the extension is compared. Selection and change flags are ignored, so toggling a row keeps
 * its identity.
 */
public final class FileTypeIdentity extends i implements p<FileType, FileType, Boolean> {
    public static final FileTypeIdentity INSTANCE = new FileTypeIdentity();

    public FileTypeIdentity() {
        super(2);
    }

    // Two file types are the same item when their extensions match.
    @Override
    public Object e(Object first, Object second) {
        FileType oldItem = (FileType) first;
        FileType newItem = (FileType) second;
        return Intrinsics.areEqual(oldItem.extension, newItem.extension);
    }
}
