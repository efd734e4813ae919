/*
 * Orders FileName entries for listing: a directory sorts before a non-directory, and every other
 * pair is ordered by compareNatural on their names.
 */
package app.gallery.repository;

import app.gallery.model.FileName;

import java.io.File;
import java.util.Comparator;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class FileComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        FileName file1 = (FileName) obj;
        FileName file2 = (FileName) obj2;
        Intrinsics.checkNotNullParameter(file1, "file1");
        Intrinsics.checkNotNullParameter(file2, "file2");

        // Directories come before files; otherwise order by name
        File firstFile = file1.file;
        // The directory rule needs a non-null file on both sides; an entry with a null file always
        // falls through to name order.
        if (firstFile != null && firstFile.isDirectory() && file2.file != null && !file2.file.isDirectory()) return -1;
        if (firstFile != null && !firstFile.isDirectory() && file2.file != null && file2.file.isDirectory()) return 1;
        return AppUtilsKt.compareNatural(file1.name, file2.name);
    }
}
