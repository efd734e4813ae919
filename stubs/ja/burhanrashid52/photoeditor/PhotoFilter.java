// Stand-in for ja.burhanrashid52.photoeditor.PhotoFilter of the PhotoEditor library (not served by
// the registry). The library runs these effects on the GPU; here each is worked out on the bitmap
// with android.graphics (a colour matrix, a flip or turn, or a per-pixel pass).
package ja.burhanrashid52.photoeditor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

public enum PhotoFilter {
    NONE, AUTO_FIX, BLACK_WHITE, BRIGHTNESS, CONTRAST, CROSS_PROCESS, DOCUMENTARY, DUE_TONE,
    FILL_LIGHT, FISH_EYE, FLIP_VERTICAL, FLIP_HORIZONTAL, GRAIN, GRAY_SCALE, LOMISH, NEGATIVE,
    POSTERIZE, ROTATE, SATURATE, SEPIA, SHARPEN, TEMPERATURE, TINT, VIGNETTE;

    /** The picture with this effect, as a new bitmap; NONE returns the source itself. */
    Bitmap apply(Bitmap src) {
        switch (this) {
            case NONE:
                return src;
            case FLIP_VERTICAL:
                return transformed(src, 1f, -1f, 0f);
            case FLIP_HORIZONTAL:
                return transformed(src, -1f, 1f, 0f);
            case ROTATE:
                return transformed(src, 1f, 1f, 90f);
            case POSTERIZE:
                return posterize(src);
            case VIGNETTE:
            // FISH_EYE only darkens the edges here, the same as VIGNETTE. The library bends the
            // picture with the platform's fish-eye media effect, and this stub gives no such
            // distortion.
            case FISH_EYE:
                return vignette(src);
            case GRAIN:
                return grain(src);
            default:
                return filtered(src, colorMatrix());
        }
    }

    private ColorMatrix colorMatrix() {
        ColorMatrix m = new ColorMatrix();
        switch (this) {
            case AUTO_FIX:
                return contrast(1.2f, 10f);
            case BLACK_WHITE:
                m.setSaturation(0f);
                m.postConcat(contrast(1.8f, 0f));
                return m;
            case BRIGHTNESS:
                return contrast(1f, 40f);
            case CONTRAST:
            // SHARPEN only raises contrast across the whole picture here. The library runs the
            // platform's sharpen media effect, which works on edges and detail.
            case SHARPEN:
                return contrast(1.5f, 0f);
            case CROSS_PROCESS:
                m.set(new float[]{1.2f, 0, 0, 0, -10, 0, 1.1f, 0, 0, 0, 0, 0, 0.8f, 0, 30, 0, 0, 0, 1, 0});
                return m;
            case DOCUMENTARY:
                m.setSaturation(0.3f);
                return m;
            case DUE_TONE:
                m.set(new float[]{0.6f, 0.3f, 0.1f, 0, 40, 0.2f, 0.3f, 0.1f, 0, 0, 0.3f, 0.3f, 0.4f, 0, 60, 0, 0, 0, 1, 0});
                return m;
            case FILL_LIGHT:
                return contrast(0.9f, 30f);
            case GRAY_SCALE:
                m.setSaturation(0f);
                return m;
            case LOMISH:
                m.setSaturation(1.4f);
                m.postConcat(contrast(1.3f, -10f));
                return m;
            case NEGATIVE:
                m.set(new float[]{-1, 0, 0, 0, 255, 0, -1, 0, 0, 255, 0, 0, -1, 0, 255, 0, 0, 0, 1, 0});
                return m;
            case SATURATE:
                m.setSaturation(2f);
                return m;
            case SEPIA:
                m.set(new float[]{0.393f, 0.769f, 0.189f, 0, 0, 0.349f, 0.686f, 0.168f, 0, 0, 0.272f, 0.534f, 0.131f, 0, 0, 0, 0, 0, 1, 0});
                return m;
            case TEMPERATURE:
                m.setScale(1.15f, 1f, 0.85f, 1f);
                return m;
            case TINT:
                m.setScale(1.1f, 0.9f, 1.1f, 1f);
                return m;
            default:
                return m;
        }
    }

    private static ColorMatrix contrast(float scale, float offset) {
        float t = (1f - scale) * 128f + offset;
        return new ColorMatrix(new float[]{scale, 0, 0, 0, t, 0, scale, 0, 0, t, 0, 0, scale, 0, t, 0, 0, 0, 1, 0});
    }

    private static Bitmap filtered(Bitmap src, ColorMatrix matrix) {
        Bitmap out = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(out).drawBitmap(src, 0f, 0f, paint);
        return out;
    }

    private static Bitmap transformed(Bitmap src, float sx, float sy, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postScale(sx, sy);
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }

    private static Bitmap posterize(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            // four levels a channel
            pixels[i] = (p & 0xFF000000) | (p & 0x00C0C0C0) | ((p & 0x00C0C0C0) >> 2 & 0x00303030);
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static Bitmap grain(Bitmap src) {
        int w = src.getWidth(), h = src.getHeight();
        int[] pixels = new int[w * h];
        src.getPixels(pixels, 0, w, 0, 0, w, h);
        java.util.Random random = new java.util.Random(w * 31L + h);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int n = random.nextInt(41) - 20;
            int r = clamp(((p >> 16) & 0xFF) + n), g = clamp(((p >> 8) & 0xFF) + n), b = clamp((p & 0xFF) + n);
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
        Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    private static int clamp(int v) {
        return v < 0 ? 0 : Math.min(v, 255);
    }

    private static Bitmap vignette(Bitmap src) {
        Bitmap out = src.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth(), h = out.getHeight();
        Paint paint = new Paint();
        paint.setShader(new RadialGradient(w / 2f, h / 2f, Math.max(w, h) * 0.7f,
                new int[]{0x00000000, 0x00000000, 0xB0000000}, new float[]{0f, 0.55f, 1f}, Shader.TileMode.CLAMP));
        new Canvas(out).drawRect(0f, 0f, w, h, paint);
        return out;
    }
}
