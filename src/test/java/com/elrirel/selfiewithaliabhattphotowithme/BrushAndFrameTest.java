/*
 * Tests the editor's brush and frame tools on a grey photo. The main frame layout is drawn into
 * bitmaps and compared pixel by pixel before and after touch strokes, list taps and the OK button.
 * Tests share the editor and canvas fields, which openBrush or the frame test sets up first.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BrushAndFrameTest {

    private SUSWHTE_EditImageActivity editor;
    private View canvas;

    /**
     * Opens the brush tool and idles so its list is filled before any tap.
     */
    private void openBrush() throws Exception {
        editor = Screens.openEditor(Color.GRAY);
        canvas = editor.findViewById(R.id.layout_main_frame);
        editor.findViewById(R.id.btnmagic).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * A horizontal stroke at height y from x = 20 to x = 250, moving in 10 px steps.
     */
    private void stroke(int y) {
        Screens.touch(canvas, MotionEvent.ACTION_DOWN, 20, y);
        for (int x = 30; x <= 250; x += 10) {
            Screens.touch(canvas, MotionEvent.ACTION_MOVE, x, y);
        }
        Screens.touch(canvas, MotionEvent.ACTION_UP, 250, y);
    }

    /**
     * Presses and releases at the middle of the list's child at that position, in the list's own
     * coordinates.
     */
    private void tapItem(int list, int position) {
        ViewGroup listView = editor.findViewById(list);
        View item = listView.getChildAt(position);
        float x = (item.getLeft() + item.getRight()) / 2f, y = item.getHeight() / 2f;
        Screens.touch(listView, MotionEvent.ACTION_DOWN, x, y);
        Screens.touch(listView, MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void strokeDrawsTheBrushAlongItsPathOnly() throws Exception {
        openBrush();
        Bitmap before = Screens.draw(canvas);
        stroke(100);
        Bitmap after = Screens.draw(canvas);
        for (int y = 0; y < after.getHeight(); y++) {
            for (int x = 0; x < after.getWidth(); x++) {
                if (after.getPixel(x, y) != before.getPixel(x, y)) {
                    // Changed pixels must stay within 13 px above or below the stroke and within
                    // 12 px beyond its ends at 20 and 250.
                    assertTrue(x + "," + y, Math.abs(y - 100) <= 13 && x >= 8 && x <= 262);
                }
            }
        }
        // With no brush chosen, strokes are drawn in red.
        assertEquals(Color.RED, after.getPixel(30, 100));
        assertEquals(Color.RED, after.getPixel(230, 100));
    }

    @Test
    public void brushTappedInTheListDrawsTheNextStrokes() throws Exception {
        openBrush();
        stroke(100);
        // List item 1 is the green brush. The stroke already drawn stays red.
        tapItem(R.id.listview, 1);
        stroke(200);
        Bitmap shot = Screens.draw(canvas);
        assertEquals(Color.RED, shot.getPixel(100, 100));
        assertEquals(Color.GREEN, shot.getPixel(100, 200));
    }

    @Test
    public void okClearsTheStrokes() throws Exception {
        openBrush();
        Bitmap before = Screens.draw(canvas);
        stroke(100);
        stroke(200);
        editor.findViewById(R.id.ok).performClick();
        // After OK the canvas matches the drawing taken before any stroke.
        assertTrue(Screens.draw(canvas).sameAs(before));
    }

    @Test
    public void frameBarShowsATappedFrameOverThePhotoThenHides() throws Exception {
        editor = Screens.openEditor(Color.GRAY);
        canvas = editor.findViewById(R.id.layout_main_frame);
        View bar = editor.findViewById(R.id.linear1);
        View frameButton = editor.findViewById(R.id.btnframe);
        frameButton.performClick();
        assertEquals(View.VISIBLE, bar.getVisibility());
        ShadowLooper.idleMainLooper();
        tapItem(R.id.listviewframe, 1);
        Bitmap shot = Screens.draw(canvas);
        // Frame item 1 paints magenta near the left edge, while the middle keeps the grey photo to
        // within 8 in green.
        assertEquals(Color.MAGENTA, shot.getPixel(5, 160));
        assertEquals(Color.green(Color.GRAY), Color.green(shot.getPixel(160, 160)), 8);
        // A second press on the frame button hides the bar again.
        frameButton.performClick();
        assertEquals(View.GONE, bar.getVisibility());
    }
}
