// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditor of the PhotoEditor library (not served by
// the registry), with the members EditImage calls. The work is done with android.graphics: brush and
// eraser strokes, texts and emojis are kept on PhotoEditorView's drawing layer (undo and redo move
// them between two lists), a filter is worked out on the bitmap (PhotoFilter), and saveAsFile draws
// everything onto the picture at full size and compresses it to the file.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

public class PhotoEditor {

    public interface OnSaveListener {
        void onSuccess(String imagePath);

        void onFailure(Exception exception);
    }

    public static class Builder {
        final Context context;
        final PhotoEditorView photoEditorView;
        boolean pinchTextScalable = true;

        public Builder(Context context, PhotoEditorView photoEditorView) {
            this.context = context;
            this.photoEditorView = photoEditorView;
        }

        public Builder setPinchTextScalable(boolean pinchTextScalable) {
            this.pinchTextScalable = pinchTextScalable;
            return this;
        }

        public PhotoEditor build() {
            return new PhotoEditor(this);
        }
    }

    private final PhotoEditorView view;
    private OnPhotoEditorListener listener;
    boolean brushDrawingMode;
    private boolean eraser;
    private float brushSize = 25f;
    private int brushColor = Color.BLACK;
    private int opacity = 100;
    private PhotoFilter filter = PhotoFilter.NONE;
    private PhotoEditorView.Item stroke;
    private float lastX;
    private float lastY;

    PhotoEditor(Builder builder) {
        this.view = builder.photoEditorView;
        this.view.editor = this;
    }

    public void setOnPhotoEditorListener(OnPhotoEditorListener listener) {
        this.listener = listener;
    }

    public void setBrushDrawingMode(boolean brushDrawingMode) {
        this.brushDrawingMode = brushDrawingMode;
        this.eraser = false;
    }

    public boolean getBrushDrawableMode() {
        return brushDrawingMode;
    }

    public void setBrushSize(float size) {
        this.brushSize = size;
    }

    public void setBrushColor(int color) {
        this.brushColor = color;
        this.eraser = false;
    }

    /** 0 to 100. */
    public void setOpacity(int opacity) {
        this.opacity = opacity;
        this.eraser = false;
    }

    public void brushEraser() {
        this.brushDrawingMode = true;
        this.eraser = true;
    }

    /**
     * Text and emojis become drawn items at a fixed place on the layer, not child views the user
     * can drag, rotate or pinch as in the library; the builder's pinchTextScalable is never read.
     */
    public void addText(String text, TextStyleBuilder styleBuilder) {
        addTextItem(ViewType.TEXT, text, styleBuilder != null ? styleBuilder.textColor : Color.WHITE);
    }

    public void addEmoji(String emoji) {
        addTextItem(ViewType.EMOJI, emoji, Color.BLACK);
    }

    /** Changes the text that rootView stands for (the one passed to onEditTextChangeListener). */
    public void editText(View rootView, String text, TextStyleBuilder styleBuilder) {
        Object tag = rootView.getTag();
        if (!(tag instanceof PhotoEditorView.Item) || text == null) return;
        PhotoEditorView.Item item = (PhotoEditorView.Item) tag;
        item.text = text;
        if (styleBuilder != null) item.paint.setColor(styleBuilder.textColor);
        view.drawingLayer.invalidate();
    }

    public void setFilterEffect(PhotoFilter photoFilter) {
        this.filter = photoFilter != null ? photoFilter : PhotoFilter.NONE;
        Bitmap base = view.source.baseBitmap();
        if (base == null) return;
        view.source.applyingFilter = true;
        try {
            view.source.setImageBitmap(filter.apply(base));
        } finally {
            view.source.applyingFilter = false;
        }
        view.drawingLayer.invalidate();
    }

    public boolean undo() {
        if (view.items.isEmpty()) return false;
        PhotoEditorView.Item item = view.items.remove(view.items.size() - 1);
        view.redoItems.add(item);
        view.drawingLayer.invalidate();
        if (listener != null) listener.onRemoveViewListener(item.type, view.items.size());
        return !view.items.isEmpty();
    }

