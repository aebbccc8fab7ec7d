/*
 * Robolectric tests with native graphics for the adjust and effects screens opened from the
 * editor. Each test opens the editor on a solid-colour photo and presses buttons. It then reads
 * the GPUImageView's current filter, checking its class and, through reflection, the parameter
 * field that the seek bar drives at its two ends. Effect thumbnails are checked by size and pixel
 * colours. The done and back buttons are checked through the activity result, the bitmap the
 * editor then shows and the static SUSWHTE_Util.bmp.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import jp.co.cyberagent.android.gpuimage.GPUImageView;
import jp.co.cyberagent.android.gpuimage.filter.*;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AdjustEffectsTest {

    /**
     * A solid photo colour. Thumbnail centres are compared with its red channel.
     */
    private static final int PHOTO = Color.rgb(200, 60, 40);

    /**
     * Reads a non-public filter field by name. Some filters keep the value in a float array, so
     * its first element is taken; otherwise the field holds a boxed number.
     */
    private static float param(Object filter, String field) {
        Object value = ReflectionHelpers.getField(filter, field);
        return value instanceof float[] ? ((float[]) value)[0] : ((Number) value).floatValue();
    }

    /**
     * A press and release at x on the bar's vertical middle, so the bar's progress jumps to the
     * tapped position.
     */
    private static void slide(SeekBar bar, float x) {
        Screens.touch(bar, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f);
        Screens.touch(bar, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f);
    }

    private static Bitmap shown(Activity editor) {
        // The editor's background ImageView. The cast assumes it holds a BitmapDrawable.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.img_main_background)).getDrawable()).getBitmap();
    }

    /**
     * x = 0 should give the parameter's low end and x = the bar's width its high end, within 1e-4.
     * The filter's class name is used as the failure message.
     */
    private static void assertSlides(SeekBar bar, Object filter, String field, float atStart, float atEnd) {
        slide(bar, 0);
        assertEquals(filter.getClass().getSimpleName(), atStart, param(filter, field), 1e-4f);
        slide(bar, bar.getWidth());
        assertEquals(filter.getClass().getSimpleName(), atEnd, param(filter, field), 1e-4f);
    }

    @Test
    public void eachAdjustmentSetsItsFilterAndTheBarDrivesItsParameter() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(PHOTO);
        editor.findViewById(R.id.btnadjudtment).performClick();
        SUSWHTE_AdjustImage adjust = Screens.opened(editor, SUSWHTE_AdjustImage.class);
        // Runs posted main-thread work before the filter is read.
        ShadowLooper.idleMainLooper();
        GPUImageView view = adjust.findViewById(R.id.gpuimage);
        SeekBar bar = adjust.findViewById(R.id.adjust_seekbar);
        // Brightness is the filter in place before any button is pressed.
        assertTrue(view.getFilter() instanceof GPUImageBrightnessFilter);
        // Each row holds a button id, the expected filter class, the field the bar drives, and the
        // values at the bar's left and right ends. Brightness comes last, so it is chosen again
        // after the other filters have replaced the first one.
        Object[][] buttons = {
                {R.id.btncontrast, GPUImageContrastFilter.class, "contrast", 0.5f, 2f},
                {R.id.btnsaturation, GPUImageSaturationFilter.class, "saturation", 0f, 2f},
                {R.id.btnsharpen, GPUImageSharpenFilter.class, "sharpness", -4f, 4f},
                {R.id.btnhue, GPUImageHueFilter.class, "hue", 0f, 360f},
                {R.id.btnwhitebalance, GPUImageWhiteBalanceFilter.class, "temperature", 2000f, 8000f},
                {R.id.btnshadows, GPUImageHighlightShadowFilter.class, "shadows", 0f, 1f},
                {R.id.btnvignette, GPUImageVignetteFilter.class, "vignetteStart", 0f, 0.5f},
                {R.id.btnbrightness, GPUImageBrightnessFilter.class, "brightness", -0.5f, 0.5f},
        };
        for (Object[] b : buttons) {
            adjust.findViewById((Integer) b[0]).performClick();
            // assertSame on the classes requires that exact class, not a subclass.
            assertSame(b[1], view.getFilter().getClass());
            assertSlides(bar, view.getFilter(), (String) b[2], (Float) b[3], (Float) b[4]);
        }
    }

    @Test
    public void aNewAdjustmentStartsWhereItsBarStands() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(PHOTO);
        editor.findViewById(R.id.btnadjudtment).performClick();
        SUSWHTE_AdjustImage adjust = Screens.opened(editor, SUSWHTE_AdjustImage.class);
        adjust.findViewById(R.id.btnsaturation).performClick();
        // Checked straight after the choice with no slide, so the new saturation filter reflects
        // the bar as it already stands.
        assertEquals(50, ((SeekBar) adjust.findViewById(R.id.adjust_seekbar)).getProgress());
        assertEquals(1f, param(((GPUImageView) adjust.findViewById(R.id.gpuimage)).getFilter(), "saturation"), 1e-4f);
    }

    @Test
    public void eachEffectHasItsThumbnailSetsItsFilterAndShowsTheBarOnlyIfAdjustable() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(PHOTO);
        editor.findViewById(R.id.btneffect).performClick();
        SUSWHTE_EffectsActivity effects = Screens.opened(editor, SUSWHTE_EffectsActivity.class);
        // SERIAL_EXECUTOR runs tasks one at a time in submission order. Once this empty task
        // finishes, every task queued before it, such as the thumbnail work, has run. The wait is
        // capped at 30 seconds.
        FutureTask<Void> afterThumbnails = new FutureTask<>(() -> null);
        AsyncTask.SERIAL_EXECUTOR.execute(afterThumbnails);
        afterThumbnails.get(30, TimeUnit.SECONDS);
        // Applies any results those tasks posted back to the main thread.
        ShadowLooper.idleMainLooper();
        GPUImageView view = effects.findViewById(R.id.gpuimage);
        SeekBar bar = effects.findViewById(R.id.seek);
        // Each row holds the filter class and, for adjustable effects only, the field and its
        // values at the two ends. Row i belongs to the thumbnail whose id is "e" + (i + 1).
        Object[][] effectList = {
                {GPUImageSepiaToneFilter.class, "intensity", 0f, 2f},
                {GPUImageHueFilter.class, "hue", 0f, 360f},
                {GPUImagePixelationFilter.class, "pixel", 1f, 100f},
                {GPUImageGrayscaleFilter.class},
                {GPUImageGammaFilter.class, "gamma", 0f, 3f},
                {GPUImagePosterizeFilter.class, "colorLevels", 1f, 50f},
                {GPUImageEmbossFilter.class, "intensity", 0f, 4f},
                {GPUImageHighlightShadowFilter.class, "shadows", 0f, 1f},
                {GPUImageRGBFilter.class, "red", 0f, 1f},
                {GPUImageMonochromeFilter.class, "intensity", 0f, 1f},
                {GPUImageWhiteBalanceFilter.class, "temperature", 2000f, 8000f},
                {GPUImageVignetteFilter.class, "vignetteStart", 0f, 1f},
                {GPUImageToneCurveFilter.class},
                {GPUImageLookupFilter.class},
                {GPUImageGaussianBlurFilter.class, "blurSize", 0f, 2f},
                {GPUImageDilationFilter.class},
                {GPUImageKuwaharaFilter.class},
                {GPUImageRGBDilationFilter.class},
                {GPUImageToonFilter.class},
                {GPUImageBulgeDistortionFilter.class, "scale", 0f, 1f},
                {GPUImageExposureFilter.class, "exposure", 0f, 2f},
                {GPUImageSwirlFilter.class, "angle", 0f, 2f},
                {GPUImageFalseColorFilter.class},
                {GPUImageColorBalanceFilter.class, "midtones", 0f, 1f},
                {GPUImageLevelsFilter.class, "min", 0f, 0.5f},
        };
        for (int i = 0; i < effectList.length; i++) {
            Object[] e = effectList[i];
            // Looks up ids by name, e1 through e25.
            ImageView thumb = effects.findViewById(effects.getResources().getIdentifier("e" + (i + 1), "id", effects.getPackageName()));
            Bitmap thumbnail = ((BitmapDrawable) thumb.getBackground()).getBitmap();
            // Each thumbnail is 146 px wide with a white pixel at (1,1). Its centre, (73,73),
            // keeps the photo's red channel of 200 to within 8.
            assertEquals(146, thumbnail.getWidth());
            assertEquals(Color.WHITE, thumbnail.getPixel(1, 1));
            assertEquals(Color.red(PHOTO), Color.red(thumbnail.getPixel(73, 73)), 8);

            thumb.performClick();
            ShadowLooper.idleMainLooper();
            assertSame(e[0], view.getFilter().getClass());
            // The bar must be shown exactly when the row names a parameter.
            assertEquals(e[0].toString(), e.length > 1, bar.isShown());
            if (e.length > 1) {
                assertSlides(bar, view.getFilter(), (String) e[1], (Float) e[2], (Float) e[3]);
            }
        }
    }

    @Test
    public void adjustDoneShowsTheCapturedPictureInTheEditorAndBackKeepsThePhoto() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(PHOTO);
        // Holds the original photo object to compare identities against after each return.
        Bitmap photo = SUSWHTE_Util.bmp;
        editor.findViewById(R.id.btnadjudtment).performClick();
        SUSWHTE_AdjustImage back = Screens.opened(editor, SUSWHTE_AdjustImage.class);
        back.findViewById(R.id.btnbacka).performClick();
        assertTrue(back.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(back).getResultCode());
        // Hands the finished screen's result back to the editor.
        Screens.returnResult(editor, back);
        assertSame(photo, SUSWHTE_Util.bmp);
        assertSame(photo, shown(editor));

        editor.findViewById(R.id.btnadjudtment).performClick();
        SUSWHTE_AdjustImage adjust = Screens.opened(editor, SUSWHTE_AdjustImage.class);
        adjust.findViewById(R.id.btnsaturation).performClick();
        adjust.findViewById(R.id.btndonea).performClick();
        assertDoneShowsCapture(editor, adjust, photo);
    }

    @Test
    public void effectsDoneShowsTheCapturedPictureInTheEditor() throws Exception {
        SUSWHTE_EditImageActivity editor = Screens.openEditor(PHOTO);
        Bitmap photo = SUSWHTE_Util.bmp;
        editor.findViewById(R.id.btneffect).performClick();
        SUSWHTE_EffectsActivity effects = Screens.opened(editor, SUSWHTE_EffectsActivity.class);
        effects.findViewById(R.id.e1).performClick();
        effects.findViewById(R.id.done).performClick();
        assertDoneShowsCapture(editor, effects, photo);
    }

    /**
     * Done must finish with RESULT_OK. The editor must then show a new bitmap object that is also
     * the new SUSWHTE_Util.bmp, yet has the same pixels as the original photo.
     */
    private static void assertDoneShowsCapture(Activity editor, Activity screen, Bitmap photo) {
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        Screens.returnResult(editor, screen);
        assertNotSame(photo, shown(editor));
        assertSame(SUSWHTE_Util.bmp, shown(editor));
        assertTrue(shown(editor).sameAs(photo));
    }
}
