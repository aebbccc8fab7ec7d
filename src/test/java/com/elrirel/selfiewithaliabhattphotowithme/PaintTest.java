/*
 * Robolectric tests with native graphics that drive the paint screen by taps and made-up touch
 * events, then render its drawing view into a bitmap and check single pixels. pick opens a colour
 * dialog from a given button and taps one swatch, stroke draws a level line, and paint builds the
 * screen on its own. The first test opens the screen from the editor instead, so that Screens can
 * hand the finished drawing back as a sticker.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PaintTest {

    /**
     * Idling after each click lets the dialog show and then close. The first child of the dialog's
     * custom frame holds the swatches in order. The same index then reads the default_rainbow
     * array, so callers compare pixels against the palette value for that swatch.
     */
    private static int pick(SUSWHTE_PaintDraw paint, int button, int swatch) {
        paint.findViewById(button).performClick();
        ShadowLooper.idleMainLooper();
        ViewGroup custom = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom);
        ((ViewGroup) custom.getChildAt(0)).getChildAt(swatch).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        return paint.getResources().getIntArray(R.array.default_rainbow)[swatch];
    }

    /**
     * The line runs from x 50 through 150 to 250 at height y, so pixel (150, y) lies on it, while
     * y + 50 stays clear of it in these tests.
     */
    private static View stroke(SUSWHTE_PaintDraw paint, int y) {
        View drawing = paint.findViewById(R.id.main_drawing_view);
        Screens.touch(drawing, MotionEvent.ACTION_DOWN, 50, y);
        Screens.touch(drawing, MotionEvent.ACTION_MOVE, 150, y);
        Screens.touch(drawing, MotionEvent.ACTION_UP, 250, y);
        return drawing;
    }

    /**
     * Built without an editor, so nothing receives this screen's result.
     */
    private static SUSWHTE_PaintDraw paint() {
        return Robolectric.buildActivity(SUSWHTE_PaintDraw.class).setup().get();
    }

    @Test
    public void strokeInPickedColourBecomesEditorSticker() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(Color.GRAY);
        ViewGroup frame = editor.findViewById(R.id.layout_main_frame);
        int before = frame.getChildCount();
        editor.findViewById(R.id.btndrawpaint).performClick();
        SUSWHTE_PaintDraw paint = Screens.opened(editor, SUSWHTE_PaintDraw.class);
        int red = pick(paint, R.id.main_color_iv, 2);
        View drawing = stroke(paint, 100);
        Bitmap drawn = Screens.draw(drawing);
        // The stroke at y 100 passes through (150, 100); 50 pixels below it, the untouched canvas
        // reads white.
        assertEquals(red, drawn.getPixel(150, 100));
        assertEquals(Color.WHITE, drawn.getPixel(150, 150));

        // Finishing with this button sends the drawing back; stickerAdded needs exactly one new
        // canvas child after the result arrives.
        paint.findViewById(R.id.btnnext3).performClick();
        View sticker = Screens.stickerAdded(editor, paint, frame, before);
        // SUSWHTE_Util.bmpsticker is shared static state, and here it carries the whole drawing
        // view, so its width matches that view.
        assertEquals(drawing.getWidth(), SUSWHTE_Util.bmpsticker.getWidth());
        assertTrue(Screens.shows(Screens.draw(sticker), red));
    }

    @Test
    public void undoRemovesLastStrokeAndRedoBringsItBack() {
        SUSWHTE_PaintDraw paint = paint();
        int red = pick(paint, R.id.main_color_iv, 2);
        stroke(paint, 50);
        int blue = pick(paint, R.id.main_color_iv, 6);
        View drawing = stroke(paint, 100);
        assertEquals(red, Screens.draw(drawing).getPixel(150, 50));
        assertEquals(blue, Screens.draw(drawing).getPixel(150, 100));

        // Undo removes only the later stroke at y 100, and the earlier stroke at y 50 keeps its
        // colour.
        paint.findViewById(R.id.main_undo_iv).performClick();
        assertEquals(Color.WHITE, Screens.draw(drawing).getPixel(150, 100));
        assertEquals(red, Screens.draw(drawing).getPixel(150, 50));
        paint.findViewById(R.id.main_redo_iv).performClick();
        assertEquals(blue, Screens.draw(drawing).getPixel(150, 100));
    }

    @Test
    public void fillSetsBackgroundAndPictureReplacesIt() {
        SUSWHTE_PaintDraw paint = paint();
        View drawing = stroke(paint, 100);
        int green = pick(paint, R.id.main_fill_iv, 9);
        // The fill colour shows at (150, 150), off the stroke.
        assertEquals(green, Screens.draw(drawing).getPixel(150, 150));
        // The stroke was drawn before any colour was picked and reads black, so a fill changes
        // only the background and leaves strokes as they were.
        assertEquals(Color.BLACK, Screens.draw(drawing).getPixel(150, 100));

        // This button opens the panel lin, which holds the recycler of background pictures.
        paint.findViewById(R.id.main_color_bg).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, paint.findViewById(R.id.lin).getVisibility());
        ((RecyclerView) paint.findViewById(R.id.recyclerbg)).findViewHolderForAdapterPosition(3).itemView.performClick();
        // The corner pixel of drawable p3 is the colour expected at (150, 150) once it becomes the
        // background, with the black stroke still drawn over it.
        int picture = BitmapFactory.decodeResource(paint.getResources(), R.drawable.p3).getPixel(0, 0);
        assertEquals(picture, Screens.draw(drawing).getPixel(150, 150));
        assertEquals(Color.BLACK, Screens.draw(drawing).getPixel(150, 100));
    }
}
