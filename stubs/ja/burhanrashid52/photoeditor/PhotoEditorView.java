// Stand-in for ja.burhanrashid52.photoeditor.PhotoEditorView of the PhotoEditor library (not served
// by the registry): the picture (getSource()) with a drawing layer on top. What is drawn is kept in
// the picture's own pixel coordinates, so PhotoEditor.saveAsFile can draw it onto the full-size bitmap.
package ja.burhanrashid52.photoeditor;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class PhotoEditorView extends RelativeLayout {

    /** One thing added to the picture: a brush or eraser stroke, a text or an emoji. */
    static final class Item {
        final ViewType type;
        final Path path;
        final Paint paint;
        String text;
        float x;
        float y;

        Item(ViewType type, Path path, Paint paint) {
            this.type = type;
            this.path = path;
            this.paint = paint;
        }

        boolean hit(float px, float py) {
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            bounds.offset((int) x, (int) y);
            bounds.inset(-20, -20);
            return bounds.contains((int) px, (int) py);
        }
    }

    /** The picture. The base bitmap is what the filters start from. */
    static final class SourceImageView extends ImageView {
        Bitmap base;
        boolean applyingFilter;

        SourceImageView(Context context) {
            super(context);
            setScaleType(ScaleType.FIT_CENTER);
            setAdjustViewBounds(true);
        }

        @Override
        public void setImageDrawable(Drawable drawable) {
            super.setImageDrawable(drawable);
            if (!applyingFilter) base = null;
        }

        Bitmap currentBitmap() {
            return toBitmap(getDrawable());
        }

        Bitmap baseBitmap() {
            if (base == null) base = currentBitmap();
            return base;
        }
    }

    /** Draws the items over the picture and turns touches into strokes or text taps. */
    final class DrawingLayer extends View {
        DrawingLayer(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int save = canvas.save();
            canvas.translate(source.getLeft() + source.getPaddingLeft(), source.getTop() + source.getPaddingTop());
            canvas.concat(source.getImageMatrix());
            drawItems(canvas, items);
            canvas.restoreToCount(save);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float[] point = toPicture(event.getX(), event.getY());
            if (editor == null) return false;
            if (editor.brushDrawingMode) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        editor.startStroke(point[0], point[1], pictureScale());
                        return true;
                    case MotionEvent.ACTION_MOVE:
                        editor.moveStroke(point[0], point[1]);
                        return true;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        editor.endStroke(point[0], point[1]);
                        return true;
                    default:
                        return true;
                }
            }
            if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                for (int i = items.size() - 1; i >= 0; i--) {
                    Item item = items.get(i);
                    if (item.type == ViewType.TEXT && item.hit(point[0], point[1])) {
                        editor.onTextTapped(this, item);
                        return true;
                    }
                }
            }
            return event.getActionMasked() == MotionEvent.ACTION_DOWN;
        }
    }

    final SourceImageView source;
    final DrawingLayer drawingLayer;
    /**
     * Added texts and emoji are kept here as items painted by the drawing layer, unlike the
     * library, where each is its own child view that can be dragged, scaled and rotated. Here they
     * stay where they were placed, and the only response a text gives to a touch is the tap
     * handled in onTouchEvent.
     */
    final List<Item> items = new ArrayList<>();
    final List<Item> redoItems = new ArrayList<>();
    PhotoEditor editor;

    public PhotoEditorView(Context context) {
        this(context, null);
    }

    public PhotoEditorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoEditorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        source = new SourceImageView(context);
        LayoutParams sourceParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        sourceParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        addView(source, sourceParams);
        drawingLayer = new DrawingLayer(context);
        addView(drawingLayer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public ImageView getSource() {
        return source;
    }

    /** View coordinates of this layout to the picture's pixel coordinates. */
    float[] toPicture(float x, float y) {
        Matrix inverse = new Matrix();
        source.getImageMatrix().invert(inverse);
        float[] point = {x - source.getLeft() - source.getPaddingLeft(), y - source.getTop() - source.getPaddingTop()};
        inverse.mapPoints(point);
        return point;
    }

    /** How many screen pixels one picture pixel takes. */
    float pictureScale() {
        float[] values = new float[9];
        source.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X] > 0f ? values[Matrix.MSCALE_X] : 1f;
    }

    static void drawItems(Canvas canvas, List<Item> items) {
        // Strokes go on their own layer, so the eraser clears strokes and leaves the picture.
        int layer = canvas.saveLayer(null, null);
        for (Item item : items) {
            if (item.type == ViewType.BRUSH_DRAWING) canvas.drawPath(item.path, item.paint);
        }
        canvas.restoreToCount(layer);
        for (Item item : items) {
            if (item.type != ViewType.BRUSH_DRAWING) canvas.drawText(item.text, item.x, item.y, item.paint);
        }
    }

    static Paint strokePaint(int color, int alpha, float width, boolean eraser) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(width);
        if (eraser) {
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        } else {
            paint.setColor(color);
            paint.setAlpha(alpha);
        }
        return paint;
    }

    static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
