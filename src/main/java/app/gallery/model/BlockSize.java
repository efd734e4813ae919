package app.gallery.model;

import android.os.Environment;
import android.os.StatFs;

import m0.Lazy;
import m0.m.b.Function0;
import m0.m.c.Intrinsics;
import m0.m.c.Lambda;

import java.io.File;

public final class BlockSize {

    public static final Lazy blockSize = i0.v.a.a_2.b(BlockSize.BlockSizeReader.INSTANCE);

    // Reads the block size of the external storage, falling back to 4096.
    public static final class BlockSizeReader extends Lambda implements Function0<Integer> {

        public static final BlockSize.BlockSizeReader INSTANCE = new BlockSize.BlockSizeReader();

        @Override
        public Integer a() {
            // Any Throwable, errors included, gives 4096, so a failed read never propagates.
            short fallback = 4096;

            int size;
            try {
                File storageDir = Environment.getExternalStorageDirectory();
                Intrinsics.d(storageDir, "Environment.getExternalStorageDirectory()");
                String path = storageDir.getAbsolutePath();
                // getBlockSizeLong needs API level 18 or later.
                size = (int)(new StatFs(path).getBlockSizeLong());
            } catch (Throwable e) {
                size = fallback;
            }

            return size;
        }

        public BlockSizeReader() {
            super(0);
        }
    }
}
