/*
 * Acts as the launcher screen: it first settles ad consent, then loads a banner and an
 * interstitial and asks for storage write permission. Its two buttons let the user either pick a
 * photo from the camera or gallery or open the saved-work screen. onCreate decides whether the
 * consent dialog must run, and both its callback and the else branch end in goToMain. A chosen
 * photo reaches SUSWHTE_EditImageActivity through static fields of SUSWHTE_Util, and camera output
 * is written to the static mFileTemp file.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageButton;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

public class SUSWHTE_MainActivity extends Activity {

    ImageButton start, creation;
    public static final int RESULT_FROM_CAMERA = 1;
    public static final int RESULT_FROM_GALLERY = 2;
    /**
     * Static handle to the most recently created instance, assigned in onCreate.
     */
    public static Activity mActivity;
    /**
     * File the camera app writes its capture into; chosen in onCreate and passed as EXTRA_OUTPUT
     * in selectImage.
     */
    public static File mFileTemp;
    Uri selectedImageUri;
    AdView adView;
    /**
     * The one permission asked for, by both AllowPermission and onRequestPermissionsResult, with
     * request code 100.
     */
    String[] permission = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Stays null until goToMain runs loadInterstitial, which is why both click handlers test for
     * null before using it.
     */
    InterstitialAd interstitialAd;
    private ConsentSDK consentSDK;

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    // Called when the activity is first created.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_main);
        mActivity = this;

        //Consent SDK
        initConsentSDK(this);

        // The consent dialog runs only when no choice is stored yet, a network is up and the user
        // is in the EEA; if any of these is false, ads load at once through goToMain.
        if (!isConsentDone() && isNetworkAvailable() && ConsentSDK.isUserLocationWithinEea(this)) {
            consentSDK.checkConsent(new ConsentSDK.ConsentCallback() {
                @Override
                public void onResult(boolean isRequestLocationInEeaOrUnknown) {
                    // Records the choice so later launches skip the dialog, closes the dialog the
                    // SDK keeps in a static field, then continues to ad loading and the permission
                    // request.
                    setPref();
                    ConsentSDK.Builder.dialog.dismiss();
                    goToMain();
                }
            });
        } else {

            goToMain();
        }

        start=findViewById(R.id.start);
        creation=findViewById(R.id.creation);
        // Uses external storage when it is mounted and falls back to the app's private files
        // directory otherwise.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            mFileTemp = new File(Environment.getExternalStorageDirectory(), SUSWHTE_Util.TEMP_FILE_NAME);
        } else {
            mFileTemp = new File(getFilesDir(), SUSWHTE_Util.TEMP_FILE_NAME);
        }

        start.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    // A fresh listener is set on each click so that onAdClosed runs this button's
                    // action; the photo dialog opens only after the user closes the ad.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            selectImage();
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    // With no ad ready, or before loading has started, the dialog opens directly.
                    selectImage();
                }
            }
        });

        creation.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (interstitialAd != null && interstitialAd.isLoaded())
                {
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            Intent in=new Intent(SUSWHTE_MainActivity.this,SUSWHTE_Mywork.class);
                            startActivity(in);
                        }
                    });
                    interstitialAd.show();
                }
                else{
                    Intent in=new Intent(SUSWHTE_MainActivity.this,SUSWHTE_Mywork.class);
                    startActivity(in);
                }
            }
        });
    }

    /**
     * Shows a borderless dialog with a camera button and a gallery button; each starts an activity
     * for result with its own request code and closes the dialog, and onActivityResult takes over
     * from there.
     */
    private void selectImage() {

        final Dialog dialog=new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.suswhte_custom_dialog1);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT)
        );
        final ImageButton btncamera= (ImageButton) dialog.findViewById(R.id.btncamera1);
        final ImageButton btngallery= (ImageButton) dialog.findViewById(R.id.btngellary);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        btncamera.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {

                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The camera app saves the full image to mFileTemp instead of returning it in the
                // result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(mFileTemp));
                startActivityForResult(intent, RESULT_FROM_CAMERA);
                dialog.cancel();
            }
        });

        btngallery.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(intent, RESULT_FROM_GALLERY);
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data){

        super.onActivityResult(requestCode, resultCode, data);

        // Only successful results are handled, so a cancelled capture or pick leaves the screen
        // unchanged.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {

                case RESULT_FROM_CAMERA:
                    // The captured image is in mFileTemp, not in data, so the shared URI is set to
                    // null before the editor opens.
                    SUSWHTE_Util.selectedImageUri = null;
                    SUSWHTE_Util.check = false;
                    Intent i = new Intent(SUSWHTE_MainActivity.this, SUSWHTE_EditImageActivity.class);

                    startActivity(i);
                    break;
                case RESULT_FROM_GALLERY:
                    // The gallery returns a content URI in the result Intent, which is shared
                    // through SUSWHTE_Util for the editor.
                    selectedImageUri = data.getData();
                    SUSWHTE_Util.selectedImageUri = selectedImageUri;
                    SUSWHTE_Util.check = false;
                    Intent k = new Intent(SUSWHTE_MainActivity.this, SUSWHTE_EditImageActivity.class);

                    startActivity(k);
                    break;
                default:
                    break;
            }
        }
    }

    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back opens the exit screen instead of closing this activity, since super is not called.
        Intent intent = new Intent(SUSWHTE_MainActivity.this,SUSWHTE_Exit.class);
        startActivity(intent);
    }
    void AllowPermission() {
        final StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2)
            builder.detectFileUriExposure();
        // The runtime request is made only on API 23 and later, and only while the permission is
        // not yet granted; older versions grant it at install.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED)
        ) {
            requestPermissions(permission, 100);
        }
    }
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Asks again only after a denial for which the system still says a rationale should be
        // shown; once the user has chosen not to be asked again, that call returns false and no
        // new request is made.
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                && grantResults.length > 0
                && grantResults[0]
                != PackageManager.PERMISSION_GRANTED
                && shouldShowRequestPermissionRationale(permissions[0])) {

            requestPermissions(permission, 100);
        }
    }
    /**
     * Creates the interstitial and starts loading it with the consent-aware request; it is shown
     * later by the click handlers once isLoaded is true.
     */
    private void loadInterstitial() {

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
        interstitialAd.loadAd(ConsentSDK.getAdRequest(this));
    }

    //Consent SDK
    private void initConsentSDK(Context context) {
        consentSDK = new ConsentSDK.Builder(this)
                .addCustomLogTag("CUSTOM_TAG")  // Add custom tag this helps you in debuging
                .addPrivacyPolicy(getString(R.string.privacy_link)) // Add your privacy policy url
                .addPublisherId(getString(R.string.publisher_id)) // Add your admob publisher id
                .build();
    }


    /**
     * Runs once consent is settled: the interstitial and the banner load first, then the storage
     * permission is requested.
     */
    private void goToMain() {
        loadInterstitial();
        loadBanner();
        AllowPermission();
    }

    void setPref() {
        // Uses the same preferences file and key that isConsentDone reads.
        SharedPreferences.Editor ed = getSharedPreferences("consentpreff", MODE_PRIVATE).edit();
        ed.putBoolean("isDone", true);
        ed.apply();
    }

    boolean isConsentDone() {
        return getSharedPreferences("consentpreff", MODE_PRIVATE).getBoolean("isDone", false);
    }

    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // A missing active network counts as offline.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    private void loadBanner() {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }

}
