/*
 * Supplies the block size, in bytes, of the external storage file system as a lazily computed
 * value: the first read of blockSize runs the shared reader once through StatFs, and later reads
 * reuse that result.
 */
package app.gallery.model;

import android.os.Environment;
import android.os.StatFs;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.io.File;

public final class BlockSize {

    public static final Lazy blockSize = LazyKt.lazy(BlockSize.BlockSizeReader.INSTANCE);

    // Reads the block size of the external storage, falling back to 4096.
    public static final class BlockSizeReader extends Lambda<Integer> implements Function0<Integer> {

        public static final BlockSize.BlockSizeReader INSTANCE = new BlockSize.BlockSizeReader();

        @Override
        public Integer invoke() {
            short fallback = 4096;

            int size;
            try {
                File storageDir = Environment.getExternalStorageDirectory();
                Intrinsics.checkNotNullExpressionValue(storageDir, "Environment.getExternalStorageDirectory()");
                String path = storageDir.getAbsolutePath();
                size = (int)(new StatFs(path).getBlockSizeLong());
            } catch (Throwable e) {
                // Any throwable from the storage lookup or from StatFs ends here, so the caller
                // always gets a number.
                size = fallback;
            }

            return size;
        }

        public BlockSizeReader() {
            // Arity 0 matches the no-argument invoke of Function0.
            super(0);
        }
    }
}
