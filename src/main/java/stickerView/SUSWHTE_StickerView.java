/*
 * Draws one bitmap through a transform matrix and turns touches into moving it or, in edit mode,
 * into scaling and turning it from its bottom-right handle. Taps on the top-left and top-right
 * handles, and taps on the sticker while not in edit mode, are passed to an OperationListener. The
 * matrix is the shared state. centre() sets it once a bitmap and a non-zero size are both known.
 * onDraw, touchedPart and scaleAndRotate read the sticker's corners from it. onTouchEvent picks a
 * mode on ACTION_DOWN and applies that mode on each ACTION_MOVE until release or cancel. The frame
 * and the handles are drawn, and the handles answer touches, only while inEdit is true.
 */
package stickerView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

@SuppressLint("ClickableViewAccessibility")
public class SUSWHTE_StickerView extends View {

    /**
     * Gesture modes: touchedPart picks one on ACTION_DOWN and it is kept for the rest of that
     * gesture.
     */
    private static final int NONE = 0, MOVE = 1, SCALE_ROTATE = 2, DELETE = 3, TOP = 4;

    private Bitmap bitmap;
    private final Matrix matrix = new Matrix();
    /**
     * FILTER_BITMAP_FLAG smooths sampling once the matrix scales or rotates the bitmap.
     */
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Radius of a drawn handle in pixels. The touch radius is twice this value.
     */
    private final float handleRadius;
    private boolean inEdit;
    /**
     * Stops centre() from running again, so a later size change does not undo the user's moves.
     * Cleared only when a new bitmap is set.
     */
    private boolean centred;
    private int mode = NONE;
    /**
     * Position of the previous consumed event, used as the baseline for MOVE deltas.
     */
    private float lastX, lastY;
    private OperationListener operationListener;

    /**
     * onEdit fires on a press inside the sticker while it is not in edit mode. onDeleteClick and
     * onTop fire on release after a press on the top-left or top-right handle. The view never
     * changes inEdit itself.
     */
    public interface OperationListener {
        void onDeleteClick();

        void onEdit(SUSWHTE_StickerView stickerView);

        void onTop(SUSWHTE_StickerView stickerView);
    }

    public SUSWHTE_StickerView(Context context) {
        super(context);
        // dp to pixels: at density 2 the handle radius is 24 px and the frame stroke is 4 px.
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        framePaint.setColor(Color.GRAY);
    }

    /**
     * Clearing centred makes the new bitmap fit afresh. If the view has no size yet, centre()
     * returns early and onSizeChanged fits it later.
     */
    public void SetStickerBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        centred = false;
        centre();
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(OperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centre();
    }

    private void centre() {
        // Both sizes must be known because the scale divides by them. A view width of 0 would also
        // give a scale of 0.
        if (centred || bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // Fits the bitmap inside the view and never enlarges it. For example, a 400x300 view with
        // an 800x400 bitmap gives min(1, min(0.5, 0.75)) = 0.5, and the translate is ((400-400)/2,
        // (300-200)/2) = (0, 50).
        float scale = Math.min(1f, Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight()));
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
        centred = true;
    }

    // top-left (delete), top-right (top), bottom-right (scale and rotate), bottom-left, as x, y pairs
    private float[] corners() {
        // Corners in bitmap coordinates are mapped in place to view coordinates. Callers must
        // first make sure bitmap is not null.
        float[] p = {0, 0, bitmap.getWidth(), 0, bitmap.getWidth(), bitmap.getHeight(), 0, bitmap.getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (!inEdit) {
            return;
        }
        float[] p = corners();
        // i takes the values 0, 2, 4 and 6. The % 8 wraps the last edge back to the first corner,
        // so i=6 draws from (p[6],p[7]) to (p[0],p[1]).
        for (int i = 0; i < 8; i += 2) {
            canvas.drawLine(p[i], p[i + 1], p[(i + 2) % 8], p[(i + 3) % 8], framePaint);
        }
        // Only three corners get handles, and the bottom-left corner has none.
        drawHandle(canvas, p[0], p[1], Color.RED);
        drawHandle(canvas, p[2], p[3], Color.BLUE);
        drawHandle(canvas, p[4], p[5], Color.GREEN);
    }

    private void drawHandle(Canvas canvas, float x, float y, int color) {
        handlePaint.setColor(color);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
    }

    /**
     * The handles are tested in the order delete, top, scale, so on a small sticker whose handle
     * circles overlap the first match wins. Otherwise the touch is mapped back into bitmap
     * coordinates, which tests it against the rotated rectangle.
     */
    private int touchedPart(float x, float y) {
        if (bitmap == null) {
            return NONE;
        }
        float[] p = corners();
        if (inEdit && near(p[0], p[1], x, y)) {
            return DELETE;
        }
        if (inEdit && near(p[2], p[3], x, y)) {
            return TOP;
        }
        if (inEdit && near(p[4], p[5], x, y)) {
            return SCALE_ROTATE;
        }
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        float[] q = {x, y};
        inverse.mapPoints(q);
        return q[0] >= 0 && q[1] >= 0 && q[0] <= bitmap.getWidth() && q[1] <= bitmap.getHeight() ? MOVE : NONE;
    }

    private boolean near(float px, float py, float x, float y) {
        // For example, with a 24 px radius any touch within 48 px of the corner counts.
        return Math.hypot(x - px, y - py) <= 2 * handleRadius;
    }

    // turns and scales the sticker about its centre so that its bottom-right corner follows the finger
    private void scaleAndRotate(float x, float y) {
        float[] p = corners();
        // The midpoint of the top-left to bottom-right diagonal is the sticker's centre under any
        // scale or rotation the matrix holds.
        float cx = (p[0] + p[4]) / 2, cy = (p[1] + p[5]) / 2;
        double fingerDistance = Math.hypot(x - cx, y - cy);
        // A finger this close to the centre would give a scale near zero and an unstable angle, so
        // the move is ignored.
        if (fingerDistance < handleRadius) {
            return;
        }
        // Ratio of the finger's distance to the corner's distance from the centre. A corner 100 px
        // out with the finger 150 px out gives 1.5.
        float scale = (float) (fingerDistance / Math.hypot(p[4] - cx, p[5] - cy));
        // Difference between the finger's angle and the corner's angle. A corner at 0° and a
        // finger at 90° give a 90° turn, so together with the scale the corner lands on the
        // finger.
        float degrees = (float) Math.toDegrees(Math.atan2(y - cy, x - cx) - Math.atan2(p[5] - cy, p[4] - cx));
        // Both operations pivot on (cx, cy), so the centre stays in place.
        matrix.postScale(scale, scale, cx, cy);
        matrix.postRotate(degrees, cx, cy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mode = touchedPart(x, y);
                if (mode == NONE) {
                    // Not consuming ACTION_DOWN declines the gesture, so this view receives none
                    // of its later events.
                    return false;
                }
                // The same gesture still drags, because mode stays MOVE after the listener is
                // told.
                if (mode == MOVE && !inEdit && operationListener != null) {
                    operationListener.onEdit(this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // Delta from the previous event. lastX and lastY are also set on ACTION_DOWN,
                    // so the first move starts from the press point.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == SCALE_ROTATE) {
                    scaleAndRotate(x, y);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                // Fires on release wherever the finger has moved since the press.
                if (mode == DELETE && operationListener != null) {
                    operationListener.onDeleteClick();
                } else if (mode == TOP && operationListener != null) {
                    operationListener.onTop(this);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        // Recorded after handling, so the next ACTION_MOVE measures from this event.
        lastX = x;
        lastY = y;
        return true;
    }
}
