/*
 * Draws freehand strokes over the edited image in three modes: colour painting, erasing, and a
 * magic brush that stamps a bitmap along the path. TouchStart, TouchMove and TouchUp build a Path;
 * on release the stroke and its Paint are stored as a SUSWHTE_PathModel on the undo stack. onDraw
 * replays that stack and then draws the live stroke. Undo and Redo move the last model between the
 * two stacks, and each new stroke empties the redo stack.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Vector;

import stickerView.SUSWHTE_StickerView;

@SuppressLint({"DrawAllocation", "ClickableViewAccessibility"})
public class SUSWHTE_MyDrawView extends View {

	Path mPath;
	private Paint mPaint;
	private float mX, mY;
	private Vector<SUSWHTE_PathModel> undoPath;
	private Context context;
	private Bitmap bmp;
	private boolean paintFlag;
	private boolean eraseFlag;
	private boolean paintAlphaflag;
	private int paintColor = Color.RED;
	private int color = Color.WHITE;
	private int paintAlpha;
	private boolean magicBrushFlag;
	private float paintPercentSize;
	private float erasePercentSize;
	private Vector<SUSWHTE_PathModel> redoPath;
	private float paintBrushSize;
	private float eraseBrushSize;

	// The magic-brush bitmap comes from the static SUSWHTE_EditImageActivity.drawbit. Both brush
	// widths start at 20 and alpha at 255, fully opaque. The view renders through a software
	// layer.
	public SUSWHTE_MyDrawView(Context c) {
		super(c);
		context = c;
		undoPath = new Vector<>();
		redoPath = new Vector<>();
		mPaint = new Paint();
		bmp = SUSWHTE_EditImageActivity.drawbit;
		paintBrushSize = 20;
		eraseBrushSize = 20;
		paintAlpha = 255;
		setLayerType(View.LAYER_TYPE_SOFTWARE, new Paint());
	}

	// When both modes are on, paint width wins over eraser width, and alpha is applied only after
	// setPaintAlpha has set paintAlphaflag.
	private void TouchStart(float x, float y) {
		Log.d("Toch Start", "Touch Start");

		if (paintFlag) {
			mPaint.setStrokeWidth(paintBrushSize);
		}
        else if (eraseFlag) {
			mPaint.setStrokeWidth(eraseBrushSize);
		}
		if (paintAlphaflag) {
			mPaint.setAlpha(paintAlpha);
		}
		mPath = new Path();
		mPath.moveTo(x, y);
		mX = x;
		mY = y;
	}

	// Stamps bMap along the path, rotated to the path's tangent. The first stamp is at half the
	// bitmap width, and each step adds the width plus densityDpi/160. For example, a 40 px bitmap
	// at 320 dpi gives stamps at 20, 62 and 104 px. A path shorter than half the width gets no
	// stamp.
	private void DrawMagicBrush(Canvas canvas, Path p, Bitmap bMap) {
		Paint paint = new Paint();
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		float halfWidth = bMap.getWidth() / 2;
		float halfHeight = bMap.getHeight() / 2;
		PathMeasure pathMeasure = new PathMeasure(p, false);
		float distance = bMap.getWidth() / 2;
		float[] pos = new float[2];
		float[] tan = new float[2];
		while (distance < pathMeasure.getLength()) {
			pathMeasure.getPosTan(distance, pos, tan);
			float a = (float) (Math.atan2(tan[1], tan[0]) * 180.0d / Math.PI);
			canvas.save();
			canvas.translate(pos[0] - halfWidth, pos[1] - halfHeight);
			canvas.rotate(a, halfWidth, halfHeight);
			canvas.drawBitmap(bMap, 0.0f, 0.0f, paint);
			canvas.restore();
			distance += bMap.getWidth()
					+ (1.0f * (((float) context.getResources()
							.getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));
		}
	}

	// Moves under 4 px on both axes are ignored. Otherwise the previous point becomes the curve's
	// control point and the midpoint becomes its end, which smooths the line.
	private void TouchMove(float x, float y) {
		Log.d("Toch move", "Touch move");
		float dx = Math.abs(x - mX);
		float dy = Math.abs(y - mY);

		if (dx >= 4 || dy >= 4) {
			mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
			mX = x;
			mY = y;
		}
	}

	// Closes the path at the last point and pushes it, with the current mPaint, onto the undo
	// stack.
	private void TouchUp() {
		Log.d("Toch up", "Touch up");

		mPath.lineTo(mX, mY);
		SUSWHTE_PathModel temp = new SUSWHTE_PathModel(mPath, mPaint,
				magicBrushFlag);
		if (magicBrushFlag) {

			temp.setBitmap(bmp);
		}
		undoPath.add(temp);

		redoPath.removeAllElements();

		// mPaint is replaced with a new Paint after the stroke is stored, so later setters act on
		// the new object rather than on the one handed to SUSWHTE_PathModel.
		if( paintFlag )
		{
			startPaint();
		}
		else
		{
			if( !magicBrushFlag )
			{
				if( eraseFlag )
				{
					erasePaint();
				}
			}
		}
		mPath = null;

	}

	private void erasePaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
		mPaint.setColor(Color.TRANSPARENT);
	}

	private void startPaint() {
		mPaint = new Paint();
		mPaint.setAntiAlias(true);
		mPaint.setDither(true);
		mPaint.setColor(color);
		mPaint.setStyle(Paint.Style.STROKE);
		mPaint.setStrokeJoin(Paint.Join.ROUND);
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setShader(null);
		mPaint.setAlpha(paintAlpha);
	}

	// The value is used unchanged as the stroke width; the percent field only keeps it for the
	// getter.
	public void setEraserSizePercentage(float percent) {

		erasePercentSize = percent;
		eraseBrushSize = percent;
	}

	public void setPaintSizePercentage(float percent) {

		paintPercentSize = percent;
		paintBrushSize = percent;
	}

	// Takes the newest undone stroke back; an empty redo stack does nothing.
	public void Redo() {

		if (redoPath.size() > 0) {
			undoPath.add(redoPath.remove(redoPath.size() - 1));

			invalidate();
		}
	}

	public void Undo()
    {
		// Moves the newest stroke to the redo stack so Redo can restore it; an empty stack does
		// nothing.
		if (undoPath.size() > 0)
		{
			redoPath.add(undoPath.remove(undoPath.size() - 1));
			invalidate();
		}
	}

    public float getEraserSizePercentage() {

		return erasePercentSize;
	}

	public float getPaintPercentageSize() {

		return paintPercentSize;
	}

	@Override
	protected void onDraw(Canvas canvas) {

		super.onDraw(canvas);

		Paint tempPaint = new Paint();

		tempPaint.setColor(color);

		// Strokes are replayed in the order they were made, so later strokes, including eraser
		// strokes, act on the ones drawn before them.
		for( int x = 0; x < undoPath.size(); x++ )
		{
			Path tempPath = undoPath.get(x).getPath();
			if( undoPath.get(x).getFlag() )
			{
				DrawMagicBrush(canvas, tempPath, undoPath.get(x).getBitmap());
			}
            else {
				canvas.drawPath(tempPath, undoPath.get(x).getPaint());
			}
		}
		if (mPath == null) {
			return;
		}
		// The live stroke uses mPaint in any paint, erase or alpha mode; the magic brush is
		// previewed only when none of those flags is set.
		if( paintFlag || eraseFlag || paintAlphaflag ) {
			canvas.drawPath(mPath, mPaint);
		}
		else if( magicBrushFlag)
		{
			DrawMagicBrush(canvas, mPath, bmp);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean val = false;

		// Any touch on the canvas takes the selected sticker out of edit mode.
		if( SUSWHTE_EditImageActivity.mCurrentView != null )
		{
			SUSWHTE_EditImageActivity.mCurrentView.setInEdit(false);
		}

		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			TouchStart(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_MOVE:
			TouchMove(x, y);
			invalidate();
			break;
		case MotionEvent.ACTION_UP:

			TouchUp();
			invalidate();
			break;
		default:
			break;
		}

		// Returns true only while a drawing mode is on. A false result on ACTION_DOWN means
		// Android sends no further events of that gesture here, so touches pass through.
		if( paintFlag || eraseFlag || magicBrushFlag || paintAlphaflag )
			val = true;

		return val;
	}

	public void setErase(boolean flag) {

		eraseFlag = flag;
		if (eraseFlag) {
			erasePaint();
		}
	}

	public void setMagicBrush(boolean flag) {

		magicBrushFlag = flag;

		// Only fetches the bitmap if none is held yet; setMagicBrushStyle reloads it every time.
		if (magicBrushFlag && bmp == null) {
			setMagicBrushStyle();
		}

	}

	public void setMagicBrushStyle() {

		bmp = SUSWHTE_EditImageActivity.drawbit;
	}

	public void setPaintColor(int clr)
	{
		color = clr;
		mPaint.setColor(color);
	}

	public void setPainting(boolean flag)
	{
		paintFlag = flag;
		if(paintFlag)
		{
			startPaint();
		}
	}

	public void setSize(float progress) {

		if (eraseFlag) {
			setEraserSizePercentage(progress);
		} else if (paintFlag) {
			setPaintSizePercentage(progress);
		}
	}

	public int getPaintAlpha() {
		return paintAlpha;
	}

	public void setPaintAlpha(int progressAlpha) {

		paintAlphaflag = true;

		// Maps a 0–100 value to 0–255, for example 50 → 0.5 × 255 = 127.5, which rounds to 128.
		paintAlpha = Math.round((float) progressAlpha / 100 * 255);
		mPaint.setAlpha(paintAlpha);
	}

	/**
	 * Sets the Size of Paint
	 *
	 * @param size
	 *            : Paint Size
	 */
	public void setpaintSize(float size) {

		// Setting a size also switches painting mode on.
		paintFlag = true;

		setPaintSizePercentage(size);
	}
	public void clearDrawing()
	{
		// Clears redo too, so cleared strokes cannot be brought back; an empty canvas skips the
		// redraw.
		if (undoPath.size() > 0)
		{
			undoPath.clear();
			redoPath.clear();
			invalidate();
		}
	}
}
