/*
 * Orders files by last-modified time, oldest first, so a sorted list starts with the first files
 * to purge. Files that no longer exist report a time of 0 and sort to the front.
 */
package app.gallery.util;

import java.io.File;
import java.util.Comparator;

/**
 * The [Comparator] which orders [File] to find the oldest to purge.
 */
public final class FileAgeComparator<T> implements Comparator {
    public static final FileAgeComparator INSTANCE = new FileAgeComparator<>();

    @Override
    public int compare(Object first, Object second) {
        File firstFile = (File) first;
        File secondFile = (File) second;
        long firstModified = firstFile.lastModified();
        long secondModified = secondFile.lastModified();
        return firstModified < secondModified ? -1 : firstModified == secondModified ? 0 : 1;
    }
}
