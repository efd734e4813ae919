// Stand-in for ja.burhanrashid52.photoeditor.SaveSettings of the PhotoEditor library (not served by
// the registry): how PhotoEditor.saveAsFile writes the picture.
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;

public class SaveSettings {
    final boolean clearViewsEnabled;
    final boolean transparencyEnabled;
    final Bitmap.CompressFormat compressFormat;
    final int compressQuality;

    SaveSettings(Builder builder) {
        this.clearViewsEnabled = builder.clearViewsEnabled;
        this.transparencyEnabled = builder.transparencyEnabled;
        this.compressFormat = builder.compressFormat;
        this.compressQuality = builder.compressQuality;
    }

    public static class Builder {
        boolean clearViewsEnabled = true;
        boolean transparencyEnabled = true;
        Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.PNG;
        int compressQuality = 100;

        public Builder setClearViewsEnabled(boolean clearViewsEnabled) {
            this.clearViewsEnabled = clearViewsEnabled;
            return this;
        }

        public Builder setTransparencyEnabled(boolean transparencyEnabled) {
            this.transparencyEnabled = transparencyEnabled;
            return this;
        }

        public Builder setCompressFormat(Bitmap.CompressFormat compressFormat) {
            this.compressFormat = compressFormat;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            this.compressQuality = compressQuality;
            return this;
        }

        public SaveSettings build() {
            return new SaveSettings(this);
        }
    }
}