    public boolean redo() {
        if (view.redoItems.isEmpty()) return false;
        PhotoEditorView.Item item = view.redoItems.remove(view.redoItems.size() - 1);
        view.items.add(item);
        view.drawingLayer.invalidate();
        if (listener != null) listener.onAddViewListener(item.type, view.items.size());
        return !view.redoItems.isEmpty();
    }

    public void clearAllViews() {
        view.items.clear();
        view.redoItems.clear();
        view.drawingLayer.invalidate();
    }

    public boolean isCacheEmpty() {
        return view.items.isEmpty() && view.redoItems.isEmpty();
    }

    /**
     * This stub saves on the calling thread and calls onSaveListener before it returns, while the
     * library saves in the background and reports afterwards; any exception here, a null
     * saveSettings included, goes to onFailure.
     */
    public void saveAsFile(String imagePath, SaveSettings saveSettings, OnSaveListener onSaveListener) {
        try {
            Bitmap picture = view.source.currentBitmap();
            if (picture == null) throw new IllegalStateException("No picture to save");
            Bitmap out = picture.copy(Bitmap.Config.ARGB_8888, true);
            Canvas canvas = new Canvas(out);
            if (!saveSettings.transparencyEnabled) canvas.drawColor(Color.WHITE, android.graphics.PorterDuff.Mode.DST_OVER);
            PhotoEditorView.drawItems(canvas, view.items);
            try (OutputStream stream = new FileOutputStream(imagePath)) {
                out.compress(saveSettings.compressFormat, saveSettings.compressQuality, stream);
            }
            if (saveSettings.clearViewsEnabled) clearAllViews();
            onSaveListener.onSuccess(imagePath);
        } catch (Exception e) {
            onSaveListener.onFailure(e);
        }
    }

    // The drawing layer's touches

    void startStroke(float x, float y, float scale) {
        Path path = new Path();
        path.moveTo(x, y);
        Paint paint = PhotoEditorView.strokePaint(brushColor, opacity * 255 / 100, brushSize / scale, eraser);
        stroke = new PhotoEditorView.Item(ViewType.BRUSH_DRAWING, path, paint);
        view.items.add(stroke);
        view.redoItems.clear();
        lastX = x;
        lastY = y;
        if (listener != null) listener.onStartViewChangeListener(ViewType.BRUSH_DRAWING);
        view.drawingLayer.invalidate();
    }

    void moveStroke(float x, float y) {
        if (stroke == null) return;
        stroke.path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
        lastX = x;
        lastY = y;
        view.drawingLayer.invalidate();
    }

    void endStroke(float x, float y) {
        if (stroke == null) return;
        stroke.path.lineTo(x, y);
        stroke = null;
        view.drawingLayer.invalidate();
        if (listener != null) {
            listener.onStopViewChangeListener(ViewType.BRUSH_DRAWING);
            listener.onAddViewListener(ViewType.BRUSH_DRAWING, view.items.size());
        }
    }

    void onTextTapped(View layer, PhotoEditorView.Item item) {
        layer.setTag(item);
        if (listener != null) listener.onEditTextChangeListener(layer, item.text, item.paint.getColor());
    }

    private void addTextItem(ViewType type, String text, int color) {
        if (text == null) return;
        Bitmap picture = view.source.currentBitmap();
        int w = picture != null ? picture.getWidth() : Math.max(1, view.getWidth());
        int h = picture != null ? picture.getHeight() : Math.max(1, view.getHeight());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(Math.max(12f, w / 10f));
        PhotoEditorView.Item item = new PhotoEditorView.Item(type, null, paint);
        item.text = text;
        // Each new text goes a line lower than the last, so they don't cover each other.
        int count = 0;
        for (PhotoEditorView.Item added : view.items) if (added.type != ViewType.BRUSH_DRAWING) count++;
        item.x = w / 2f;
        item.y = (h / 2f + count * paint.getTextSize() * 1.2f) % Math.max(1f, h);
        view.items.add(item);
        view.redoItems.clear();
        view.drawingLayer.invalidate();
        if (listener != null) listener.onAddViewListener(type, view.items.size());
    }
}
