/*
 * Lets the user draw over a white background and returns the drawing as a bitmap to the activity
 * that started it. Every toolbar button is routed through the one onClick switch. The fields
 * mCurrentBackgroundColor, mCurrentColor and mCurrentStroke hold the current choices, so each
 * colour dialog opens with the present value selected. setBg(j) swaps the background for an image
 * from bg. On done, a snapshot of the drawing view goes into the static SUSWHTE_Util.bmpsticker
 * before RESULT_OK is set, so the caller reads the image from that field rather than from the
 * Intent.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import CustomView.SUSWHTE_DrawingView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import colorpicker.SUSWHTE_ColorPickerDialog;
import colorpicker.SUSWHTE_ColorPickerSwatch;

import java.io.InputStream;

public class SUSWHTE_PaintDraw extends FragmentActivity implements View.OnClickListener {

    private static final int MAX_STROKE_WIDTH = 50;

    SUSWHTE_DrawingView mDrawingView;

    Button mFillBackgroundImageView, mColorImageView, mStrokeImageView, mUndoImageView, mRedoImageView, main_color_bg;

    private int mCurrentBackgroundColor;
    private int mCurrentColor;
    private int mCurrentStroke;
    ImageButton btnback, btndone;

    Bitmap bit,bitmap;
    InputStream is;

    LinearLayout lin;
    /**
     * Panel toggle state: 0 means lin is hidden and 1 means it is shown. It starts at 0, so the
     * first tap on main_color_bg shows the panel.
     */
    int colorPanelShown = 0;

    SUSWHTE_BGAdapter adapter;
    RecyclerView recyclerView;
    RecyclerView.LayoutManager mLayoutManager1;

    /**
     * Background images offered by the horizontal list. setBg uses these 21 entries by index, so
     * valid indices are 0 to 20.
     */
    int[] bg = new int[]{
            R.drawable.p0, R.drawable.p1, R.drawable.p2,
            R.drawable.p3, R.drawable.p4, R.drawable.p5,
            R.drawable.p6, R.drawable.p7, R.drawable.p8p,
            R.drawable.p9, R.drawable.p10, R.drawable.p11,
            R.drawable.p12, R.drawable.p13, R.drawable.p14,
            R.drawable.p15, R.drawable.p16, R.drawable.p17,
            R.drawable.p18, R.drawable.p19, R.drawable.p20,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_acticity_paintdraw);

        mDrawingView = (SUSWHTE_DrawingView) findViewById(R.id.main_drawing_view);

        mFillBackgroundImageView = (Button) findViewById(R.id.main_fill_iv);
        mFillBackgroundImageView.setOnClickListener(this);

        mColorImageView = (Button) findViewById(R.id.main_color_iv);
        mColorImageView.setOnClickListener(this);

        mStrokeImageView = (Button) findViewById(R.id.main_stroke_iv);
        mStrokeImageView.setOnClickListener(this);

        mUndoImageView = (Button) findViewById(R.id.main_undo_iv);
        mUndoImageView.setOnClickListener(this);

        mRedoImageView = (Button) findViewById(R.id.main_redo_iv);
        mRedoImageView.setOnClickListener(this);

        main_color_bg = (Button) findViewById(R.id.main_color_bg);
        main_color_bg.setOnClickListener(this);


        recyclerView = (RecyclerView) findViewById(R.id.recyclerbg);


        btnback = (ImageButton) findViewById(R.id.btnback3);
        btndone = (ImageButton) findViewById(R.id.btnnext3);

        btnback.setOnClickListener(this);
        btndone.setOnClickListener(this);

        lin = (LinearLayout) findViewById(R.id.lin);

        recyclerView.setHasFixedSize(true);
        mLayoutManager1 = new LinearLayoutManager(SUSWHTE_PaintDraw.this, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(mLayoutManager1);


        adapter = new SUSWHTE_BGAdapter(this, bg);
        recyclerView.setAdapter(adapter);

        // Runs last, after all views are bound, because it pushes the starting colours and stroke
        // into mDrawingView.
        initDrawingView();
    }

    /**
     * Sets the defaults of white background, black paint and stroke width 10. It stores each one
     * in its field as well as on the view, so the pickers and later changes start from the same
     * values.
     */
    private void initDrawingView() {

        mCurrentBackgroundColor = ContextCompat.getColor(this, android.R.color.white);
        mCurrentColor = ContextCompat.getColor(this, android.R.color.black);
        mCurrentStroke = 10;

        mDrawingView.setBackgroundColor(mCurrentBackgroundColor);
        mDrawingView.setPaintColor(mCurrentColor);
        mDrawingView.setPaintStrokeWidth(mCurrentStroke);
    }

    private void startFillBackgroundDialog() {

        // The swatch colours come from R.array.default_rainbow, and mCurrentBackgroundColor is
        // passed as the colour to show selected.
        SUSWHTE_ColorPickerDialog dialog = SUSWHTE_ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                getResources().getIntArray(R.array.default_rainbow), mCurrentBackgroundColor, 5, 2);

        dialog.setOnColorSelectedListener(new SUSWHTE_ColorPickerSwatch.OnColorSelectedListener() {

            @Override
            public void onColorSelected(int color) {
                // Updating the field as well as the view means the next time this dialog opens,
                // the newly chosen colour is the one selected.
                mCurrentBackgroundColor = color;
                mDrawingView.setBackgroundColor(mCurrentBackgroundColor);
            }
        });

        dialog.show(this.getFragmentManager(), "SUSWHTE_ColorPickerDialog");
    }

    /**
     * Works like startFillBackgroundDialog, but the chosen colour becomes the paint colour for new
     * strokes instead of the background.
     */
    private void startColorPickerDialog() {
        SUSWHTE_ColorPickerDialog dialog = SUSWHTE_ColorPickerDialog.newInstance(R.string.color_picker_default_title,
                getResources().getIntArray(R.array.default_rainbow), mCurrentColor, 5, 2);

        dialog.setOnColorSelectedListener(new SUSWHTE_ColorPickerSwatch.OnColorSelectedListener() {

            @Override
            public void onColorSelected(int color) {
                mCurrentColor = color;
                mDrawingView.setPaintColor(mCurrentColor);
            }
        });

        dialog.show(this.getFragmentManager(), "SUSWHTE_ColorPickerDialog");
    }

    @Override
    public void onClick(View view) {

        // The switch is keyed on view id, so one listener serves all the buttons registered in
        // onCreate. Ids without a case reach default and do nothing.
        switch (view.getId()) {

            case R.id.main_fill_iv:
                startFillBackgroundDialog();
                break;

            case R.id.main_color_iv:
                startColorPickerDialog();
                break;

            case R.id.main_undo_iv:
                mDrawingView.undo();
                break;

            case R.id.main_redo_iv:
                mDrawingView.redo();
                break;

            case R.id.main_color_bg:
                if (colorPanelShown == 0) {
                    lin.setVisibility(View.VISIBLE);
                    colorPanelShown = 1;
                } else if (colorPanelShown == 1) {
                    // INVISIBLE hides the panel but keeps its layout space, so the views around it
                    // do not shift when it toggles.
                    lin.setVisibility(View.INVISIBLE);
                    colorPanelShown = 0;
                }
                break;

            case R.id.btnnext3:
                // The bitmap must be stored before finish(), because the result Intent is empty
                // and the caller only gets the image through this static field.
                SUSWHTE_Util.bmpsticker = convertBitmap(mDrawingView);
                setResult(RESULT_OK, new Intent());
                finish();
                break;

            case R.id.btnback3:
                onBackPressed();
                break;

            default:
                break;
        }
    }

    /**
     * Removes any solid colour first, then shows bg[j] as the view's background. Any j outside 0
     * to 20 throws ArrayIndexOutOfBoundsException.
     */
    public void setBg(int j) {
        mDrawingView.setBackgroundColor(Color.TRANSPARENT);
        mDrawingView.setBackgroundResource(bg[j]);
    }

    /**
     * Turns on the view's drawing cache and rebuilds it so it holds the current strokes and
     * background. It then builds a new Bitmap from that cache, keeps it in bit and returns it. The
     * cache is left enabled afterwards.
     */
    public Bitmap convertBitmap(SUSWHTE_DrawingView v) {
        v.setDrawingCacheEnabled(true);
        v.buildDrawingCache();
        bit = Bitmap.createBitmap(v.getDrawingCache());
        return bit;
    }
}
