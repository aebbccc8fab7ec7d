/*
 * Shows the photo held in SUSWHTE_Util.bmp in a GPU-rendered preview, lets the user pick one of 25
 * effect tiles, and writes the filtered result back to that static field. onCreate binds the
 * views, starts ThumbnailLoader and gives each tile a listener for one filter type.
 * ThumbnailLoader renders a small bordered preview of each effect off the UI thread and sets these
 * as the tile backgrounds. A tile tap passes a new filter to switchFilterTo, which installs it,
 * builds a FilterAdjuster and resets the slider to 50; from then on the slider listener drives
 * that adjuster. Done captures the rendered preview and finishes with RESULT_OK, while back
 * finishes without setting a result.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SUSWHTE_EffectsActivity extends Activity {
    /**
     * Live preview that renders bitmap through mFilter on the GPU; the done button captures its
     * output as the final image.
     */
    GPUImageView image;
    /**
     * Offscreen renderer used only by ThumbnailLoader; it is created in onPreExecute, so it exists
     * before doInBackground first uses it.
     */
    GPUImage gpuimage;
    RelativeLayout header, rel, rele, footer;
    TextView headertext;
    Button compare;
    /**
     * bitmap is the source photo read from SUSWHTE_Util.bmp in onCreate; ThumbnailLoader scales
     * it, so it must be assigned before the task starts.
     */
    Bitmap bitmap, cachedBitmap;

    /**
     * Tiles e1 to e25: tile N gets thumbnailN as its background and, when clicked, applies the
     * filter type thumbnailN was rendered with, so the two lists must stay in the same order.
     */
    ImageView effectView1, effectView2, effectView3, effectView4, effectView5, effectView6, effectView7, effectView8, effectView9, effectView10, effectView11, effectView12, effectView13, effectView14, effectView15, effectView16, effectView17, effectView18, effectView19, effectView20, effectView21, effectView22, effectView23, effectView24, effectView25, image1;


    /**
     * Strength slider; its progress goes to mFilterAdjuster, and switchFilterTo resets it to 50
     * and hides it when the adjuster cannot tune the filter.
     */
    SeekBar seek;
    ImageButton done;

    /**
     * Filter currently shown in the preview, null until the first tile tap; switchFilterTo
     * compares its class with the new filter's class to decide whether to switch.
     */
    private GPUImageFilter mFilter;
    /**
     * Adjuster wrapping mFilter; it stays null until the first successful switch, which is why the
     * slider listener checks it.
     */
    private SUSWHTE_GPUImageFilterTools.FilterAdjuster mFilterAdjuster;
    Animation bottomUp, bottomDown;
    Typeface ttf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android only accepts requestWindowFeature before setContentView and throws afterwards,
        // so this must stay ahead of the layout call.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.suswhte_activity_effects);

        header = (RelativeLayout) findViewById(R.id.header);
        rel = (RelativeLayout) findViewById(R.id.rel1);
        rele = (RelativeLayout) findViewById(R.id.rele);
        footer = (RelativeLayout) findViewById(R.id.footer);
        // The footer starts hidden here and is made visible again a few steps below, once the
        // preview has its image.
        footer.setVisibility(View.INVISIBLE);
        image = (GPUImageView) findViewById(R.id.gpuimage);
        done = (ImageButton) findViewById(R.id.done);

        seek = (SeekBar) findViewById(R.id.seek);
        // Starts at the midpoint, the same value switchFilterTo sets whenever a new filter is
        // installed.
        seek.setProgress(50);
        headertext = (TextView) findViewById(R.id.headertext);

        image1 = (ImageView) findViewById(R.id.image1);
        effectView1 = (ImageView) findViewById(R.id.e1);
        effectView2 = (ImageView) findViewById(R.id.e2);
        effectView3 = (ImageView) findViewById(R.id.e3);
        effectView4 = (ImageView) findViewById(R.id.e4);
        effectView5 = (ImageView) findViewById(R.id.e5);
        effectView6 = (ImageView) findViewById(R.id.e6);
        effectView7 = (ImageView) findViewById(R.id.e7);
        effectView8 = (ImageView) findViewById(R.id.e8);
        effectView9 = (ImageView) findViewById(R.id.e9);
        effectView10 = (ImageView) findViewById(R.id.e10);
        effectView11 = (ImageView) findViewById(R.id.e11);
        effectView12 = (ImageView) findViewById(R.id.e12);
        effectView13 = (ImageView) findViewById(R.id.e13);
        effectView14 = (ImageView) findViewById(R.id.e14);
        effectView15 = (ImageView) findViewById(R.id.e15);
        effectView16 = (ImageView) findViewById(R.id.e16);
        effectView17 = (ImageView) findViewById(R.id.e17);
        effectView18 = (ImageView) findViewById(R.id.e18);
        effectView19 = (ImageView) findViewById(R.id.e19);
        effectView20 = (ImageView) findViewById(R.id.e20);
        effectView21 = (ImageView) findViewById(R.id.e21);
        effectView22 = (ImageView) findViewById(R.id.e22);
        effectView23 = (ImageView) findViewById(R.id.e23);
        effectView24 = (ImageView) findViewById(R.id.e24);
        effectView25 = (ImageView) findViewById(R.id.e25);


        footer.setVisibility(View.VISIBLE);
        // Precondition: SUSWHTE_Util.bmp must be non-null when this activity starts, otherwise the
        // getWidth call below throws a NullPointerException.
        bitmap = SUSWHTE_Util.bmp;
        // The float cast keeps the fraction: a 1080 x 1920 photo gives 0.5625, while integer
        // division would give 0 and break the preview's sizing.
        image.setRatio((float) bitmap.getWidth() / bitmap.getHeight());
        image.setImage(bitmap);

        // image1 holds the unfiltered photo but starts hidden; nothing in this activity shows it
        // again.
        image1.setImageBitmap(bitmap);
        image1.setVisibility(View.INVISIBLE);

        // Thumbnails render in the background, so tiles have no preview until onPostExecute runs,
        // although their click listeners below already work.
        new ThumbnailLoader().execute();

        // Tiles 1 to 8 use the named listener classes further down, tiles 9 to 25 use anonymous
        // ones; both follow the same switch-then-render pattern.
        findViewById(R.id.btn_bck).setOnClickListener(new Back());
        effectView1.setOnClickListener(new SepiaClickListener());
        effectView2.setOnClickListener(new HueClickListener());
        effectView3.setOnClickListener(new PixelationClickListener());
        effectView4.setOnClickListener(new GrayscaleClickListener());
        effectView5.setOnClickListener(new GammaClickListener());
        effectView6.setOnClickListener(new PosterizeClickListener());
        effectView7.setOnClickListener(new EmbossClickListener());
        effectView8.setOnClickListener(new HighlightShadowClickListener());
        effectView9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // switchFilterTo may do nothing when the current filter already has the same
                // class, so the requestRender that follows still redraws the preview in that case.
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.RGB));
                image.requestRender();

            }
        });
        effectView10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.MONOCHROME));
                image.requestRender();

            }
        });
        effectView11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.WHITE_BALANCE));
                image.requestRender();

            }
        });
        effectView12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.VIGNETTE));
                image.requestRender();

            }
        });
        effectView13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.TONE_CURVE));
                image.requestRender();
                // switchFilterTo has just made rele visible, so hiding it must come after that
                // call; on a repeat tap of this tile the switch is skipped and rele keeps whatever
                // state it had.
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.LOOKUP_AMATORKA));
                image.requestRender();
                // Hides rele after the switch, as the tone curve tile does.
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GAUSSIAN_BLUR));
                image.requestRender();

            }
        });
        effectView16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.DILATION));
                image.requestRender();
                // Hides rele after the switch, with the same ordering rule as the tone curve tile.
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.KUWAHARA));
                image.requestRender();
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.RGB_DILATION));
                image.requestRender();
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.TOON));
                image.requestRender();

            }
        });
        effectView20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.BULGE_DISTORTION));
                image.requestRender();

            }
        });
        effectView21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.EXPOSURE));
                image.requestRender();

            }
        });
        effectView22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.SWIRL));
                image.requestRender();

            }
        });
        effectView23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.FALSE_COLOR));
                image.requestRender();
                // Hides rele after switchFilterTo, as the tone curve tile does; placing it before
                // the switch would let the switch show rele again.
                rele.setVisibility(View.INVISIBLE);
            }
        });
        effectView24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.COLOR_BALANCE));
                image.requestRender();

            }
        });
        effectView25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.LEVELS_FILTER_MIN));
                image.requestRender();

            }
        });


        // Runs for user drags and for programmatic setProgress calls alike, so the reset to 50 in
        // switchFilterTo also passes through here.
        seek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
                // Before any tile has been tapped there is no adjuster, so slider moves only
                // trigger a redraw.
                if (mFilterAdjuster != null) {
                    mFilterAdjuster.adjust(progress);
                }
                // Redraws whether or not an adjuster exists.
                image.requestRender();
            }

            @Override
            public void onStartTrackingTouch(final SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(final SeekBar seekBar) {

            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                //Code for finish current activity
                try {
                    // capture waits for the preview to render and returns its current frame, so
                    // the saved image includes the active filter and slider setting.
                    SUSWHTE_Util.bmp  = image.capture();
                    // The intent carries no extras; the edited image is left in SUSWHTE_Util.bmp
                    // rather than sent in the result.
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (InterruptedException e) {
                    // If capture is interrupted, no result is set and the activity stays open,
                    // leaving SUSWHTE_Util.bmp unchanged.
                    e.printStackTrace();
                }
            }

        });
    }


    /**
     * Installs filter in the preview only when it differs in class from mFilter, then builds a
     * fresh adjuster, shows rele, and resets the slider so each new filter starts at the same
     * strength.
     */
    private void switchFilterTo(final GPUImageFilter filter) {
        // Switches when there is no filter yet, or when a non-null filter of another class
        // arrives. Example: tapping sepia, then sepia again, compares equal classes, so the second
        // tap leaves the filter, the adjuster and the slider position as they were. A null filter
        // is ignored once mFilter is set.
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            image.setFilter(mFilter);
            // A new adjuster per switch, so the slider never drives a filter that is no longer
            // shown.
            mFilterAdjuster = new SUSWHTE_GPUImageFilterTools.FilterAdjuster(mFilter);
            rele.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden slider takes no space in the layout.
            seek.setVisibility(mFilterAdjuster.canAdjust() ? View.VISIBLE : View.GONE);
            // If progress was not already 50, this fires onProgressChanged, which adjusts the
            // filter that way.
            seek.setProgress(50);
            // Applies the value directly as well, because setProgress(50) fires no change event
            // when progress is already 50, and the new filter would otherwise keep its own
            // defaults.
            mFilterAdjuster.adjust(seek.getProgress());
            image.requestRender();
        }
    }

    /**
     * Returns a new bitmap larger than bmp by borderSize on each side, filled with color, with bmp
     * drawn in the middle; bmp itself is not modified.
     */
    private Bitmap addBorder(Bitmap bmp, int borderSize, int color) {

        // Example: a 140 x 140 thumbnail with borderSize 3 gives a 146 x 146 bitmap.
        Bitmap bmpWithBorder = Bitmap.createBitmap(bmp.getWidth() +
                borderSize * 2, bmp.getHeight() + borderSize * 2, bmp.getConfig());
        Canvas canvas = new Canvas(bmpWithBorder);
        // Fills the whole canvas first; drawing bmp afterwards at offset (borderSize, borderSize)
        // covers everything except a borderSize-wide ring of color.
        canvas.drawColor(color);
        canvas.drawBitmap(bmp, borderSize, borderSize, null);
        return bmpWithBorder;
    }


    /**
     * Finishes without calling setResult, so a caller that started this activity for a result gets
     * RESULT_CANCELED and SUSWHTE_Util.bmp is untouched.
     */
    class Back implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            finish();
        }
    }

    /**
     * Tile 1: applies sepia, the same type ThumbnailLoader renders into thumbnail1.
     */
    class SepiaClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.SEPIA));
            image.requestRender();

        }
    }

    /**
     * Tile 2: applies hue, matching thumbnail2.
     */
    class HueClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.HUE));
            image.requestRender();

        }
    }

    /**
     * Tile 3: applies pixelation, matching thumbnail3.
     */
    class PixelationClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.PIXELATION));
            image.requestRender();

        }
    }

    /**
     * Tile 4: applies grayscale, matching thumbnail4.
     */
    class GrayscaleClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GRAYSCALE));
            image.requestRender();
            // Hides rele after switchFilterTo has shown it; this order must be kept for the hide
            // to take effect.
            rele.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Tile 5: applies gamma, matching thumbnail5.
     */
    class GammaClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GAMMA));
            image.requestRender();

        }
    }

    /**
     * Tile 6: applies posterize, matching thumbnail6.
     */
    class PosterizeClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.POSTERIZE));
            image.requestRender();

        }
    }

    /**
     * Tile 7: applies emboss, matching thumbnail7.
     */
    class EmbossClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.EMBOSS));
            image.requestRender();

        }
    }

    /**
     * Tile 8: applies highlight and shadow, matching thumbnail8.
     */
    class HighlightShadowClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            switchFilterTo(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW));
            image.requestRender();

        }
    }


    /**
     * Builds the tile previews in three phases: onPreExecute scales the photo and creates the
     * renderer on the UI thread, doInBackground filters and borders the 25 previews on a worker
     * thread, and onPostExecute installs them on the tiles back on the UI thread.
     */
    class ThumbnailLoader extends AsyncTask<Void, Void, Void> {
        /**
         * thumbnailN ends up holding the bordered preview for tile N; each one starts as the same
         * shared scaled bitmap.
         */
        Bitmap thumbnail1, thumbnail2, thumbnail3, thumbnail4, thumbnail5, thumbnail6, thumbnail7, thumbnail8, thumbnail9, thumbnail10, thumbnail11, thumbnail12, thumbnail13, thumbnail14, thumbnail15, thumbnail16, thumbnail17, thumbnail18, thumbnail19, thumbnail20, thumbnail21, thumbnail22, thumbnail23, thumbnail24, thumbnail25;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // All 25 fields point at one 140 x 140 copy scaled without bilinear filtering and
            // without keeping aspect ratio, so a 1000 x 500 photo is squeezed to a square. Each
            // filter step reads this shared copy and stores its own output back in its field.
            thumbnail1 = thumbnail2 = thumbnail3 = thumbnail4 = thumbnail5 = thumbnail6 = thumbnail7 = thumbnail8 = thumbnail9 = thumbnail10 = thumbnail11 = thumbnail12 = thumbnail13 = thumbnail14 = thumbnail15 = thumbnail16 = thumbnail17 = thumbnail18 = thumbnail19 = thumbnail20 = thumbnail21 = thumbnail22 = thumbnail23 = thumbnail24 = thumbnail25 = Bitmap.createScaledBitmap(bitmap, 140, 140, false);
            // Uses the application context; gpuimage is shared state that doInBackground reuses,
            // replacing its filter for every preview.
            gpuimage = new GPUImage(getApplicationContext());
        }

        /**
         * Runs the 25 filters one after another through the single gpuimage, in the same order as
         * the tiles; each step sets the filter, renders the thumbnail, then adds a 3-pixel white
         * border.
         */
        @Override
        protected Void doInBackground(final Void... voids) {


            //for SEPIA
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.SEPIA));
            // getBitmapWithFilterApplied returns a new bitmap, so assigning it here leaves the
            // shared source untouched for the remaining steps.
            thumbnail1 = gpuimage.getBitmapWithFilterApplied(thumbnail1);
            // A 140 x 140 result becomes 146 x 146 after the border is added.
            thumbnail1 = addBorder(thumbnail1, 3, Color.WHITE);

            //for HUE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.HUE));
            thumbnail2 = gpuimage.getBitmapWithFilterApplied(thumbnail2);
            thumbnail2 = addBorder(thumbnail2, 3, Color.WHITE);

            //for PIXELATION
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.PIXELATION));
            thumbnail3 = gpuimage.getBitmapWithFilterApplied(thumbnail3);
            thumbnail3 = addBorder(thumbnail3, 3, Color.WHITE);

            //for GRAYSCALE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GRAYSCALE));
            thumbnail4 = gpuimage.getBitmapWithFilterApplied(thumbnail4);
            thumbnail4 = addBorder(thumbnail4, 3, Color.WHITE);

            //for GAMMA
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GAMMA));
            thumbnail5 = gpuimage.getBitmapWithFilterApplied(thumbnail5);
            thumbnail5 = addBorder(thumbnail5, 3, Color.WHITE);

            //for POSTERIZE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.POSTERIZE));
            thumbnail6 = gpuimage.getBitmapWithFilterApplied(thumbnail6);
            thumbnail6 = addBorder(thumbnail6, 3, Color.WHITE);

            //for EMBOSS
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.EMBOSS));
            thumbnail7 = gpuimage.getBitmapWithFilterApplied(thumbnail7);
            thumbnail7 = addBorder(thumbnail7, 3, Color.WHITE);

            //for HIGHLIGHT_SHADOW
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW));
            thumbnail8 = gpuimage.getBitmapWithFilterApplied(thumbnail8);
            thumbnail8 = addBorder(thumbnail8, 3, Color.WHITE);

            //for RGB
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.RGB));
            thumbnail9 = gpuimage.getBitmapWithFilterApplied(thumbnail9);
            thumbnail9 = addBorder(thumbnail9, 3, Color.WHITE);


            //for MONOCHROME
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.MONOCHROME));
            thumbnail10 = gpuimage.getBitmapWithFilterApplied(thumbnail10);
            thumbnail10 = addBorder(thumbnail10, 3, Color.WHITE);

            //for WHITE_BALANCE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.WHITE_BALANCE));
            thumbnail11 = gpuimage.getBitmapWithFilterApplied(thumbnail11);
            thumbnail11 = addBorder(thumbnail11, 3, Color.WHITE);

            //for VIGNETTE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.VIGNETTE));
            thumbnail12 = gpuimage.getBitmapWithFilterApplied(thumbnail12);
            thumbnail12 = addBorder(thumbnail12, 3, Color.WHITE);

            //for TONE_CURVE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.TONE_CURVE));
            thumbnail13 = gpuimage.getBitmapWithFilterApplied(thumbnail13);
            thumbnail13 = addBorder(thumbnail13, 3, Color.WHITE);

            //for LOOKUP_AMATORKA
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.LOOKUP_AMATORKA));
            thumbnail14 = gpuimage.getBitmapWithFilterApplied(thumbnail14);
            thumbnail14 = addBorder(thumbnail14, 3, Color.WHITE);

            //for GAUSSIAN_BLUR
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.GAUSSIAN_BLUR));
            thumbnail15 = gpuimage.getBitmapWithFilterApplied(thumbnail15);
            thumbnail15 = addBorder(thumbnail15, 3, Color.WHITE);

            //for DILATION
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.DILATION));
            thumbnail16 = gpuimage.getBitmapWithFilterApplied(thumbnail16);
            thumbnail16 = addBorder(thumbnail16, 3, Color.WHITE);

            //for KUWAHARA
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.KUWAHARA));
            thumbnail17 = gpuimage.getBitmapWithFilterApplied(thumbnail17);
            thumbnail17 = addBorder(thumbnail17, 3, Color.WHITE);

            //for RGB_DILATION
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.RGB_DILATION));
            thumbnail18 = gpuimage.getBitmapWithFilterApplied(thumbnail18);
            thumbnail18 = addBorder(thumbnail18, 3, Color.WHITE);

            //for TOON
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.TOON));
            thumbnail19 = gpuimage.getBitmapWithFilterApplied(thumbnail19);
            thumbnail19 = addBorder(thumbnail19, 3, Color.WHITE);

            //for BULGE_DISTORTION
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.BULGE_DISTORTION));
            thumbnail20 = gpuimage.getBitmapWithFilterApplied(thumbnail20);
            thumbnail20 = addBorder(thumbnail20, 3, Color.WHITE);

            //for EXPOSURE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.EXPOSURE));
            thumbnail21 = gpuimage.getBitmapWithFilterApplied(thumbnail21);
            thumbnail21 = addBorder(thumbnail21, 3, Color.WHITE);

            //for SWIRL
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.SWIRL));
            thumbnail22 = gpuimage.getBitmapWithFilterApplied(thumbnail22);
            thumbnail22 = addBorder(thumbnail22, 3, Color.WHITE);

            //for FALSE_COLOR
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.FALSE_COLOR));
            thumbnail23 = gpuimage.getBitmapWithFilterApplied(thumbnail23);
            thumbnail23 = addBorder(thumbnail23, 3, Color.WHITE);

            //for COLOR_BALANCE
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.COLOR_BALANCE));
            thumbnail24 = gpuimage.getBitmapWithFilterApplied(thumbnail24);
            thumbnail24 = addBorder(thumbnail24, 3, Color.WHITE);

            //for LEVELS_FILTER_MIN
            gpuimage.setFilter(SUSWHTE_GPUImageFilterTools.createFilterForType(SUSWHTE_EffectsActivity.this, SUSWHTE_GPUImageFilterTools.FilterType.LEVELS_FILTER_MIN));
            thumbnail25 = gpuimage.getBitmapWithFilterApplied(thumbnail25);
            thumbnail25 = addBorder(thumbnail25, 3, Color.WHITE);
            // The Void result is unused; the previews travel to onPostExecute through the fields
            // of this task.
            return null;
        }

        /**
         * Runs on the UI thread, the only place where the tile views may be changed.
         */
        @Override
        protected void onPostExecute(final Void aVoid) {
            super.onPostExecute(aVoid);


            // View.setBackground only exists from API 16 (Jelly Bean), so older devices use the
            // older setBackgroundDrawable; both branches set the same 25 backgrounds.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {

                effectView1.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail1));
                effectView2.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail2));
                effectView3.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail3));
                effectView4.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail4));
                effectView5.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail5));
                effectView6.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail6));
                effectView7.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail7));
                effectView8.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail8));
                effectView9.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail9));
                effectView10.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail10));
                effectView11.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail11));
                effectView12.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail12));
                effectView13.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail13));
                effectView14.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail14));
                effectView15.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail15));
                effectView16.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail16));
                effectView17.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail17));
                effectView18.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail18));
                effectView19.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail19));
                effectView20.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail20));
                effectView21.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail21));
                effectView22.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail22));
                effectView23.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail23));
                effectView24.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail24));
                effectView25.setBackgroundDrawable(new BitmapDrawable(getResources(), thumbnail25));


            } else {
                // On API 16 and later the newer setBackground is used, and each tile gets its own
                // BitmapDrawable wrapping its preview.
                effectView1.setBackground(new BitmapDrawable(getResources(), thumbnail1));
                effectView2.setBackground(new BitmapDrawable(getResources(), thumbnail2));
                effectView3.setBackground(new BitmapDrawable(getResources(), thumbnail3));
                effectView4.setBackground(new BitmapDrawable(getResources(), thumbnail4));
                effectView5.setBackground(new BitmapDrawable(getResources(), thumbnail5));
                effectView6.setBackground(new BitmapDrawable(getResources(), thumbnail6));
                effectView7.setBackground(new BitmapDrawable(getResources(), thumbnail7));
                effectView8.setBackground(new BitmapDrawable(getResources(), thumbnail8));
                effectView9.setBackground(new BitmapDrawable(getResources(), thumbnail9));
                effectView10.setBackground(new BitmapDrawable(getResources(), thumbnail10));
                effectView11.setBackground(new BitmapDrawable(getResources(), thumbnail11));
                effectView12.setBackground(new BitmapDrawable(getResources(), thumbnail12));
                effectView13.setBackground(new BitmapDrawable(getResources(), thumbnail13));
                effectView14.setBackground(new BitmapDrawable(getResources(), thumbnail14));
                effectView15.setBackground(new BitmapDrawable(getResources(), thumbnail15));
                effectView16.setBackground(new BitmapDrawable(getResources(), thumbnail16));
                effectView17.setBackground(new BitmapDrawable(getResources(), thumbnail17));
                effectView18.setBackground(new BitmapDrawable(getResources(), thumbnail18));
                effectView19.setBackground(new BitmapDrawable(getResources(), thumbnail19));
                effectView20.setBackground(new BitmapDrawable(getResources(), thumbnail20));
                effectView21.setBackground(new BitmapDrawable(getResources(), thumbnail21));
                effectView22.setBackground(new BitmapDrawable(getResources(), thumbnail22));
                effectView23.setBackground(new BitmapDrawable(getResources(), thumbnail23));
                effectView24.setBackground(new BitmapDrawable(getResources(), thumbnail24));
                effectView25.setBackground(new BitmapDrawable(getResources(), thumbnail25));
            }
        }
    }
}
