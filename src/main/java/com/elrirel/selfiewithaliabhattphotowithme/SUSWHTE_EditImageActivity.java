/*
 * Loads a photo, shows it as a movable background, and lets the user layer celebrity pictures,
 * stickers, text, paint, magic-brush strokes and frames over it before saving the composite as a
 * PNG. The start photo comes from a URI or a temp file and is stored in SUSWHTE_Util.bmp.
 * Sub-activities are opened with startActivityForResult and hand their output back through static
 * SUSWHTE_Util fields, which onActivityResult reads by request code. Stickers are kept in
 * layout_main_frame and in the static mViews list, with at most one marked in edit through
 * mCurrentView. Saving renders squre to a bitmap and writes it to external storage; the done and
 * celebrity actions wait for an interstitial ad to close when one has loaded.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import CustomView.SUSWHTE_HorizontalListView;
import CustomView.SUSWHTE_SquareFrameLayout;

import ImageViewRotate.SUSWHTE_Devsoft_MultiTouchListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import stickerView.SUSWHTE_StickerView;

/**
 * The request codes below are passed to startActivityForResult and matched again in the switch in
 * onActivityResult, so each must stay distinct.
 */
public class SUSWHTE_EditImageActivity extends Activity {

    ImageButton done, back;
    SUSWHTE_SquareFrameLayout squre;
    /**
     * The sticker now in edit mode; setCurrentEdit turns edit off on the previous one before
     * switching, and done turns it off before the frame is rendered.
     */
    public static SUSWHTE_StickerView mCurrentView;
    /**
     * Brush bitmap from the Mg asset folder, replaced whenever the magic panel opens or a brush is
     * picked; it is public and static and is not handed to dw in this class.
     */
    public static Bitmap drawbit;
    public static final int RESULT_FROM_CELEBRITY = 1;
    public static final int RESULT_FROM_STICKER = 2;
    public static final int RESULT_FROM_Adjust = 3;
    public static final int RESULT_FROM_EFFECT = 4;
    public static final int RESULT_FROM_Text = 5;
    public static final int RESULT_FROM_Paint = 6;
    /**
     * Sticker views in the order they were added; onTop moves one to the end and onDeleteClick
     * drops it. Being static, it is recreated in each onCreate.
     */
    private static ArrayList<View> mViews;
    private File mFileTemp;
    Bitmap bmp;
    /**
     * Set only by currentView: the last reported view and its index in mViews, which is -1 when
     * that view is not in the list.
     */
    static View view;
    static int pos1;
    ImageView imageView, frameimg, celebratypic;
    Context mContext;
    Button btnmagic, btncelebrity, btnsticker, btnframe, btneffect, btnadjudtment, btntext, btndrawpaint;
    LinearLayout linear, linear1;
    SUSWHTE_HorizontalListView listview, listviewframe;
    ImageButton ok;
    RelativeLayout layout_main_frame;
    SUSWHTE_MyDrawView dw;
    /**
     * Asset file names listed from the Mg and Frame folders; the adapters and the item clicks
     * index into them by position.
     */
    String Magic[], frame[];
    /**
     * m and f are 0/1 toggles for the brush panel and the frame panel; pos is the chosen brush
     * index and starts at 0, so the first brush is loaded the first time the panel opens.
     */
    int m = 0, f = 0, pos = 0;
    SUSWHTE_MagicAdapter2 adapter;
    SUSWHTE_FrameAdapter adapter2;
    /**
     * Each brush load appends its file name, so picking the same brush twice gives duplicates.
     */
    ArrayList<String> bitmaplayers = new ArrayList<String>();
    Bitmap bitmap, bm, bit;
    public static File file;
    InterstitialAd interstitialAd;
    InputStream is;
    int screenWidth, screenHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_imageedit);
        // Starting the ad request first gives it time to finish before the user taps done or
        // celebrity, which only show the ad once isLoaded is true.
        loadInterstitial();
        mContext = this;

        mViews = new ArrayList<View>();
        // Created here but only added to layout_main_frame when the magic button is tapped.
        dw = new SUSWHTE_MyDrawView(this);


        back = (ImageButton) findViewById(R.id.btnback2);
        done = (ImageButton) findViewById(R.id.btnnext2);
        imageView = (ImageView) findViewById(R.id.img_main_background);
        layout_main_frame = (RelativeLayout) findViewById(R.id.layout_main_frame);
        btnmagic = (Button) findViewById(R.id.btnmagic);
        btncelebrity = (Button) findViewById(R.id.btncelebrity);
        btnsticker = (Button) findViewById(R.id.btnsticker);
        btnframe = (Button) findViewById(R.id.btnframe);
        btneffect = (Button) findViewById(R.id.btneffect);
        btnadjudtment = (Button) findViewById(R.id.btnadjudtment);
        btntext = (Button) findViewById(R.id.btntext);
        btndrawpaint = (Button) findViewById(R.id.btndrawpaint);
        linear = (LinearLayout) findViewById(R.id.linear);
        listview = (SUSWHTE_HorizontalListView) findViewById(R.id.listview);
        ok = (ImageButton) findViewById(R.id.ok);
        listviewframe = (SUSWHTE_HorizontalListView) findViewById(R.id.listviewframe);
        linear1 = (LinearLayout) findViewById(R.id.linear1);
        squre = (SUSWHTE_SquareFrameLayout) findViewById(R.id.squre);
        frameimg = (ImageView) findViewById(R.id.frameimg);
        celebratypic = (ImageView) findViewById(R.id.celebratypic);


        // Screen size in pixels is used as the decode bound for the start photo.
        DisplayMetrics displayMetrics = getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;

        // A URI set in SUSWHTE_Util takes priority; otherwise the photo is read from the fixed
        // temp file name, on external storage when it is mounted and in the app files dir if not.
        if (SUSWHTE_Util.selectedImageUri != null) {
            selectedImageUri = SUSWHTE_Util.selectedImageUri;

            try {

                bmp = SUSWHTE_AdjustBitmap.getCorrectlyOrientedImage(getApplicationContext(), selectedImageUri, screenHeight);

                // copy with true gives a mutable ARGB_8888 bitmap, so later edits can draw into
                // it.
                bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
            } catch (IOException e) {
                e.printStackTrace();
                // Without a photo there is nothing to edit, so the activity closes and returns
                // before any listener is set up.
                finish();
                return;
            }

        } else {

            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                mFileTemp = new File(Environment.getExternalStorageDirectory(), SUSWHTE_Util.TEMP_FILE_NAME);
            } else {
                mFileTemp = new File(getFilesDir(), SUSWHTE_Util.TEMP_FILE_NAME);
            }

            bmp = SUSWHTE_AdjustBitmap.decodeFile(mFileTemp, screenHeight, screenWidth);
            bmp = SUSWHTE_AdjustBitmap.adjustImageOrientation(mFileTemp, bmp);
            bmp = bmp.copy(Bitmap.Config.ARGB_8888, true);
        }

        // The adjust and effect screens hand back their result through this same field, which
        // onActivityResult shows again.
        SUSWHTE_Util.bmp = bmp;
        imageView.setImageBitmap(SUSWHTE_Util.bmp);
        // btnmagic removes this listener so brush strokes do not move the photo, and btnframe puts
        // it back.
        imageView.setOnTouchListener(new SUSWHTE_Devsoft_MultiTouchListener());

        layout_main_frame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Tapping the empty area takes the current sticker out of edit mode.
                if (mCurrentView != null) {
                    mCurrentView.setInEdit(false);
                }
            }
        });

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });

        done.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // With an ad loaded, the save runs in onAdClosed after the user dismisses it;
                // otherwise the same steps run at once in the else branch.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            // Save the image
                            if (mCurrentView != null) {
                                mCurrentView.setInEdit(false);
                            }

                            // Renders the whole square layout, including the background, celebrity
                            // picture, frame and stickers, into one bitmap.
                            Bitmap backgroundImage = convertBitmap(squre);
                            // On failure the user stays on this screen with a toast and no save
                            // screen opens.
                            if (!SaveImage(backgroundImage)) {
                                Toast.makeText(getApplicationContext(), "Image not saved..!", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            Intent i = new Intent(SUSWHTE_EditImageActivity.this,
                                    SUSWHTE_SaveImage.class);
                            // file is the static field that SaveImage has just set to the new PNG
                            // path.
                            i.putExtra("path", file.getAbsolutePath());
                            startActivity(i);
                            Toast.makeText(getApplicationContext(), "Save Image in" + getResources().getString(R.string.app_name) + "in Sd card folder..!", Toast.LENGTH_SHORT).show();
                            // The media scan adds the new file to the media store; the callback
                            // only logs the path and the returned URI.
                            MediaScannerConnection.scanFile(mContext, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                                public void onScanCompleted(String path, Uri uri) {
                                    Log.i("ExternalStorage", "Scanned " + path + ":");
                                    Log.i("ExternalStorage", "-> uri=" + uri);
                                }
                            });
                        }
                    });
                    interstitialAd.show();
                } else {

                    if (mCurrentView != null) {
                        mCurrentView.setInEdit(false);
                    }
                    Bitmap backgroundImage = convertBitmap(squre);
                    if (!SaveImage(backgroundImage)) {
                        Toast.makeText(getApplicationContext(), "Image not saved..!", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent i = new Intent(SUSWHTE_EditImageActivity.this,
                            SUSWHTE_SaveImage.class);
                    i.putExtra("path", file.getAbsolutePath());
                    startActivity(i);
                    Toast.makeText(getApplicationContext(), "Save Image in" + getResources().getString(R.string.app_name) + "in Sd card folder..!", Toast.LENGTH_SHORT).show();
                    MediaScannerConnection.scanFile(mContext, new String[]{file.toString()}, null, new MediaScannerConnection.OnScanCompletedListener() {

                        public void onScanCompleted(String path, Uri uri) {
                            Log.i("ExternalStorage", "Scanned " + path + ":");
                            Log.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
                }
            }
        });

        btncelebrity.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Same ad gating as done: the celebrity picker opens after the ad closes, or at
                // once if no ad is ready.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent intent = new Intent(
                                    SUSWHTE_EditImageActivity.this,
                                    SUSWHTE_CelebrityActivity.class);
                            startActivityForResult(intent,
                                    RESULT_FROM_CELEBRITY);
                        }
                    });
                    interstitialAd.show();
                } else {
                    Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                            SUSWHTE_CelebrityActivity.class);
                    startActivityForResult(intent, RESULT_FROM_CELEBRITY);
                }
            }
        });

        btnsticker.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Sticker, adjust, effect, text and paint screens open without an ad.
                Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                        SUSWHTE_StickerActivity.class);
                startActivityForResult(intent, RESULT_FROM_STICKER);
            }
        });

        btnadjudtment.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                        SUSWHTE_AdjustImage.class);
                startActivityForResult(intent, RESULT_FROM_Adjust);
            }
        });

        btneffect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                        SUSWHTE_EffectsActivity.class);
                startActivityForResult(intent, RESULT_FROM_EFFECT);

            }
        });

        btntext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                        SUSWHTE_TextActivity.class);
                startActivityForResult(intent, RESULT_FROM_Text);

            }
        });

        btndrawpaint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SUSWHTE_EditImageActivity.this,
                        SUSWHTE_PaintDraw.class);
                startActivityForResult(intent, RESULT_FROM_Paint);

            }
        });
        btnmagic.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Removes the background touch listener so touches no longer move the photo while
                // brushing.
                imageView.setOnTouchListener(null);

                // The first tap shows the brush list, hides the frame list and sets f to 0 so the
                // next frame tap opens its panel; the next tap hides the brush list with
                // INVISIBLE, which keeps its space. Everything below runs on both taps.
                if (m == 0) {
                    linear.setVisibility(View.VISIBLE);

                    linear1.setVisibility(View.GONE);

                    m = 1;
                    f = 0;

                } else {
                    linear.setVisibility(View.INVISIBLE);
                    m = 0;
                }

                try {
                    // The asset list and adapter are rebuilt on every tap of this button.
                    Magic = getAssets().list("Mg");

                } catch (IOException e) {
                    e.printStackTrace();
                }
                adapter = new SUSWHTE_MagicAdapter2(SUSWHTE_EditImageActivity.this,
                        Magic);
                listview.setAdapter(adapter);
                // Removing first keeps the view from being added twice, since addView throws when
                // the view already has a parent, and puts dw on top of the other children.
                layout_main_frame.removeView(dw);
                layout_main_frame.addView(dw);

                try {
                    // Reloads the brush at the remembered pos, so a brush picked earlier is kept
                    // when the panel is reopened.
                    drawbit = getBitmapFromAsset("Mg",
                            Magic[pos]);
                    bitmaplayers.add(Magic[pos]);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Puts the draw view in magic-brush mode with erase and normal painting off; the
                // item click below repeats the same four calls.
                dw.setMagicBrushStyle();
                dw.setMagicBrush(true);
                dw.setErase(false);
                dw.setPainting(false);
                listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                                            int position, long id) {
                        // Saving the position in the field lets the next opening of the panel
                        // reuse this brush.
                        pos = position;
                        try {
                            drawbit = getBitmapFromAsset("Mg",
                                    Magic[pos]);
                            bitmaplayers.add(Magic[pos]);
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        dw.setMagicBrushStyle();
                        dw.setMagicBrush(true);
                        dw.setErase(false);
                        dw.setPainting(false);
                    }
                });


                ok.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {

                        // The ok listener is reassigned on each tap and only clears what dw has
                        // drawn.
                        dw.clearDrawing();
                    }
                });
            }
        });

        try {
            // The frame list is read once here, unlike the brush list, which is read on each tap.
            frame = getAssets().list("Frame");

        } catch (IOException e) {
            e.printStackTrace();
        }
        adapter2 = new SUSWHTE_FrameAdapter(SUSWHTE_EditImageActivity.this,
                frame);
        listviewframe.setAdapter(adapter2);

        btnframe.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Frame mode gives the photo back its touch listener so it can be positioned
                // inside the frame.
                imageView.setOnTouchListener(new SUSWHTE_Devsoft_MultiTouchListener());
                if (f == 0) {
                    // Opening the frame panel hides the brush list with GONE and sets m to 0, so
                    // the two panels are never both marked open.
                    linear.setVisibility(View.GONE);

                    linear1.setVisibility(View.VISIBLE);

                    m = 0;
                    f = 1;
                } else {

                    linear1.setVisibility(View.GONE);
                    f = 0;
                }
            }
        });

        listviewframe.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                try {
                    is = getAssets().open("Frame/" + frame[position]);
                    bit = BitmapFactory.decodeStream(is);
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                frameimg.setImageBitmap(bit);
            }

        });


    }

    /**
     * Records the given view and its index in mViews; pos1 is -1 for a view that is not in the
     * list.
     */
    public static void currentView(View v) {
        view = v;
        pos1 = mViews.indexOf(view);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // Any result other than RESULT_OK, such as a cancel, leaves the screen unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case RESULT_FROM_CELEBRITY:

                    // The celebrity picture goes into its own ImageView and gets a multi-touch
                    // listener so it can be moved over the photo.
                    if (SUSWHTE_Util.bmppic != null) {
                        celebratypic.setImageBitmap(SUSWHTE_Util.bmppic);
                        celebratypic.setOnTouchListener(new SUSWHTE_Devsoft_MultiTouchListener());
                    }
                    break;
                case RESULT_FROM_STICKER:

                    // Sticker, text and paint results all arrive as a bitmap in
                    // SUSWHTE_Util.bmpsticker and each becomes a new sticker view.
                    if (SUSWHTE_Util.bmpsticker != null) {
                        addStickerView();
                    }
                    break;

                case RESULT_FROM_Adjust:

                    // Adjust and effect screens update SUSWHTE_Util.bmp, so the background just
                    // displays it again.
                    imageView.setImageBitmap(SUSWHTE_Util.bmp);

                    break;

                case RESULT_FROM_EFFECT:

                    imageView.setImageBitmap(SUSWHTE_Util.bmp);

                    break;
                case RESULT_FROM_Text:

                    if (SUSWHTE_Util.bmpsticker != null) {
                        addStickerView();
                    }
                    break;
                case RESULT_FROM_Paint:

                    if (SUSWHTE_Util.bmpsticker != null) {
                        addStickerView();
                    }
                    break;

                default:
                    break;
            }

        }

    }

    /**
     * Builds a sticker from SUSWHTE_Util.bmpsticker, adds it over the whole layout_main_frame and
     * to the end of mViews, then makes it the one in edit.
     */
    private void addStickerView() {
        final SUSWHTE_StickerView stickerView = new SUSWHTE_StickerView(this);

        stickerView.SetStickerBitmap(SUSWHTE_Util.bmpsticker);
        stickerView.setOperationListener(new SUSWHTE_StickerView.OperationListener() {

            @Override
            public void onDeleteClick() {
                // Deleting removes the sticker from both the list and the layout, so neither keeps
                // a reference to it.
                mViews.remove(stickerView);
                layout_main_frame.removeView(stickerView);
            }

            @Override
            public void onEdit(SUSWHTE_StickerView sticker) {

                // Moves edit mode from the previous sticker to the tapped one.
                mCurrentView.setInEdit(false);
                mCurrentView = sticker;
                mCurrentView.setInEdit(true);

            }

            @Override
            public void onTop(SUSWHTE_StickerView sticker) {

                // If the sticker is already last, nothing changes. Otherwise it moves to the end:
                // with [A, B, C] and onTop(A), position 0 is removed to give [B, C], then A is
                // added at index 2 to give [B, C, A]. This method changes only the order of
                // mViews.
                int position = mViews.indexOf(sticker);
                if (position == mViews.size() - 1) {
                    return;
                }

                SUSWHTE_StickerView moved = (SUSWHTE_StickerView) mViews.remove(position);
                mViews.add(mViews.size(), moved);
            }
        });

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

        layout_main_frame.addView(stickerView, params);
        mViews.add(stickerView);

        setCurrentEdit(stickerView);

    }

    /**
     * Keeps at most one sticker in edit: the old current one is turned off before the new one is
     * stored and turned on.
     */
    private void setCurrentEdit(SUSWHTE_StickerView stickerView) {

        if (mCurrentView != null) {
            mCurrentView.setInEdit(false);
        }
        mCurrentView = stickerView;
        stickerView.setInEdit(true);

    }

    /**
     * Writes the bitmap as a PNG into a folder named after the app on external storage, under
     * Image-millis.png. The static file is set before writing, so it names the attempted path even
     * when the write fails. Returns the result of compress, or false on any exception; for PNG the
     * quality value 90 has no effect, since the format is lossless.
     */
    public boolean SaveImage(Bitmap myBitmap) {

        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));

        folder.mkdirs();
        String savepath;
        savepath = "Image-" + System.currentTimeMillis() + ".png";
        file = new File(folder, savepath);
        if (file.exists()) {
            file.delete();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            boolean saved = myBitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
            out.flush();
            out.close();
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Turns on the drawing cache, builds it and returns the cached bitmap of the layout as
     * currently drawn; the cache is left enabled afterwards.
     */
    public Bitmap convertBitmap(SUSWHTE_SquareFrameLayout rl) {
        rl.setDrawingCacheEnabled(true);
        rl.buildDrawingCache();
        return rl.getDrawingCache();
    }

    /**
     * Opens folder/picname from the APK assets, decodes it and closes the stream. An IOException
     * from open goes to the caller, and decodeStream returns null for data it cannot decode.
     */
    public Bitmap getBitmapFromAsset(String folder, String picname)
            throws IOException {

        AssetManager assets = getAssets();

        InputStream is = assets.open(folder + "/" + picname);

        Bitmap bitmap = BitmapFactory.decodeStream(is);

        is.close();

        return bitmap;
    }

    /**
     * Copied from SUSWHTE_Util in onCreate when a picked URI is present.
     */
    Uri selectedImageUri;

    class bgSaver extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

        }
    }

    /**
     * Creates the interstitial with the unit id from resources and requests it with ConsentSDK's
     * request; this happens only here, in onCreate.
     */
    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
