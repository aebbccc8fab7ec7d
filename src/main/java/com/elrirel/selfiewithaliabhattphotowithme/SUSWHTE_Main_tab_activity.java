/*
 * Activity that hosts a ViewPager of tabs and hands a chosen image URL back to the activity that
 * started it. onCreate initializes the shared static ImageLoader before attaching the pager
 * adapter, and setCelebrityPhoto stores the URL in a static field, reports RESULT_OK and closes.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

public class SUSWHTE_Main_tab_activity extends SUSWHTE_BaseActivity {

    public static int chk;
    public static int num;
    public static ImageLoader imageLoader;
    public static String online_path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_main_tab);

        imageLoader = ImageLoader.getInstance();
        imageLoader.init(ImageLoaderConfiguration.createDefault(this));

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new SUSWHTE_tab_Adapter1(getSupportFragmentManager(), this));
    }

    public void setCelebrityPhoto(String url) {
        // No Intent data is attached to the result; the URL is held only in the static
        // online_path.
        online_path = url;
        setResult(RESULT_OK);
        finish();
    }
}
