/*
 * Robolectric tests with native graphics of stickers on the editor canvas. pick opens the sticker
 * screen, taps one list item, hands the result back to the editor, and returns the newest canvas
 * child. The tests then drag or tap on the canvas and check pixels on screen and in the saved
 * file, along with the static current view of the editor. The last test shows that leaving the
 * sticker screen without a pick adds nothing, even when a bitmap is already waiting in
 * SUSWHTE_Util.bmpsticker.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stickerView.SUSWHTE_StickerView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerTest {

    /**
     * The colours the tests expect at (160, 160) for the stickers at list positions 0 and 1.
     */
    private static final int ORANGE = 0xffff8000, PURPLE = 0xff8000ff;

    /**
     * Both fields are set by openEditor, which must run before any other helper.
     */
    private SUSWHTE_EditImageActivity editor;
    private ViewGroup canvas;

    private void openEditor() throws Exception {
        editor = Screens.openEditor(Color.GRAY);
        canvas = editor.findViewById(R.id.layout_main_frame);
    }

    private SUSWHTE_StickerActivity openStickers() {
        editor.findViewById(R.id.btnsticker).performClick();
        SUSWHTE_StickerActivity stickers = Screens.opened(editor, SUSWHTE_StickerActivity.class);
        ShadowLooper.idleMainLooper();
        return stickers;
    }

    /**
     * The screen must finish on the tap; after the result is handed back, the new sticker is the
     * last child of the canvas.
     */
    private SUSWHTE_StickerView pick(int position) {
        SUSWHTE_StickerActivity stickers = openStickers();
        ((RecyclerView) stickers.findViewById(R.id.recycler_viewsticker)).getChildAt(position).performClick();
        assertTrue(stickers.isFinishing());
        Screens.returnResult(editor, stickers);
        ShadowLooper.idleMainLooper();
        return (SUSWHTE_StickerView) canvas.getChildAt(canvas.getChildCount() - 1);
    }

    /**
     * Down, then moves halfway and the full way, then up, all at height y, so the sticker moves by
     * dx.
     */
    private void drag(float x, float y, float dx) {
        Screens.touch(canvas, MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(canvas, MotionEvent.ACTION_MOVE, x + dx / 2, y);
        Screens.touch(canvas, MotionEvent.ACTION_MOVE, x + dx, y);
        Screens.touch(canvas, MotionEvent.ACTION_UP, x + dx, y);
    }

    @Test
    public void pickedStickerLiesOnTheCanvasAndInTheSavedPicture() throws Exception {
        openEditor();
        pick(1);
        Bitmap shot = Screens.draw(canvas);
        // On screen the sticker's middle is purple and the point near its corner is red.
        assertEquals(PURPLE, shot.getPixel(160, 160));
        assertEquals(Color.RED, shot.getPixel(118, 118));
        editor.findViewById(R.id.btnnext2).performClick();
        // The static file field holds the path written by done. The saved picture keeps the purple
        // but not the red at (118, 118).
        Bitmap saved = BitmapFactory.decodeFile(SUSWHTE_EditImageActivity.file.getPath());
        assertEquals(PURPLE, saved.getPixel(160, 160));
        assertNotEquals(Color.RED, saved.getPixel(118, 118));
    }

    @Test
    public void dragMovesTheSticker() throws Exception {
        openEditor();
        pick(1);
        drag(160, 160, 100);
        Bitmap shot = Screens.draw(canvas);
        // A drag of 100 moves the purple from x 160 to x 260.
        assertEquals(PURPLE, shot.getPixel(260, 160));
        assertNotEquals(PURPLE, shot.getPixel(160, 160));
    }

    @Test
    public void deleteHandleRemovesTheSticker() throws Exception {
        openEditor();
        SUSWHTE_StickerView sticker = pick(1);
        // A tap at (120, 120), near the corner where the red shows, removes the sticker from the
        // canvas.
        Screens.touch(canvas, MotionEvent.ACTION_DOWN, 120, 120);
        Screens.touch(canvas, MotionEvent.ACTION_UP, 120, 120);
        assertEquals(-1, canvas.indexOfChild(sticker));
        assertNotEquals(PURPLE, Screens.draw(canvas).getPixel(160, 160));
    }

    @Test
    public void touchingTheFirstOfTwoStickersPutsItInEdit() throws Exception {
        openEditor();
        SUSWHTE_StickerView first = pick(0);
        SUSWHTE_StickerView second = pick(1);
        // The newest sticker becomes SUSWHTE_EditImageActivity.mCurrentView.
        assertSame(second, SUSWHTE_EditImageActivity.mCurrentView);
        // The second sticker is dragged away, which uncovers the first at (160, 160).
        drag(160, 160, 100);
        // A tap on the first sticker makes it the current view; red then shows at (118, 118) but
        // not at (222, 118).
        Screens.touch(canvas, MotionEvent.ACTION_DOWN, 160, 160);
        Screens.touch(canvas, MotionEvent.ACTION_UP, 160, 160);
        assertSame(first, SUSWHTE_EditImageActivity.mCurrentView);
        Bitmap shot = Screens.draw(canvas);
        assertEquals(ORANGE, shot.getPixel(160, 160));
        assertEquals(Color.RED, shot.getPixel(118, 118));
        assertNotEquals(Color.RED, shot.getPixel(222, 118));
    }

    @Test
    public void stickerScreensBackReturnsWithoutASticker() throws Exception {
        openEditor();
        // A bitmap is set in advance, so the test proves a result that isn't OK adds no sticker
        // even with a bitmap present.
        SUSWHTE_Util.bmpsticker = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        int views = canvas.getChildCount();
        // The first pass leaves through the back button and the second through system back.
        for (boolean button : new boolean[]{true, false}) {
            SUSWHTE_StickerActivity stickers = openStickers();
            if (button) {
                stickers.findViewById(R.id.btnback).performClick();
            } else {
                stickers.onBackPressed();
            }
            assertTrue(stickers.isFinishing());
            assertNotEquals(Activity.RESULT_OK, shadowOf(stickers).getResultCode());
            Screens.returnResult(editor, stickers);
        }
        // Neither pass added a child to the canvas.
        assertEquals(views, canvas.getChildCount());
    }
}
