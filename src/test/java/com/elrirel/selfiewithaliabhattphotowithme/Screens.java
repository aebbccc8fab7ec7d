package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import stickerView.SUSWHTE_StickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the tests of several screens share: opening the editor, handing a screen's result back, touching, drawing. */
final class Screens {

    private Screens() {
    }

    /** The camera path on a phone with its storage mounted: a photo of one colour in temp.jpg, then the editor. */
    static SUSWHTE_EditImageActivity openEditor(int color) throws IOException {
        // With storage mounted and no selected Uri, the editor reads temp.jpg, which is the camera
        // path.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(color);
        try (OutputStream out = new FileOutputStream(Environment.getExternalStorageDirectory() + "/temp.jpg")) {
            // Quality 100 keeps the single colour close after JPEG.
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // Cleared because it is static and may still hold a gallery pick from an earlier test.
        SUSWHTE_Util.selectedImageUri = null;
        return Robolectric.buildActivity(SUSWHTE_EditImageActivity.class).setup().get();
    }

    /** Opens the screen that caller started for a result. */
    static <T extends Activity> T opened(Activity caller, Class<T> screen) {
        // Peeking leaves the intent queued, so returnResult can still take it.
        Intent started = shadowOf(caller).peekNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** Hands the finished screen's result to the activity that started it for that result. */
    static void returnResult(Activity caller, Activity finished) {
        // Takes the request that opened left queued, so call opened first.
        ShadowActivity.IntentForResult started = shadowOf(caller).getNextStartedActivityForResult();
        ShadowActivity shadow = shadowOf(finished);
        shadowOf(caller).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    /** Hands the finished screen's result to the editor; its canvas must then hold one new sticker, returned. */
    static View stickerAdded(Activity editor, Activity finished, ViewGroup canvas, int before) {
        returnResult(editor, finished);
        ShadowLooper.idleMainLooper();
        // Exactly one new child, appended at index `before`.
        assertEquals(before + 1, canvas.getChildCount());
        View sticker = canvas.getChildAt(before);
        assertTrue(sticker instanceof SUSWHTE_StickerView);
        return sticker;
    }

    /** The phone's media provider: a scanned file keeps its file:// Uri; a delete finds no row. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Bundle call(String method, String path, Bundle extras) {
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
            return out;
        }
        /**
         * No rows at all: queries find nothing and deletes remove nothing.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    static void mediaStore() {
        // Registered under MediaStore.AUTHORITY, so the app's media requests reach this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single-pointer event with no meta keys held.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static Bitmap draw(View view) {
        // The view must already be laid out. A zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Whether some pixel of the bitmap is that colour, give or take a few steps per channel. */
    static boolean shows(Bitmap bitmap, int color) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                int p = bitmap.getPixel(x, y);
                // Matches when the three channel differences add up to under 12. For example,
                // (250, 3, 0) against pure red gives 8.
                if (Math.abs(Color.red(p) - Color.red(color)) + Math.abs(Color.green(p) - Color.green(color))
                        + Math.abs(Color.blue(p) - Color.blue(color)) < 12) {
                    return true;
                }
            }
        }
        return false;
    }
}
