/*
 * Previews the bitmap held in SUSWHTE_Util.bmp in a GPUImageView and lets the user tune it with
 * one GPU filter at a time through a single seek bar. Each adjustment button sets a seek-bar range
 * and calls switchTofilter, which installs the filter and a matching FilterAdjuster. After that,
 * seek-bar moves reach that adjuster through onProgressChanged. Brightness is selected when the
 * screen opens. The done button reads the rendered image back into SUSWHTE_Util.bmp and returns
 * RESULT_OK, while back finishes without setting a result.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class SUSWHTE_AdjustImage extends Activity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    FrameLayout frameLayout;
    FrameLayout frame;
    ImageButton btnbacka, btndonea;
    RelativeLayout adjustLayout;
    Button btnbrightness, btncontrast, btnsaturation, btnsharpen, btnhue, btnwhitebalance, btnshadows, btnvignette , txt;
    SeekBar adjust_seekbar;
    private boolean isPreview;
    GPUImageView mGPUImageView;
    private Context mContext;
    /**
     * These flags select the +25 offset in onProgressChanged; onClick clears both before handling
     * any button, so at most one is set at a time.
     */
    private boolean isBrightness, isContrast;
    private GPUImageFilter mFilter;
    private SUSWHTE_GPUImageFilterTools.FilterAdjuster mFilterAdjuster;

    /**
     * Seek-bar maximum for the selected filter: 100 by default, 50 for brightness and vignette, 75
     * for contrast.
     */
    private int maxProgress = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_adjustimage);
        adjustLayout = findViewById(R.id.adjustLayout1);
        frame = findViewById(R.id.fm);
        mGPUImageView = findViewById(R.id.gpuimage);
        btnbacka = findViewById(R.id.btnbacka);
        btndonea = findViewById(R.id.btndonea);

        btnbrightness = findViewById(R.id.btnbrightness);
        btncontrast = findViewById(R.id.btncontrast);
        btnsaturation = findViewById(R.id.btnsaturation);
        btnsharpen = findViewById(R.id.btnsharpen);
        btnhue = findViewById(R.id.btnhue);
        btnwhitebalance = findViewById(R.id.btnwhitebalance);
        btnshadows = findViewById(R.id.btnshadows);
        btnvignette = findViewById(R.id.btnvignette);
        adjust_seekbar = findViewById(R.id.adjust_seekbar);

        // Width over height, so a 1080x1920 bitmap gives 0.5625; SUSWHTE_Util.bmp must already
        // hold a bitmap when this activity starts.
        final float ratio = ((float) SUSWHTE_Util.bmp.getWidth()) / SUSWHTE_Util.bmp.getHeight();
        mGPUImageView.setRatio(ratio);
        mGPUImageView.setImage(SUSWHTE_Util.bmp);

        btnbrightness.setOnClickListener(this);
        btncontrast.setOnClickListener(this);
        btnsaturation.setOnClickListener(this);
        btnhue.setOnClickListener(this);
        btnsharpen.setOnClickListener(this);
        btnwhitebalance.setOnClickListener(this);
        btnshadows.setOnClickListener(this);
        btnvignette.setOnClickListener(this);

        btnbacka.setOnClickListener(this);
        btndonea.setOnClickListener(this);
        adjust_seekbar.setOnSeekBarChangeListener(this);

        // Starts on brightness so the seek bar drives a filter as soon as the screen opens.
        applyBrightness();

    }

    /**
     * Shows the adjustment panel and centres the seek bar on half the given maximum, using integer
     * division, so 75 puts the thumb at 37. When the filter class is unchanged, only the seek bar
     * is reset and the existing filter is redrawn.
     */
    private void switchTofilter(GPUImageFilter filter, int progress) {
        adjustLayout.setVisibility(View.VISIBLE);
        adjust_seekbar.setMax(progress);
        adjust_seekbar.setProgress(progress / 2);

        // only replace the filter when its type changes
        if (mFilter == null
                || (filter != null && !mFilter.getClass().equals(filter.getClass()))) {
            mFilter = filter;
            mGPUImageView.setFilter(mFilter);
            mFilterAdjuster = new SUSWHTE_GPUImageFilterTools.FilterAdjuster(mFilter);
            // The seek bar was positioned before this adjuster existed, so the midpoint is pushed
            // through explicitly to give the new filter its starting strength.
            onProgressChanged(adjust_seekbar, adjust_seekbar.getProgress(), false);
        }
        mGPUImageView.requestRender();

    }

    @Override
    public void onClick(View v) {
        // Reset on every click so an earlier brightness or contrast choice doesn't shift the
        // values sent for the next filter.
        maxProgress = 100;
        isBrightness = false;
        isContrast = false;

        switch (v.getId()) {

            case R.id.btnbacka:
                finish();
                break;

            case R.id.btnbrightness:
                isBrightness = true;
                maxProgress = 50;
                // The seek range 0..50 becomes 25..75 after the offset, and the midpoint 25 is
                // sent as 50.
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.BRIGHTNESS), maxProgress);
                break;
            case R.id.btncontrast:
                isContrast = true;
                maxProgress = 75;
                // The seek range 0..75 becomes 25..100, and the midpoint 37 is sent as 62.
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.CONTRAST), maxProgress);
                break;
            case R.id.btnsaturation:
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.SATURATION), maxProgress);
                break;
            case R.id.btnhue:
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.HUE), maxProgress);
                break;
            case R.id.btnsharpen:
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.SHARPEN), maxProgress);
                break;
            case R.id.btnwhitebalance:
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.WHITE_BALANCE), maxProgress);
                break;
            case R.id.btnshadows:
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.HIGHLIGHT_SHADOW), maxProgress);
                break;
            case R.id.btnvignette:
                // Vignette also uses 0..50 but gets no offset, so its midpoint 25 is sent
                // unchanged.
                maxProgress = 50;
                switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.VIGNETTE), maxProgress);
                break;

            case R.id.btndonea:
                isPreview = false;
                try {
                    frame.setDrawingCacheEnabled(true);
                    // capture() reads back the frame as it is filtered on screen; if it throws
                    // InterruptedException, SUSWHTE_Util.bmp keeps its old value and the activity
                    // stays open.
                    SUSWHTE_Util.bmp = Bitmap.createBitmap(Bitmap.createBitmap(mGPUImageView.capture()));

                    // The edited image travels through SUSWHTE_Util.bmp; the intent carries
                    // nothing.
                    setResult(Activity.RESULT_OK, new Intent());

                    finish();
                    frame.setDrawingCacheEnabled(false);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Log.d("progress value : ", "" + progress);
        // brightness and contrast use a shifted range
        if (isBrightness) {
            progress = progress + 25;
        } else if (isContrast) {
            progress = progress + 25;
        }
        // Still null during the first switchTofilter call, when setting the seek bar can report a
        // change before any adjuster exists.
        if (mFilterAdjuster != null) {
            mFilterAdjuster.adjust(progress);
        }
        mGPUImageView.requestRender();
    }

    private void applyBrightness() {

        isBrightness = true;
        maxProgress = 50;
        switchTofilter(SUSWHTE_GPUImageFilterTools.createFilterForType(mContext, SUSWHTE_GPUImageFilterTools.FilterType.BRIGHTNESS), maxProgress);

    }


    /**
     * Touch start and stop need no handling; only the progress value matters here.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }


    /**
     * Finishes without setting a result, so SUSWHTE_Util.bmp keeps the value it had before this
     * screen.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
