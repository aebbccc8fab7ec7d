/*
 * Freehand finger drawing view that keeps each stroke as a Path paired by index with the Paint it
 * was drawn with, and supports undo and redo. A touch-down starts a new stroke with the current
 * color and width, later moves and the lift extend it with straight segments, and onDraw replays
 * the strokes in order. Undo moves the last pair onto a second pair of lists, redo moves it back,
 * and starting a new stroke empties that redo history.
 */
package CustomView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class SUSWHTE_DrawingView extends View {

    /**
     * paths and paints are parallel lists, so index i of one matches index i of the other; each
     * add and remove in this class touches both together, and undonePaths and undonePaints follow
     * the same rule.
     */
    private final ArrayList<Path> paths = new ArrayList<>();
    private final ArrayList<Paint> paints = new ArrayList<>();
    private final ArrayList<Path> undonePaths = new ArrayList<>();
    private final ArrayList<Paint> undonePaints = new ArrayList<>();
    /**
     * Read only at touch-down, so changing the color or width affects the next stroke and leaves
     * strokes already drawn as they were.
     */
    private int paintColor;
    private int strokeWidth;

    public SUSWHTE_DrawingView(Context context) {
        super(context);
    }

    public SUSWHTE_DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPaintColor(int color) {
        paintColor = color;
    }

    public void setPaintStrokeWidth(int width) {
        strokeWidth = width;
    }

    public void undo() {
        if (!paths.isEmpty()) {
            undonePaths.add(paths.remove(paths.size() - 1));
            undonePaints.add(paints.remove(paints.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            paints.add(undonePaints.remove(undonePaints.size() - 1));
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke gets its own Paint, which is why later color or width changes don't
                // repaint earlier strokes.
                Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeJoin(Paint.Join.ROUND);
                paint.setStrokeCap(Paint.Cap.ROUND);
                paint.setColor(paintColor);
                paint.setStrokeWidth(strokeWidth);
                Path path = new Path();
                path.moveTo(x, y);
                paths.add(path);
                paints.add(paint);
                // Starting a new stroke discards the redo history, clearing both undo lists
                // together to keep them paired.
                undonePaths.clear();
                undonePaints.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Move and up both add a straight line to the newest stroke, so the lift point
                // ends the stroke at the final finger position.
                paths.get(paths.size() - 1).lineTo(x, y);
                break;
            default:
                // Other actions, such as cancel, are not consumed and cause no redraw.
                return false;
        }
        invalidate();
        return true;
    }
}
