/*
 * Result callback that does nothing on true. On false it marks the editor's view model image as
 * ready, finds a downloads directory path, and opens BrowseRawFragment at that path with the
 * arguments 2 and null through the editor's support fragment manager.
 */
package app.gallery;

import android.os.Environment;

import com.gallenor.EditImage;

import app.ui.browseraw.BrowseRawFragment;

import androidx.fragment.app.FragmentManager;

import java.io.File;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class DownloadDirectoryCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {
    public final DownloadDirectoryState state;

    @Override
    public Unit invoke(Boolean obj) {
        // The Boolean is unboxed here, so a null result throws NullPointerException.
        if (!obj) {
            EditImage.getViewModel(state.owner).imageReady = true;
            EditImage owner = state.owner;
            Intrinsics.checkNotNullParameter(owner, "$this$downloadDirectory");
            File file;
            try {
                // The public downloads folder is tried first; if that call throws, the
                // app-specific downloads folder is used instead.
                file = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } catch (Throwable unused) {
                file = owner.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            }
            String str;
            // Falls back to the state's fallbackPath when neither lookup gave a directory, for
            // example when getExternalFilesDir returns null because shared storage is unavailable.
            if (file == null || (str = file.getAbsolutePath()) == null) {
                str = state.fallbackPath;
            }
            BrowseRawFragment.Companion companion = BrowseRawFragment.Companion;
            FragmentManager supportFragmentManager = owner.getSupportFragmentManager();
            Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "supportFragmentManager");
            companion.callBrowseRaw(supportFragmentManager, str, 2, null);
        }
        return Unit.INSTANCE;
    }

    public DownloadDirectoryCallback(DownloadDirectoryState downloadDirectoryState) {
        super(1);
        this.state = downloadDirectoryState;
    }
}
