/*
 * Factory and tuning helper for GPUImage filters. createFilterForType maps each FilterType to a
 * newly built filter, presetting a tone curve or loading a lookup image where the filter needs
 * data up front. FilterAdjuster checks a filter's class once when built and stores a lambda that
 * maps a percent onto that filter's own parameter range, so one slider value can drive many
 * different filters. Callers build the filter, wrap it in an adjuster, check canAdjust, then call
 * adjust as the value changes.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import java.io.IOException;
import java.io.InputStream;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageBulgeDistortionFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBalanceFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageEmbossFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageExposureFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFalseColorFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHighlightShadowFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageKuwaharaFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMonochromeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePixelationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImagePosterizeFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBDilationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSharpenFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSwirlFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToneCurveFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageToonFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageWhiteBalanceFilter;

public class SUSWHTE_GPUImageFilterTools {

    /**
     * Every constant has a case in createFilterForType; adding a constant without a case makes the
     * factory throw.
     */
    public enum FilterType {
        BRIGHTNESS, CONTRAST, SATURATION, HUE, SHARPEN, WHITE_BALANCE, HIGHLIGHT_SHADOW, VIGNETTE, SEPIA, PIXELATION,
        GRAYSCALE, GAMMA, POSTERIZE, EMBOSS, RGB, MONOCHROME, TONE_CURVE, LOOKUP_AMATORKA, GAUSSIAN_BLUR, DILATION,
        KUWAHARA, RGB_DILATION, TOON, BULGE_DISTORTION, EXPOSURE, SWIRL, FALSE_COLOR, COLOR_BALANCE, LEVELS_FILTER_MIN
    }

    /**
     * The context is used only to open the lookup asset.
     */
    public static GPUImageFilter createFilterForType(Context context, FilterType type) {
        switch (type) {
            case BRIGHTNESS:
                return new GPUImageBrightnessFilter();
            case CONTRAST:
                return new GPUImageContrastFilter();
            case SATURATION:
                return new GPUImageSaturationFilter();
            case HUE:
                return new GPUImageHueFilter();
            case SHARPEN:
                return new GPUImageSharpenFilter();
            case WHITE_BALANCE:
                return new GPUImageWhiteBalanceFilter();
            case HIGHLIGHT_SHADOW:
                return new GPUImageHighlightShadowFilter();
            case VIGNETTE:
                return new GPUImageVignetteFilter();
            case SEPIA:
                return new GPUImageSepiaToneFilter();
            case PIXELATION:
                return new GPUImagePixelationFilter();
            case GRAYSCALE:
                return new GPUImageGrayscaleFilter();
            case GAMMA:
                return new GPUImageGammaFilter();
            case POSTERIZE:
                return new GPUImagePosterizeFilter();
            case EMBOSS:
                return new GPUImageEmbossFilter();
            case RGB:
                return new GPUImageRGBFilter();
            case MONOCHROME:
                return new GPUImageMonochromeFilter();
            case TONE_CURVE:
                // Four control points form an S curve: the ends stay fixed, 0.25 drops to 0.15 and
                // 0.75 rises to 0.85, darkening shadows and lifting highlights.
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                toneCurve.setRgbCompositeControlPoints(new PointF[]{
                        new PointF(0f, 0f), new PointF(0.25f, 0.15f), new PointF(0.75f, 0.85f), new PointF(1f, 1f)});
                return toneCurve;
            case LOOKUP_AMATORKA:
                GPUImageLookupFilter lookup = new GPUImageLookupFilter();
                // try-with-resources closes the asset stream; if it can't be read, the error is
                // logged and the filter is returned without a lookup bitmap.
                try (InputStream is = context.getAssets().open("lookup_amatorka.png")) {
                    lookup.setBitmap(BitmapFactory.decodeStream(is));
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return lookup;
            case GAUSSIAN_BLUR:
                return new GPUImageGaussianBlurFilter();
            case DILATION:
                return new GPUImageDilationFilter();
            case KUWAHARA:
                return new GPUImageKuwaharaFilter();
            case RGB_DILATION:
                return new GPUImageRGBDilationFilter();
            case TOON:
                return new GPUImageToonFilter();
            case BULGE_DISTORTION:
                return new GPUImageBulgeDistortionFilter();
            case EXPOSURE:
                return new GPUImageExposureFilter();
            case SWIRL:
                return new GPUImageSwirlFilter();
            case FALSE_COLOR:
                return new GPUImageFalseColorFilter();
            case COLOR_BALANCE:
                return new GPUImageColorBalanceFilter();
            case LEVELS_FILTER_MIN:
                return new GPUImageLevelsFilter();
            default:
                throw new IllegalStateException("No filter of that type!");
        }
    }

    /**
     * Hides each filter's own setter and range behind one adjust(percent) call chosen when the
     * adjuster is built.
     */
    public static class FilterAdjuster {

        private interface Adjuster {
            void adjust(int percent);
        }

        /**
         * Stays null when the filter's class matched none of the checks below; canAdjust reports
         * that case.
         */
        private Adjuster adjuster;

        /**
         * Checks run in order and the first instanceof match wins, so a subclass of a listed
         * filter takes that filter's branch and range.
         */
        public FilterAdjuster(final GPUImageFilter filter) {
            if (filter instanceof GPUImageBrightnessFilter) {
                // Brightness from -1 to 1; e.g. 0 gives -1, 50 gives 0 and 100 gives 1.
                adjuster = p -> ((GPUImageBrightnessFilter) filter).setBrightness(range(p, -1f, 1f));
            } else if (filter instanceof GPUImageContrastFilter) {
                adjuster = p -> ((GPUImageContrastFilter) filter).setContrast(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageSaturationFilter) {
                adjuster = p -> ((GPUImageSaturationFilter) filter).setSaturation(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageHueFilter) {
                // Hue in degrees; e.g. 25 gives 90.
                adjuster = p -> ((GPUImageHueFilter) filter).setHue(range(p, 0f, 360f));
            } else if (filter instanceof GPUImageSharpenFilter) {
                adjuster = p -> ((GPUImageSharpenFilter) filter).setSharpness(range(p, -4f, 4f));
            } else if (filter instanceof GPUImageWhiteBalanceFilter) {
                // White balance temperature from 2000 to 8000; e.g. 50 gives 5000.
                adjuster = p -> ((GPUImageWhiteBalanceFilter) filter).setTemperature(range(p, 2000f, 8000f));
            } else if (filter instanceof GPUImageHighlightShadowFilter) {
                // Only the shadows setting is driven; highlights are left as the filter has them.
                adjuster = p -> ((GPUImageHighlightShadowFilter) filter).setShadows(range(p, 0f, 1f));
            } else if (filter instanceof GPUImageVignetteFilter) {
                adjuster = p -> ((GPUImageVignetteFilter) filter).setVignetteStart(range(p, 0f, 1f));
            } else if (filter instanceof GPUImageSepiaToneFilter) {
                adjuster = p -> ((GPUImageSepiaToneFilter) filter).setIntensity(range(p, 0f, 2f));
            } else if (filter instanceof GPUImagePixelationFilter) {
                // Pixel size from 1 to 100; e.g. 50 gives 50.5.
                adjuster = p -> ((GPUImagePixelationFilter) filter).setPixel(range(p, 1f, 100f));
            } else if (filter instanceof GPUImageGammaFilter) {
                adjuster = p -> ((GPUImageGammaFilter) filter).setGamma(range(p, 0f, 3f));
            } else if (filter instanceof GPUImagePosterizeFilter) {
                // The cast truncates toward zero; e.g. 50 gives 25.5, so 25 color levels.
                adjuster = p -> ((GPUImagePosterizeFilter) filter).setColorLevels((int) range(p, 1f, 50f));
            } else if (filter instanceof GPUImageEmbossFilter) {
                adjuster = p -> ((GPUImageEmbossFilter) filter).setIntensity(range(p, 0f, 4f));
            } else if (filter instanceof GPUImageRGBFilter) {
                // Only the red channel is driven.
                adjuster = p -> ((GPUImageRGBFilter) filter).setRed(range(p, 0f, 1f));
            } else if (filter instanceof GPUImageMonochromeFilter) {
                adjuster = p -> ((GPUImageMonochromeFilter) filter).setIntensity(range(p, 0f, 1f));
            } else if (filter instanceof GPUImageGaussianBlurFilter) {
                adjuster = p -> ((GPUImageGaussianBlurFilter) filter).setBlurSize(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageExposureFilter) {
                adjuster = p -> ((GPUImageExposureFilter) filter).setExposure(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageSwirlFilter) {
                adjuster = p -> ((GPUImageSwirlFilter) filter).setAngle(range(p, 0f, 2f));
            } else if (filter instanceof GPUImageBulgeDistortionFilter) {
                adjuster = p -> ((GPUImageBulgeDistortionFilter) filter).setScale(range(p, 0f, 1f));
            } else if (filter instanceof GPUImageColorBalanceFilter) {
                // Only the first midtone component moves; the other two are set to 0 on every
                // call.
                adjuster = p -> ((GPUImageColorBalanceFilter) filter).setMidtones(new float[]{range(p, 0f, 1f), 0f, 0f});
            } else if (filter instanceof GPUImageLevelsFilter) {
                // Only the lower level moves, from 0 to 0.5; the other two arguments are fixed at
                // 1.
                adjuster = p -> ((GPUImageLevelsFilter) filter).setMin(range(p, 0f, 0.5f), 1f, 1f);
            }
        }

        public boolean canAdjust() {
            return adjuster != null;
        }

        /**
         * Does nothing for a filter without an adjuster, so calling it before checking canAdjust
         * is harmless.
         */
        public void adjust(int percent) {
            if (adjuster != null) {
                adjuster.adjust(percent);
            }
        }

        private static float range(int percent, float start, float end) {
            // Linear mapping where 0 gives start and 100 gives end; e.g. 25 over 0 to 2 gives 0.5.
            // Values outside 0 to 100 land beyond the ends.
            return start + (end - start) * percent / 100f;
        }
    }
}
