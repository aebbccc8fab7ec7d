/*
 * Tests the saved-works grid and its full-screen viewer. Each test writes solid-colour PNGs into a
 * folder named after the app on external storage. It then opens the grid from the main screen's
 * creation button and identifies the shown pictures by the hex colour of their top-left pixel.
 * Share is checked through the chooser intent's wrapped ACTION_SEND stream, and delete through the
 * yes button of a confirmation dialog, the files left on disk and the screen finishing.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyWorkTest {

    private File folder;

    private File picture(String name, int color) throws IOException {
        // Also stores the folder in a field, which the empty-folder test reads afterwards.
        folder = new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(R.string.app_name));
        folder.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static SUSWHTE_Mywork myWork() {
        // Builds the main screen, presses creation, and opens the activity that press started.
        SUSWHTE_MainActivity main = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        main.findViewById(R.id.creation).performClick();
        return open(SUSWHTE_Mywork.class, shadowOf(main).getNextStartedActivity());
    }

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // Confirms the intent targets the expected screen before building it from that intent.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        T opened = Robolectric.buildActivity(screen, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return opened;
    }

    /** The colours of the pictures the grid shows, in its order. */
    private static String shown(SUSWHTE_Mywork screen) {
        GridView grid = screen.findViewById(R.id.gridview);
        StringBuilder colors = new StringBuilder();
        for (int i = 0; i < grid.getChildCount(); i++) {
            ImageView icon = grid.getChildAt(i).findViewById(R.id.imgIcon);
            // An ARGB hex value, so solid red reads as ffff0000.
            colors.append(Integer.toHexString(((BitmapDrawable) icon.getDrawable()).getBitmap().getPixel(0, 0))).append(' ');
        }
        return colors.toString().trim();
    }

    private static Intent shared(Activity screen) {
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send;
    }

    private static void answerYes() {
        // Idles first so the confirmation dialog is showing before its yes button is pressed.
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnyes).performClick();
    }

    @Test
    public void listsPicturesByNameNewestFirstAndTapOpensViewerOnIt() throws IOException {
        picture("Image-1000.png", Color.RED);
        File middle = picture("Image-2000.png", Color.BLUE);
        picture("Image-3000.png", Color.GREEN);
        SUSWHTE_Mywork screen = myWork();
        // Green (Image-3000), blue (Image-2000), then red (Image-1000): descending by name.
        assertEquals("ff00ff00 ff0000ff ffff0000", shown(screen));

        ((GridView) screen.findViewById(R.id.gridview)).getChildAt(1).findViewById(R.id.imgIcon).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(middle.getPath(), viewer.getStringExtra("filepath"));
        SUSWHTE_DisplayImage display = open(SUSWHTE_DisplayImage.class, viewer);
        ViewPager pager = display.findViewById(R.id.pager);
        // The viewer opens on the tapped picture's page, the second one.
        assertEquals(1, pager.getCurrentItem());
        Bitmap page = Screens.draw(pager);
        assertEquals(Color.BLUE, page.getPixel(page.getWidth() / 2, page.getHeight() / 2));
    }

    @Test
    public void gridSharesAndDeletesItsPicture() throws IOException {
        File older = picture("Image-1000.png", Color.RED);
        File newer = picture("Image-2000.png", Color.BLUE);
        Screens.mediaStore();
        SUSWHTE_Mywork screen = myWork();
        GridView grid = screen.findViewById(R.id.gridview);

        // Child 1 is the older red picture, because the grid puts the newest first.
        grid.getChildAt(1).findViewById(R.id.imgShare).performClick();
        assertEquals(Uri.fromFile(older), shared(screen).getParcelableExtra(Intent.EXTRA_STREAM));

        grid.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        answerYes();
        ShadowLooper.idleMainLooper();
        assertFalse(newer.exists());
        assertTrue(older.exists());
        // After a delete the grid finishes and starts itself again, and the new grid holds only
        // the red picture.
        assertTrue(screen.isFinishing());
        assertEquals("ffff0000", shown(open(SUSWHTE_Mywork.class, shadowOf(screen).getNextStartedActivity())));
    }

    @Test
    public void viewerSharesAndDeletesThePictureSwipedTo() throws IOException {
        File first = picture("Image-3000.png", Color.GREEN);
        File second = picture("Image-2000.png", Color.BLUE);
        File third = picture("Image-1000.png", Color.RED);
        SUSWHTE_Mywork screen = myWork();
        ((GridView) screen.findViewById(R.id.gridview)).getChildAt(0).findViewById(R.id.imgIcon).performClick();
        SUSWHTE_DisplayImage display = open(SUSWHTE_DisplayImage.class, shadowOf(screen).getNextStartedActivity());
        ((ViewPager) display.findViewById(R.id.pager)).setCurrentItem(2);

        display.findViewById(R.id.share).performClick();
        assertEquals(Uri.fromFile(third), shared(display).getParcelableExtra(Intent.EXTRA_STREAM));

        display.findViewById(R.id.delete).performClick();
        answerYes();
        assertFalse(third.exists());
        assertTrue(first.exists() && second.exists());
        assertTrue(display.isFinishing());
    }

    @Test
    public void missingOrEmptyFolderGivesEmptyGrid() throws IOException {
        // No picture has been written yet, so the folder may not exist at this point.
        assertEquals("", shown(myWork()));
        // Writing and then deleting a picture leaves an existing but empty folder for the second
        // check.
        picture("Image-1.png", Color.RED).delete();
        assertTrue(folder.isDirectory());
        SUSWHTE_Mywork empty = myWork();
        assertEquals("", shown(empty));
        assertEquals(0, ((GridView) empty.findViewById(R.id.gridview)).getAdapter().getCount());
    }
}
