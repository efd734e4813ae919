/*
 * Pairs a directory with a byte count as a value type whose equality, hash and text form all cover
 * both fields.
 */
package app.gallery.util;

import java.io.File;

public final class CacheDirectory {
    public final File file;
    /**
     * This field is mutable and takes part in equals and hashCode. Changing it while the object
     * sits in a hash-based collection leaves it filed under its old hash.
     */
    public long bytes;

    public CacheDirectory(final File file, final long bytes) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(file, "file");
        this.file = file;
        this.bytes = bytes;
    }

    @Override
    public boolean equals(final Object o) {
        if (this != o) {
            if (o instanceof CacheDirectory) {
                final CacheDirectory cacheDirectory = (CacheDirectory)o;
                if (kotlin.jvm.internal.Intrinsics.areEqual(this.file, cacheDirectory.file) && this.bytes == cacheDirectory.bytes) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final File file = this.file;
        int hashCode;
        if (file != null) {
            hashCode = file.hashCode();
        }
        else {
            hashCode = 0;
        }
        final long bytes = this.bytes;
        // Folds the 64-bit count into 32 bits by XOR of its halves, as Long.hashCode does; for
        // example, 0x100000005 gives 1 ^ 5 = 4. That result is combined with the file's hash using
        // the usual 31 multiplier.
        return 31 * hashCode + (int)(bytes ^ bytes >>> 32);
    }

    @Override
    public String toString() {
        final StringBuilder sb2 = new StringBuilder("CacheDirectory(file=");
        sb2.append(this.file);
        sb2.append(", ");
        sb2.append("bytes=");
        sb2.append(this.bytes);
        sb2.append(")");
        return sb2.toString();
    }
}
