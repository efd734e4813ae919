package app.gallery;

import android.os.Environment;

import com.gallenor.EditImage;

import app.ui.browseraw.BrowseRawFragment;

import i0.p.a.y;

import java.io.File;

import m0.m.b.l;

import m0.m.c.i;

/**
 * Acts only when given false. It marks the image ready and opens the raw browser on a Downloads
 * folder.
 */
public final class DownloadDirectoryCallback extends i implements l<Boolean, m0.h> {
    public final DownloadDirectoryState state;

    @Override
    public Object g(Object obj) {
        if (!(Boolean) obj) {
            EditImage.getViewModel(state.owner).imageReady = true;
            EditImage owner = state.owner;
            m0.m.c.h.e(owner, "$this$downloadDirectory");
            File file;
            try {
                // If the public Downloads folder throws, the app's own external Downloads folder
                // is used.
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } catch (Throwable unused) {
                file = owner.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
            String str;
            // getExternalFilesDir returns null when shared storage is unavailable; then
            // fallbackPath is used.
            if (file == null || (str = file.getAbsolutePath()) == null) {
                str = state.fallbackPath;
            }
            BrowseRawFragment.Companion companion = BrowseRawFragment.Companion;
            y supportFragmentManager = owner.getSupportFragmentManager();
            m0.m.c.h.d(supportFragmentManager, "supportFragmentManager");
            companion.callBrowseRaw(supportFragmentManager, str, 2, null);
        }
        return m0.h.a;
    }

    public DownloadDirectoryCallback(DownloadDirectoryState downloadDirectoryState) {
        super(1);
        this.state = downloadDirectoryState;
    }
}
