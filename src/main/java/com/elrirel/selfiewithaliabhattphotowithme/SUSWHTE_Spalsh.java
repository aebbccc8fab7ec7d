/*
 * Shows the splash layout for 3000 ms with the screen kept on, then starts SUSWHTE_MainActivity
 * and finishes. It also starts loading an interstitial ad, which this class never shows. Back
 * exits the whole process. The keep-screen-on flag is cleared in both onStop and onDestroy.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.InterstitialAd;

public class SUSWHTE_Spalsh extends Activity {

    InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_splash);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        loadInterstitial();

        // The Handler is created on the main thread, so the delayed Runnable starts the next
        // activity on the UI thread after 3000 ms.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SUSWHTE_Spalsh.this, SUSWHTE_MainActivity.class);
                startActivity(intent);
                finish();
            }
        }, 3000);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        finish();
        // System.exit(0) ends the process right after finish(), so the pending delayed launch
        // never runs.
        System.exit(0);
    }

    @Override
    protected void onDestroy() {
        System.gc();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    private void loadInterstitial() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }
}
