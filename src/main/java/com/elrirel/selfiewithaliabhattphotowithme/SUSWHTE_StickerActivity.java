/*
 * Lists the files in the "Sticker" assets folder and shows them in a two-column grid through
 * SUSWHTE_StickerAdapter. Picking item j decodes that asset into the static
 * SUSWHTE_Util.bmpsticker and returns RESULT_OK with an empty Intent, so the caller reads the
 * bitmap from that field. Both the on-screen back button and the system back key return result
 * code 1 instead, which lets the caller tell a cancelled pick apart.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

public class SUSWHTE_StickerActivity extends Activity {
    public static boolean st = false;
    RecyclerView recycler_viewsticker;
    SUSWHTE_StickerAdapter adapter;
    ArrayList<String> stickerList;
    AdView adView;
    String[] stickers = null;

    Bitmap bitmap;
    InputStream is;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.suswhte_activity_emojistickers);

        loadBanner();

        recycler_viewsticker = (RecyclerView) findViewById(R.id.recycler_viewsticker);

        ImageButton btnback = (ImageButton) findViewById(R.id.btnback);
        btnback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(1, intent);
                finish();
            }
        });

        try {
            // Lists the names relative to the "Sticker" folder, so setSticker must put "Sticker/"
            // back in front to open them.
            stickers = getAssets().list("Sticker");
        } catch (IOException e) {
            e.printStackTrace();
        }

        stickerList = new ArrayList<String>(Arrays.asList(stickers));

        // The adapter gets the same array that setSticker indexes, so grid position j matches
        // stickers[j].
        adapter = new SUSWHTE_StickerAdapter(this, stickers);
        recycler_viewsticker.setAdapter(adapter);

        GridLayoutManager layoutManager = new GridLayoutManager(SUSWHTE_StickerActivity.this, 2);
        recycler_viewsticker.setLayoutManager(layoutManager);
    }

    /**
     * If opening or decoding fails, the exception is only logged. Whatever bitmap holds then, null
     * on the first call or an earlier sticker, is still stored and RESULT_OK is still returned.
     * decodeStream also returns null for a file it cannot decode.
     */
    public void setSticker(int j) {
        try {
            is = getAssets().open("Sticker/" + stickers[j]);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        SUSWHTE_Util.bmpsticker = bitmap;
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed() finishes the activity, because a result
        // set after finishing would not reach the caller.
        setResult(1, new Intent());
        super.onBackPressed();
        finish();
    }


    private void loadBanner() {
        adView = (AdView) findViewById(R.id.adView);
        adView.loadAd(ConsentSDK.getAdRequest(SUSWHTE_StickerActivity.this));

    }
}
