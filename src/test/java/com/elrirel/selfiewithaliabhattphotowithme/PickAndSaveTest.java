/*
 * Robolectric tests of the way a photo gets into the editor and how the edited picture is saved
 * and then shown or deleted. pick starts the main screen, taps start and then one dialog button,
 * and returns the intent that main asked to start for a result. Each test then feeds that intent
 * back with receiveResult, and photoIn opens the editor from whatever main started and reads its
 * background bitmap. The later tests open the editor through Screens, press done, and check the
 * PNG file, the toast and the SaveImage screen.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import CustomView.SUSWHTE_HorizontalListView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickAndSaveTest {

    /**
     * Set only by pick, so a test must call pick before it hands any result back to main.
     */
    private SUSWHTE_MainActivity main;

    /** Start, then the dialog's button; gives the pick the main screen asked for. */
    private Intent pick(int button) {
        // Storage is marked mounted before the activity is built.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        main = Robolectric.buildActivity(SUSWHTE_MainActivity.class).setup().get();
        main.findViewById(R.id.start).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // Peeking and then clearing empties the queue, so the next getNextStartedActivity returns
        // only what the result itself starts.
        Intent asked = shadowOf(main).peekNextStartedActivityForResult().intent;
        shadowOf(main).clearNextStartedActivities();
        return asked;
    }

    /**
     * Casts assume the background is an ImageView holding a BitmapDrawable; any other drawable
     * throws ClassCastException.
     */
    private static Bitmap photoIn(Intent editor) {
        SUSWHTE_EditImageActivity opened = Robolectric.buildActivity(SUSWHTE_EditImageActivity.class, editor).setup().get();
        return ((BitmapDrawable) ((ImageView) opened.findViewById(R.id.img_main_background)).getDrawable()).getBitmap();
    }

    /**
     * Red on the left, blue from width / 2 to the right edge; for 300 by 200, blue starts at x
     * 150.
     */
    private static Bitmap halves(int width, int height) {
        Bitmap photo = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Paint blue = new Paint();
        blue.setColor(Color.BLUE);
        new Canvas(photo).drawRect(width / 2f, 0, width, height, blue);
        return photo;
    }

    /**
     * Each channel may differ by up to 12 because JPEG compression shifts colours; alpha is not
     * compared.
     */
    private static void assertColor(int expected, int actual) {
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void cameraPhotoTurnedByExifOpensUpright() throws IOException {
        // Registers the fake media provider under MediaStore.AUTHORITY; its call returns a file
        // Uri for the given path.
        Screens.mediaStore();
        Intent camera = pick(R.id.btncamera1);
        // The editor's photo is read from the path of the EXTRA_OUTPUT Uri, so the test writes its
        // JPEG there.
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (OutputStream out = new FileOutputStream(path)) {
            halves(300, 200).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        ExifInterface exif = new ExifInterface(path);
        // ROTATE_90 means the photo should be turned 90 degrees clockwise: the 300 by 200 picture
        // becomes 200 by 300, its red left half moves to the top and its blue half to the bottom,
        // so (100, 20) reads red and (100, 280) reads blue.
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();

        // The data intent is null, since the camera path reads the file written above.
        shadowOf(main).receiveResult(camera, Activity.RESULT_OK, null);
        Bitmap shown = photoIn(shadowOf(main).getNextStartedActivity());
        assertEquals(200, shown.getWidth());
        assertEquals(300, shown.getHeight());
        assertColor(Color.RED, shown.getPixel(100, 20));
        assertColor(Color.BLUE, shown.getPixel(100, 280));
    }

    @Test
    public void galleryPhotoOpensScaledToScreenAndCancelledPickOpensNothing() {
        Intent gallery = pick(R.id.btngellary);
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // A cancelled pick starts no editor.
        shadowOf(main).receiveResult(gallery, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(main).getNextStartedActivity());

        Uri picked = Uri.parse("content://media/external/images/media/7");
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        halves(1200, 900).compress(Bitmap.CompressFormat.JPEG, 95, jpeg);
        // The supplier makes a fresh stream on each call, so the image can be opened more than
        // once.
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Bitmap shown = photoIn(shadowOf(main).getNextStartedActivity());
        // The width is scaled to the screen's heightPixels, and the height keeps the 1200 by 900
        // ratio of 4:3 to within one pixel; if heightPixels were 800, the height would be 600.
        assertEquals(main.getResources().getDisplayMetrics().heightPixels, shown.getWidth());
        assertEquals(shown.getWidth() * 3 / 4f, shown.getHeight(), 1);
        // Red near the left edge and blue near the right show the picture was neither turned nor
        // mirrored.
        assertColor(Color.RED, shown.getPixel(10, 10));
        assertColor(Color.BLUE, shown.getPixel(shown.getWidth() - 10, 10));
    }

    @Test
    public void galleryPickThatIsNoPictureClosesTheEditor() {
        Intent gallery = pick(R.id.btngellary);
        Uri picked = Uri.parse("content://media/external/images/media/8");
        shadowOf(main.getContentResolver()).registerInputStreamSupplier(picked,
                () -> new ByteArrayInputStream("not a picture".getBytes()));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertTrue(Robolectric.buildActivity(SUSWHTE_EditImageActivity.class, editor).setup().get().isFinishing());
    }

    @Test
    public void photoFollowsDragThenPinchAndTurn() throws IOException {
        View photo = Screens.openEditor(Color.RED).findViewById(R.id.img_main_background);
        // A one-finger drag by (+30, -10) sets the translation to exactly that offset.
        Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        Screens.touch(photo, MotionEvent.ACTION_MOVE, 130, 90);
        Screens.touch(photo, MotionEvent.ACTION_UP, 130, 90);
        assertEquals(30, photo.getTranslationX(), 0.01);
        assertEquals(-10, photo.getTranslationY(), 0.01);

        // The first finger stays at (100, 100). The second lands 100 pixels to its right and then
        // moves 200 pixels below it, so the distance doubles (scale 2) and the angle goes from 0
        // to 90 degrees.
        Screens.touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        // The pointer index 1 is shifted into the index bits of the action, so the event reports
        // the second finger going down.
        fingers(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 100);
        fingers(photo, MotionEvent.ACTION_MOVE, 100, 300);
        assertEquals(2, photo.getScaleX(), 0.01);
        assertEquals(2, photo.getScaleY(), 0.01);
        assertEquals(90, photo.getRotation(), 0.01);
    }

    /** A two-finger event: the first finger stays at (100, 100), the second is at (x, y). */
    private static void fingers(View view, int action, float x, float y) {
        MotionEvent.PointerProperties[] ids = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] at = new MotionEvent.PointerCoords[2];
        for (int i = 0; i < 2; i++) {
            ids[i] = new MotionEvent.PointerProperties();
            ids[i].id = i;
            ids[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            at[i] = new MotionEvent.PointerCoords();
            at[i].x = i == 0 ? 100 : x;
            at[i].y = i == 0 ? 100 : y;
        }
        long now = SystemClock.uptimeMillis();
        // Two pointers with metaState, buttonState, deviceId, edgeFlags, source and flags all 0,
        // and x and y precision 1.
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to the pool after it has been dispatched.
        event.recycle();
    }

    @Test
    public void doneSavesCanvasWithItsFrameAsPngThatSaveImageShows() throws IOException {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(Color.RED);
        editor.findViewById(R.id.btnframe).performClick();
        ShadowLooper.idleMainLooper();
        SUSWHTE_HorizontalListView frames = editor.findViewById(R.id.listviewframe);
        // Taps the first frame in the list; idling lets the list fill first and the choice apply
        // afterwards.
        frames.performItemClick(frames.getChildAt(0), 0, 0);
        ShadowLooper.idleMainLooper();
        editor.findViewById(R.id.btnnext2).performClick();

        // The save screen gets the file path in the "path" extra; the file lies in a folder named
        // after the app in external storage.
        Intent save = shadowOf(editor).getNextStartedActivity();
        File saved = new File(save.getStringExtra("path"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)),
                saved.getParentFile());
        BitmapFactory.Options png = new BitmapFactory.Options();
        Bitmap picture = BitmapFactory.decodeFile(saved.getPath(), png);
        assertEquals("image/png", png.outMimeType);
        // The picture has the width of the squre view and is square.
        assertEquals(editor.findViewById(R.id.squre).getWidth(), picture.getWidth());
        assertEquals(picture.getWidth(), picture.getHeight());
        // The test expects the first frame to colour the corner yellow, while the centre keeps the
        // red photo.
        assertColor(Color.YELLOW, picture.getPixel(5, 5));
        assertColor(Color.RED, picture.getPixel(picture.getWidth() / 2, picture.getHeight() / 2));

        SUSWHTE_SaveImage shown = Robolectric.buildActivity(SUSWHTE_SaveImage.class, save).setup().get();
        // SaveImage shows exactly the decoded pixels of the saved file.
        assertTrue(picture.sameAs(((BitmapDrawable) ((ImageView) shown.findViewById(R.id.saveimage)).getDrawable()).getBitmap()));
    }

    @Test
    public void doneThatCannotWriteThePictureSaysSoAndOpensNoSaveScreen() throws IOException {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(Color.RED);
        // A plain file takes the folder's name, so the folder can't be made and the save fails.
        assertTrue(new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name)).createNewFile());
        editor.findViewById(R.id.btnnext2).performClick();
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Image not saved..!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveImageDeletesOnlyOnYesAndBackOffersRating() throws IOException {
        File picture = new File(Environment.getExternalStorageDirectory(), "Image-1.png");
        try (OutputStream out = new FileOutputStream(picture)) {
            halves(40, 40).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SUSWHTE_SaveImage screen = Robolectric.buildActivity(SUSWHTE_SaveImage.class,
                new Intent().putExtra("path", picture.getPath())).setup().get();

        View delete = screen.findViewById(R.id.delete1);
        // "No" comes first; the existence check at the top of the next pass proves the file was
        // kept. "Yes" then deletes it.
        for (int answer : new int[]{R.id.btnno, R.id.btnyes}) {
            assertTrue(picture.exists());
            delete.performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(answer).performClick();
        }
        assertFalse(picture.exists());
        // After deleting, the screen returns to the main screen.
        assertEquals(SUSWHTE_MainActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // Back on this screen shows a rating dialog; its button opens the store page built from
        // the package name.
        screen.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog rate = ShadowDialog.getLatestDialog();
        assertTrue(rate.isShowing());
        rate.findViewById(R.id.btn_rate).performClick();
        assertEquals(Uri.parse("market://details?id=" + screen.getPackageName()),
                shadowOf(screen).getNextStartedActivity().getData());
    }
}
