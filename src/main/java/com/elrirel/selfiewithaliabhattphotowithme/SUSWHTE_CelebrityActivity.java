/*
 * Lets the user pick a celebrity picture, either from images bundled under the "Celebrity" assets
 * folder and shown in a two-column grid, or online through SUSWHTE_Main_tab_activity. The chosen
 * image is decoded into the shared SUSWHTE_Util.bmppic, and the activity finishes with RESULT_OK;
 * back finishes with result code 1. For an online pick, onActivityResult names a local file after
 * the last segment of SUSWHTE_Main_tab_activity.online_path. If that file exists it is decoded
 * after a 500 ms delay; otherwise VideoDownloader fetches it, and its onPostExecute decodes or
 * deletes the file and finishes.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class SUSWHTE_CelebrityActivity extends Activity {
    /**
     * Asset file names in listing order; the same array backs the grid adapter, and
     * setCelebrityPhoto indexes into it.
     */
    String[] img = null;
    SUSWHTE_CelebrityPicAdapter adapter;
    ArrayList<String> Img;
    RecyclerView recycler_view;
    ImageButton back;
    Bitmap bitmap;
    InputStream is;
    AdView adView;
    ImageView btn_online;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.suswhte_celebrity_activity);

        loadBanner();

        back = findViewById(R.id.back);
        recycler_view = findViewById(R.id.recycler_view);
        btn_online = findViewById(R.id.btn_online);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent in = new Intent();
                // Result code 1, the value of Activity.RESULT_FIRST_USER, is used instead of
                // RESULT_OK, so no picture is reported.
                setResult(1, in);
                finish();
            }
        });

        try {
            img = getAssets().list("Celebrity");
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        Img = new ArrayList<>(Arrays.asList(img));

        adapter = new SUSWHTE_CelebrityPicAdapter(SUSWHTE_CelebrityActivity.this, img);
        recycler_view.setAdapter(adapter);

        final GridLayoutManager manager = new GridLayoutManager(SUSWHTE_CelebrityActivity.this, 2);
        recycler_view.setLayoutManager(manager);

        btn_online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SUSWHTE_CelebrityActivity.this, SUSWHTE_Main_tab_activity.class);
                // Request code 1 is the one that onActivityResult checks for.
                startActivityForResult(intent, 1);
            }
        });

    }

    /**
     * Decodes assets/Celebrity/img[pos] into SUSWHTE_Util.bmppic and finishes with RESULT_OK; pos
     * must lie within img. If opening the asset fails, the bitmap field keeps its previous value,
     * which is null on the first call, and that value is handed back.
     */
    public void setCelebrityPhoto(int pos) {
        try {
            is = getAssets().open("Celebrity/" + img[pos]);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        SUSWHTE_Util.bmppic = bitmap;
        setResult(RESULT_OK, new Intent());

        finish();
    }

    @Override
    public void onBackPressed() {
        Intent in = new Intent();
        // Set before super.onBackPressed so that code 1 is the result delivered when the activity
        // finishes.
        setResult(1, in);
        super.onBackPressed();
        finish();
    }

    /**
     * Needs the layout to be set already, which is why onCreate calls it after setContentView; the
     * request comes from ConsentSDK.getAdRequest.
     */
    private void loadBanner() {
        adView = findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(this);
        adView.loadAd(adRequest);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful return from the online picker is handled; any other result leaves this
        // screen open.
        if (resultCode == RESULT_OK && requestCode == 1) {

            // The last path segment becomes the local file name, e.g. a path ending in
            // /pics/star.jpg is saved as star.jpg inside the app folder.
            String[] path = SUSWHTE_Main_tab_activity.online_path.split("/");

            // A folder named by the appname string at the root of external storage.
            String destpath = Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.appname);
            File filenew = new File(destpath);
            filenew.mkdirs();

            File directory = new File(destpath);
            directory.mkdirs();
            destpath = directory.getAbsolutePath() + File.separator + path[path.length - 1];

            final VideoDownloader downloader = new VideoDownloader();
            File imgpath = new File(destpath);
            // A file not yet on disk is downloaded in the background; returning here leaves
            // decoding and finishing to onPostExecute.
            if (!imgpath.exists() && downloader.getStatus() != AsyncTask.Status.RUNNING) {
                downloader.execute(SUSWHTE_Main_tab_activity.online_path, destpath);
                return;
            }

            final String finalDestpath = destpath;
            // already downloaded: decode the file after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    SUSWHTE_Util.bmppic = BitmapFactory.decodeFile(new File(finalDestpath).getAbsolutePath());

                    Intent returnIntent = new Intent();
                    setResult(Activity.RESULT_OK, returnIntent);
                    finish();
                }
            }, 500);
        }
    }

    /**
     * Downloads the URL in params[0] to the file path in params[1] off the main thread, and
     * reports true only when the bytes written equal the response's declared length.
     */
    class VideoDownloader extends AsyncTask<String, Long, Boolean> {
        /**
         * Set once the output file is opened; stays null if the request itself failed, which
         * onPostExecute checks before using it.
         */
        private File mediaFile;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            OkHttpClient okHttpClient = new OkHttpClient();

            final String file_url = params[0];
            Request request = new Request.Builder().url(file_url).get().build();
            Call call = okHttpClient.newCall(request);

            Response response;
            try {
                response = call.execute();
                // Only codes 200 and 201 go on to read the body; any other code closes the
                // response and reports failure.
                if (response.code() == 200 || response.code() == 201) {
                    Headers responseHeaders = response.headers();
                    for (int i = 0; i < responseHeaders.size(); i++) {
                    }
                } else {
                    response.close();
                    return false;
                }

            } catch (IOException io) {
                io.printStackTrace();
                return false;
            }


            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = response.body().byteStream();
                byte[] buff = new byte[4096];

                long total = 0;
                // contentLength is -1 when the server sends no length, and then the final
                // comparison fails.
                long lenghtOfFile = response.body().contentLength();
                mediaFile = new File(params[1]);
                fos = new FileOutputStream(mediaFile);
                publishProgress(0L, lenghtOfFile);
                while (true) {
                    int read = is.read(buff);
                    if (read == -1) {
                        break;
                    }
                    fos.write(buff, 0, read);
                    total += read;
                    // Checked after each read of up to 4096 bytes, so a cancel stops the copy
                    // early.
                    if (isCancelled()) {
                        return false;
                    }
                }
                fos.flush();
                fos.close();
                // For example, 52000 of 52000 bytes gives true, while a short body or an unknown
                // length of -1 gives false.
                return total == lenghtOfFile;


            } catch (IOException io) {
                return false;
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (fos != null)
                        fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                    return false;
                }
            }
        }


        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            if (mediaFile != null && mediaFile.exists()) {
                // Points online_path at the local file whenever that file exists at this point,
                // before the success check.
                SUSWHTE_Main_tab_activity.online_path = mediaFile.getAbsolutePath();
            }
            // the download is done: decode it, or drop what a failed one left
            if (aBoolean) {
                SUSWHTE_Util.bmppic = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                setResult(Activity.RESULT_OK, new Intent());
            } else if (mediaFile != null) {
                mediaFile.delete();
            }
            finish();
        }
    }
}
