/*
 * Shows a saved image, whose file path must arrive in the "path" extra, along with a banner ad and
 * an interstitial that both start loading in onCreate. Back returns to SUSWHTE_MainActivity as a
 * fresh task. Delete asks for confirmation before removing the file at path. Share first shows the
 * interstitial when it has loaded and shares only once it closes; otherwise it shares at once.
 * Share sends SUSWHTE_EditImageActivity.file rather than path. The system back key opens a rate
 * dialog instead of leaving directly.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SUSWHTE_SaveImage extends Activity {

    ImageView saveimage;
    String path;
    ImageButton btnback1;

    AdView adView;

    InterstitialAd interstitialAd;

    Button share, delete;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_saveimages);


        // Both ads load asynchronously from here, so the interstitial is only ready if loading
        // finishes before the user taps share.
        loadBanner();
        loadInterstitial();

        saveimage = (ImageView) findViewById(R.id.saveimage);
        btnback1 = (ImageButton) findViewById(R.id.btnback1);
        share = (Button) findViewById(R.id.share1);
        delete = (Button) findViewById(R.id.delete1);

        // The caller must supply extras with a "path" string, because getExtras() is dereferenced
        // directly. If the file cannot be decoded, decodeFile returns null and the ImageView shows
        // nothing.
        path = getIntent().getExtras().getString("path");
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        saveimage.setImageBitmap(bitmap);

        btnback1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SUSWHTE_SaveImage.this, SUSWHTE_MainActivity.class);
                // Together with finishAffinity() this restarts the main screen and finishes this
                // activity and those under it in its affinity, so back does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finishAffinity();
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog dialog = new Dialog(SUSWHTE_SaveImage.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.suswhte_deletedialog);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                ImageButton btnno = (ImageButton) dialog.findViewById(R.id.btnno);
                ImageButton btnyes = (ImageButton) dialog.findViewById(R.id.btnyes);

                btnyes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The file at path is deleted after the user taps yes. The toast and the
                        // move to the main activity follow whatever delete() returns.
                        File fdelete = new File(path);
                        fdelete.delete();

                        Toast.makeText(getApplicationContext(), "Delete Image From SD-Card", Toast.LENGTH_SHORT).show();

                        Intent intent = new Intent(SUSWHTE_SaveImage.this, SUSWHTE_MainActivity.class);
                        startActivity(intent);

                    }
                });
                btnno.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.cancel();
                    }
                });
                dialog.show();
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {

                // When the ad is ready, the share is deferred to onAdClosed, so the chooser opens
                // only after the user dismisses the ad. The listener is attached just before
                // show() so that it is in place when the ad closes.
                if (interstitialAd.isLoaded()) {
                    interstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed(){
                            // The text is "Download:-", then the app name, "From This Link:-", the
                            // my_url string and the package name appended directly after it.
                            String shareBody="Download:-"+getResources().getString(R.string.app_name)+"From This Link:-"+getResources().getString(R.string.my_url)+getPackageName();

                            File file = SUSWHTE_EditImageActivity.file;
                            System.out.print(file);
                            Uri uri = Uri.fromFile(file);
                            Intent share = new Intent(Intent.ACTION_SEND);
                            share.putExtra(Intent.EXTRA_TEXT, shareBody);
                            share.setType("text/plain");
                            share.setType("image/*");
                            share.putExtra(Intent.EXTRA_STREAM, uri);

                            startActivity(Intent.createChooser(share, "Share Using"));
                        }
                    });
                    interstitialAd.show();

                }
                else{
                    // Same share as in onAdClosed, used when no interstitial has loaded.
                    String shareBody="Download:-"+getResources().getString(R.string.app_name)+"From This Link:-"+getResources().getString(R.string.my_url)+getPackageName();

                    File file = SUSWHTE_EditImageActivity.file;
                    System.out.print(file);
                    Uri uri = Uri.fromFile(file);
                    Intent share = new Intent(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, shareBody);
                    share.setType("text/plain");
                    share.setType("image/*");
                    share.putExtra(Intent.EXTRA_STREAM, uri);

                    startActivity(Intent.createChooser(share, "Share Using"));


                }

            }
        });
    }

    /**
     * Overrides back without calling super, so pressing back only opens the rate dialog. Only its
     * cancel button finishes the activity.
     */
    @Override
    public void onBackPressed() {

        final Dialog dialog = new Dialog(SUSWHTE_SaveImage.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.suswhte_rate);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        ImageView btnrate = (ImageView) dialog.findViewById(R.id.btn_rate);
        ImageView btncancel = (ImageView) dialog.findViewById(R.id.btn_cancel);

        btnrate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The market: scheme needs an app-store handler. If none is installed,
                // ActivityNotFoundException is caught and only logged, and the dialog still
                // closes.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(myAppLinkToMarket);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                dialog.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        dialog.show();
    }


    /**
     * Requests the banner using the request built by ConsentSDK.getAdRequest.
     */
    private void loadBanner() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(SUSWHTE_SaveImage.this));

    }

    /**
     * Creates and starts loading the interstitial that the share button checks with isLoaded().
     */
    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
