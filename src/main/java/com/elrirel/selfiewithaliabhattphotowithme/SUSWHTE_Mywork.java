/*
 * Shows the user's saved images in a grid. On create it loads a banner, collects the absolute
 * paths of the files in an external-storage folder named after the app_name string, and hands that
 * list to SUSWHTE_Gridviewadpt. setImg opens SUSWHTE_DisplayImage for the path at a grid position
 * and closes this screen, while both back routes return to SUSWHTE_MainActivity.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class SUSWHTE_Mywork extends Activity {

    GridView gridView;
    /**
     * Static and rebuilt on each onCreate, so a position given to setImg indexes the most recently
     * loaded list.
     */
    public static ArrayList<String> filePaths;
    File file;
    File[] listFile;
    ImageButton btnback;
    SUSWHTE_Gridviewadpt gridviewadpt;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_gridviewphoto);
        loadBanner();
        btnback=(ImageButton) findViewById(R.id.btnback);
        gridView = (GridView) findViewById(R.id.gridview);
        filePaths = new ArrayList<>();
        getFromSdcard();
        gridviewadpt= new SUSWHTE_Gridviewadpt(SUSWHTE_Mywork.this, filePaths);
        gridView.setAdapter(gridviewadpt);

        btnback.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in=new Intent(SUSWHTE_Mywork.this,SUSWHTE_MainActivity.class);
                startActivity(in);
                finish();
            }
        });
    }

    public void getFromSdcard()
    {
        file = new File(Environment.getExternalStorageDirectory(),
                getResources().getString(R.string.app_name));

        // If the folder is missing or is not a directory, the list stays empty and the grid shows
        // nothing.
        if (file.isDirectory())
        {
            listFile = file.listFiles();

            // listFiles returns null when the folder cannot be read
            if (listFile == null)
            {
                return;
            }

            for (int i = 0; i < listFile.length; i++)
            {
                filePaths.add(listFile[i].getAbsolutePath());
                // After the last pass the list is in descending string order of full paths, so for
                // example ".../img_2.jpg" comes before ".../img_10.jpg".
                Collections.sort(filePaths);
                Collections.sort(filePaths, Collections.reverseOrder());
            }
        }
    }

    public void setImg(int pos)
    {
        // Sends the chosen path and its grid position, then finishes this screen.
        Intent in = new Intent(SUSWHTE_Mywork.this, SUSWHTE_DisplayImage.class);
        in.putExtra("filepath", filePaths.get(pos));
        in.putExtra("pos", pos);
        startActivity(in);
        finish();
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent(SUSWHTE_Mywork.this, SUSWHTE_MainActivity.class);
        // Together with finishAffinity this restarts the main screen as the only activity in a
        // fresh task, whereas btnback only starts it and finishes this one.
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        in.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finishAffinity();
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();

    }
    private void loadBanner()
    {
        adView = findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(this));
    }
}
