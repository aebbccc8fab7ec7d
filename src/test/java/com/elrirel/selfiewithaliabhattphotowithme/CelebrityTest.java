/*
 * Tests choosing a celebrity picture, either one bundled in the app's assets or one listed by the
 * online tab and downloaded from a local HTTP server. CelebrityServer serves files from a
 * temporary folder on the port named in the app's server_url string. AsyncTasks go to a paused
 * executor, so tests choose when background work runs by calling background.runAll() and then
 * idling the main looper. Every test starts from an editor with a green photo and the celebrity
 * screen open. A chosen picture must then appear on the editor's canvas and follow a drag.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import celebrityserver.CelebrityServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CelebrityTest {

    @Rule
    public TemporaryFolder pictures = new TemporaryFolder();
    /**
     * Holds submitted tasks until runAll is called.
     */
    private final PausedExecutorService background = new PausedExecutorService();
    private HttpServer server;
    private SUSWHTE_EditImageActivity editor;
    private SUSWHTE_CelebrityActivity celebrities;
    private String serverUrl;

    @Before
    public void openCelebrities() throws IOException {
        // The executor is swapped in before any screen starts a task. The static picture and path
        // are reset so state from an earlier test does not carry over.
        ShadowPausedAsyncTask.overrideExecutor(background);
        SUSWHTE_Util.bmppic = null;
        SUSWHTE_Main_tab_activity.online_path = null;
        editor = Screens.openEditor(Color.GREEN);
        editor.findViewById(R.id.btncelebrity).performClick();
        celebrities = Screens.opened(editor, SUSWHTE_CelebrityActivity.class);
        serverUrl = editor.getString(R.string.server_url);
    }

    @After
    public void stopServer() {
        // Only some tests start a server.
        if (server != null) {
            server.stop(0);
        }
        background.shutdown();
    }

    @Test
    public void pictureFromTheAppLiesOnTheCanvasAndMoves() throws IOException {
        // The third asset in the Celebrity folder matches list position 2. Its top-left pixel
        // colour is used to find it on the canvas.
        String third = celebrities.getAssets().list("Celebrity")[2];
        int color = BitmapFactory.decodeStream(celebrities.getAssets().open("Celebrity/" + third)).getPixel(0, 0);
        ShadowLooper.idleMainLooper();
        RecyclerView list = celebrities.findViewById(R.id.recycler_view);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertLiesOnCanvasAndMoves(color);
    }

    @Test
    public void tabListsServerPicturesAndATappedOneIsDownloadedOntoTheCanvas() throws IOException {
        // Ten pictures, where only number 2 is blue.
        serve(10);
        SUSWHTE_fragment0_aliya aliya = openAliyaTab();
        List<String> urls = new ArrayList<>();
        for (SUSWHTE_Model_online picture : ((SUSWHTE_GridViewAdapter) aliya.gv.getAdapter()).thumb) {
            urls.add(picture.getStrpath());
        }
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 10; i++) {
            // Replaces the script name in the server URL with the picture path, with two-digit
            // numbering. For example, i = 3 gives aliya/Aliya03.webp.
            expected.add(serverUrl.replace("getvideostatusfortest.php", String.format("aliya/Aliya%02d.webp", i)));
        }
        assertEquals(expected, urls);

        // A dialog appears once the list loads. Cancel must close it and leave the tab open.
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.cancel).performClick();
        assertFalse(ad.isShowing());
        Activity tab = aliya.getActivity();
        // Position 1 is Aliya02, the blue picture.
        aliya.gv.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(tab).getResultCode());
        assertTrue(tab.isFinishing());

        Screens.returnResult(celebrities, tab);
        // With the download still queued, the celebrity screen must stay open.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(celebrities.isFinishing());
        // Running the queued download saves the file under the app's folder on external storage.
        // Idling then delivers the picture to the screen.
        background.runAll();
        ShadowLooper.idleMainLooper();
        assertTrue(new File(Environment.getExternalStorageDirectory(),
                celebrities.getString(R.string.appname) + "/Aliya02.webp").isFile());
        assertLiesOnCanvasAndMoves(Color.BLUE);
    }

    @Test
    public void withTheServerDownTheTabShowsNoList() {
        SUSWHTE_fragment0_aliya aliya = openAliyaTab();
        assertNull(aliya.gv.getAdapter());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(aliya.getActivity().isFinishing());
    }

    @Test
    public void adDialogOkOpensTheCelebrityList() throws IOException {
        serve(2);
        SUSWHTE_fragment0_aliya aliya = openAliyaTab();
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.ok).performClick();
        assertFalse(ad.isShowing());
        assertEquals(SUSWHTE_CelebrityActivity.class.getName(),
                shadowOf(aliya.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void tabsClosedBeforeTheServerAnswersShowNothing() throws IOException {
        // Serves an empty root with no picture folder.
        server = CelebrityServer.start(Uri.parse(serverUrl).getPort(), pictures.getRoot());
        celebrities.findViewById(R.id.btn_online).performClick();
        // Builds the tab screen from the intent that the celebrity screen started for a result.
        // The offscreen limit of 10 makes the pager create all 11 fragments.
        ActivityController<SUSWHTE_Main_tab_activity> tabs = Robolectric.buildActivity(SUSWHTE_Main_tab_activity.class,
                shadowOf(celebrities).peekNextStartedActivityForResult().intent).setup();
        ((ViewPager) tabs.get().findViewById(R.id.viewpager)).setOffscreenPageLimit(10);
        assertEquals(11, tabs.get().getSupportFragmentManager().getFragments().size());
        background.runAll();
        // The activity is destroyed after the background work but before its main-thread results
        // are delivered, so those late results must show no dialog.
        tabs.destroy();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private void serve(int count) throws IOException {
        File folder = pictures.newFolder("aliya");
        for (int i = 1; i <= count; i++) {
            // 40x60 pictures compressed as WEBP at quality 100.
            Bitmap picture = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
            picture.eraseColor(i == 2 ? Color.BLUE : Color.RED);
            try (OutputStream out = new FileOutputStream(new File(folder, String.format("Aliya%02d.webp", i)))) {
                picture.compress(Bitmap.CompressFormat.WEBP, 100, out);
            }
        }
        server = CelebrityServer.start(Uri.parse(serverUrl).getPort(), pictures.getRoot());
    }

    private SUSWHTE_fragment0_aliya openAliyaTab() {
        celebrities.findViewById(R.id.btn_online).performClick();
        // The background run and idle let the list request finish. Fragment 0 is the first tab.
        SUSWHTE_Main_tab_activity tab = Screens.opened(celebrities, SUSWHTE_Main_tab_activity.class);
        background.runAll();
        ShadowLooper.idleMainLooper();
        return (SUSWHTE_fragment0_aliya) tab.getSupportFragmentManager().getFragments().get(0);
    }

    private void assertLiesOnCanvasAndMoves(int color) {
        assertTrue(celebrities.isFinishing());
        Screens.returnResult(editor, celebrities);
        ShadowLooper.idleMainLooper();
        View pic = editor.findViewById(R.id.celebratypic);
        int[] at = new int[2];
        // The picture view's position in the window, matching the coordinates of the decor-view
        // drawing in pixel().
        pic.getLocationInWindow(at);
        assertNear(color, pixel(at[0] + 5, at[1] + 5));

        Screens.touch(pic, MotionEvent.ACTION_DOWN, 10, 10);
        // A drag by (60, 40). Afterwards the old spot shows the green photo, and the picture sits
        // 60 px right and 40 px down.
        Screens.touch(pic, MotionEvent.ACTION_MOVE, 70, 50);
        Screens.touch(pic, MotionEvent.ACTION_UP, 70, 50);
        ShadowLooper.idleMainLooper();
        assertNear(Color.GREEN, pixel(at[0] + 5, at[1] + 5));
        assertNear(color, pixel(at[0] + 65, at[1] + 45));
    }

    private int pixel(int x, int y) {
        // Draws the whole window, so the coordinates are window coordinates.
        return Screens.draw(editor.getWindow().getDecorView()).getPixel(x, y);
    }

    private static void assertNear(int expected, int actual) {
        // Sum of the red, green and blue differences. Below 40 counts as the same colour, which
        // leaves room for compression and scaling.
        int off = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(String.format("#%08x is not #%08x", actual, expected), off < 40);
    }
}
