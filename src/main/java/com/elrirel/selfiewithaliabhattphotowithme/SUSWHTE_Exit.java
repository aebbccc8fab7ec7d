/*
 * Shows a confirmation screen with a banner ad and two image buttons sized from the screen
 * metrics. Choosing yes closes this screen and also finishes the activity held in
 * SUSWHTE_MainActivity.mActivity. Choosing no only closes this screen.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class SUSWHTE_Exit extends Activity {
    ImageView yes, no;
    AdView adView;

    ImageView text;
    ProgressDialog progress;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_exit);


        // The banner is requested before the buttons are laid out, using an ad request built
        // through ConsentSDK for this activity.
        loadBanner();


        yes = (ImageView) findViewById(R.id.yes);
        no = (ImageView) findViewById(R.id.no);

        // Sizes scale from a 1080x1920 reference: width*260/1080 by height*110/1920. On a 720x1280
        // screen the button is 173x73 pixels, because integer division truncates 173.3 and 73.3.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 260 / 1080, getResources().getDisplayMetrics().heightPixels * 110 / 1920);
        params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Both the left and the top margin scale with screen width, so on a 1080-wide screen yes
        // sits 200 pixels from the left and 170 from the top.
        params.setMargins(getResources().getDisplayMetrics().widthPixels * 200 / 1080, getResources().getDisplayMetrics().widthPixels * 170 / 1080, 0, 0);
        yes.setLayoutParams(params);

        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels * 260 / 1080, getResources().getDisplayMetrics().heightPixels * 110 / 1920);
        params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Mirrors the yes button: it is aligned right, with a right margin of 200/1080 of the
        // width.
        params2.setMargins(0, getResources().getDisplayMetrics().widthPixels * 170 / 1080, getResources().getDisplayMetrics().widthPixels * 200 / 1080, 0);
        no.setLayoutParams(params2);

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // onBackPressed closes this screen. SUSWHTE_MainActivity.mActivity must be set by
                // then, or the finish call throws NullPointerException.
                onBackPressed();
                SUSWHTE_MainActivity.mActivity.finish();

            }
        });

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void loadBanner() {
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }
}
