package app.gallery;

import com.gallenor.EditImage;

/**
 * What DownloadDirectoryCallback needs to open the raw browser for the image editor: the editor,
 * and the path to start at when no Downloads folder can be found.
 */
public final class DownloadDirectoryState {
    public final EditImage owner;
    public final String fallbackPath;

    public DownloadDirectoryState(EditImage owner, String fallbackPath) {
        this.owner = owner;
        this.fallbackPath = fallbackPath;
    }
}
