/*
 * Full-screen viewer that shows every image in SUSWHTE_Mywork.filePaths as a swipeable page,
 * starting at the index passed in the "pos" extra. A page-change listener keeps position equal to
 * the visible page, and the share and delete buttons both use the path at that index. Share sends
 * the file through a chooser, first showing an interstitial ad if one has finished loading. Delete
 * asks for confirmation, removes the file and finishes with RESULT_OK. Pressing back opens a rate
 * dialog instead of closing the screen directly.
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
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SUSWHTE_DisplayImage extends Activity {
	ViewPager pager;
	int index;
	SUSWHTE_ImagePagerAdapter pageradapter;
	ImageButton btnback1;
	Button share, delete;

	String imagePath;
	Bitmap image_bit, bitmaps[];
	int pos = 0, flag = 0;
	List<ImageView> images = new ArrayList<ImageView>();
	int pageNumber;

	/**
	 * Index of the visible page. It starts at the incoming pos and is updated by onPageSelected,
	 * so share and delete act on the image the user sees.
	 */
	int position = 0;
	String[] fileNames;
	File path;
	AdView adView;
	InterstitialAd interstitialAd;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.suswhte_activity_displayimage);
		loadBanner();
		loadInterstitial();

		btnback1 = (ImageButton) findViewById(R.id.btnback);

		pager = (ViewPager) findViewById(R.id.pager);
		delete = (Button) findViewById(R.id.delete);
		share=(Button)findViewById(R.id.share);

		Intent i = getIntent();
		// Falls back to page 0 when the extra is absent.
		pos = i.getIntExtra("pos", 0);
		position = pos;
		// Decodes every file up front into its own ImageView, so pages and filePaths share
		// indices. decodeFile returns null for a file it cannot read, and that page then shows no
		// image.
		for (int j = 0; j < SUSWHTE_Mywork.filePaths.size(); j++) {
			image_bit = BitmapFactory.decodeFile(new File(
					SUSWHTE_Mywork.filePaths.get(j)).getAbsolutePath());
			ImageView iv = new ImageView(this);
			iv.setImageBitmap(image_bit);
			images.add(iv);
		}
		pageradapter = new SUSWHTE_ImagePagerAdapter(images);
		pager.setAdapter(pageradapter);
		// Must follow setAdapter; before that the pager has no items to select.
		pager.setCurrentItem(pos);

		pager.setOnPageChangeListener(new OnPageChangeListener() {
			public void onPageSelected(int pos) {
				position = pos;
			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			public void onPageScrollStateChanged(int arg0) {

			}
		});

		btnback1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent i = new Intent(SUSWHTE_DisplayImage.this,
						SUSWHTE_Mywork.class);
				// Starts the list screen fresh and finishAffinity closes this task's activities,
				// so back from the list does not come back here.
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);

				startActivity(i);
				finishAffinity();

			}
		});

		share.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// When an ad is ready, the share intent is built only in onAdClosed, after the
				// user dismisses the ad; the listener is set before show so the close is not
				// missed. Otherwise the user shares immediately.
				if (interstitialAd.isLoaded()) {
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							Intent share = new Intent();
							share.setAction(Intent.ACTION_SEND);
							share.putExtra(Intent.EXTRA_EMAIL, new String[]{});
							share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));

							Uri path=Uri.fromFile(new File(SUSWHTE_Mywork.filePaths.get(position)));

							// Message text is the app name, the my_url string and the package name
							// joined with no separators.
							share.putExtra(Intent.EXTRA_TEXT, "Get " + getString(R.string.app_name) + getString(R.string.my_url) + getPackageName());

							share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
							share.setType("image/*");
							share.putExtra(Intent.EXTRA_STREAM, path);
							startActivity(Intent.createChooser(share, "Share image"));
						}
					});
					interstitialAd.show();
				} else {
					Intent share = new Intent();
					share.setAction(Intent.ACTION_SEND);
					share.putExtra(Intent.EXTRA_EMAIL, new String[]{});
					share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));


					Uri path=Uri.fromFile(new File(SUSWHTE_Mywork.filePaths.get(position)));

					share.putExtra(Intent.EXTRA_TEXT, "Get " + getString(R.string.app_name) + getString(R.string.my_url) + getPackageName());

					share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					share.setType("image/*");
					share.putExtra(Intent.EXTRA_STREAM, path);
					startActivity(Intent.createChooser(share, "Share image"));
				}

			}

		});

		delete.setOnClickListener(new OnClickListener() {
			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View v) {
				final Dialog dialog = new Dialog(SUSWHTE_DisplayImage.this);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.suswhte_deletedialog);
				dialog.getWindow().setBackgroundDrawable(
						new ColorDrawable(android.graphics.Color.TRANSPARENT));

				ImageButton btnno = (ImageButton) dialog
						.findViewById(R.id.btnno);
				ImageButton btnyes = (ImageButton) dialog
						.findViewById(R.id.btnyes);
				btnyes.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {

						// Resolves the file from position at the moment of confirmation, not when
						// the dialog opened.
						File file = new File(
								SUSWHTE_Mywork.filePaths.get(position));
						if (file.exists()) {
							file.delete();
						}
						Toast.makeText(getApplicationContext(),
								"Image Deleted Successfully", Toast.LENGTH_SHORT)
								.show();
						Intent intent = new Intent();
						// Returns RESULT_OK with an empty intent to whichever activity started
						// this one for a result.
						setResult(RESULT_OK, intent);
						finish();
					}
				});
				btnno.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						dialog.cancel();
					}
				});
				dialog.show();

			}
		});

	}

	/**
	 * super.onBackPressed is not called, so back alone never leaves this screen; only the cancel
	 * button in the dialog finishes it.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void onBackPressed() {
		final Dialog dialog = new Dialog(SUSWHTE_DisplayImage.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.suswhte_rate);
		dialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));

		ImageView iv_yes = (ImageView) dialog.findViewById(R.id.btn_rate);
		ImageView iv_no = (ImageView) dialog.findViewById(R.id.btn_cancel);
		iv_yes.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("market://details?id=" + getPackageName());
				Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
				try {
					startActivity(goToMarket);
				} catch (ActivityNotFoundException e) {
					e.printStackTrace();
				}
				dialog.dismiss();
			}
		});

		iv_no.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(final View v) {
				dialog.dismiss();
				finish();
			}
		});

		dialog.show();
	}

	private void loadBanner(){
		adView = (AdView) findViewById(R.id.adView);
		// The request comes from ConsentSDK.getAdRequest rather than a plain AdRequest builder.
		AdRequest adRequest = ConsentSDK.getAdRequest(SUSWHTE_DisplayImage.this);
		adView.loadAd(adRequest);
	}

	/**
	 * Called once from onCreate and never again in this class, so once the ad has been shown,
	 * later shares take the no-ad branch.
	 */
	private void loadInterstitial(){
		interstitialAd = new InterstitialAd(SUSWHTE_DisplayImage.this);
		interstitialAd.setAdUnitId(getString(R.string.fullscreen_id));
		AdRequest adRequest = ConsentSDK.getAdRequest(SUSWHTE_DisplayImage.this);
		interstitialAd.loadAd(adRequest);

	}
}
