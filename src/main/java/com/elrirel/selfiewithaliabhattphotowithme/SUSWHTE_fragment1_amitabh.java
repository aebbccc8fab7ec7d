/*
 * Fetches a list of one celebrity's picture files from a server, shows their thumbnails in a
 * two-column grid, and runs a banner ad and a rewarded video ad around that grid. onCreateView
 * sets up the ads, sets the shared tab index to 1, clears both lists and starts LoadVideoTask. The
 * task's onPreExecute maps that index to a name resource, doInBackground posts the name with the
 * password field to the server URL, and onPostExecute turns the JSON reply into models through
 * getThumbsList and hands them to the grid adapter. A new rewarded ad is requested each time one
 * closes, one is shown only from the exit dialog, and the lifecycle callbacks pause, resume and
 * destroy it.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ayoubfletcher.consentsdk.ConsentSDK;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SUSWHTE_fragment1_amitabh extends Fragment implements RewardedVideoAdListener
{

    GridLayoutManager grid;
    /**
     * Static, so every instance of this fragment shares it and it outlives any one of them;
     * onCreateView empties it each time a view is built.
     */
    public static ArrayList<SUSWHTE_Model_online> selectedItemmvideo_online = new ArrayList<>();
    Dialog mBottomSheetDialog;
    ArrayList<String> dataRows = new ArrayList<>();
    /**
     * Filled only by onPostExecute and cleared in onCreateView, so a rebuilt view starts from an
     * empty list rather than adding to the old one.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();
    Context context;
    RecyclerView recyclerView;
    private String pass = "YOUR_PASSWORD";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        MobileAds.initialize(getActivity(), getResources().getString(R.string.app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        // The listener is set before the first load so the close callback can request the next ad.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        View root_view = inflater.inflate(R.layout.suswhte_video_list, container, false);
        recyclerView = (RecyclerView) root_view.findViewById(R.id.gv);

        AdView mAdView = (AdView) root_view.findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());

        mAdView.loadAd(adRequest);

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        grid = new GridLayoutManager(getActivity(), 2);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(grid);
        selectedItemmvideo_online.clear();
        selectedItemsThumb_online.clear();

        // Sets the shared tab index that LoadVideoTask.onPreExecute reads, so it has to be set
        // before the task starts below.
        SUSWHTE_Main_tab_activity.num = 1;

        context = getActivity();
        // The task handle is kept so onDestroyView can cancel it.
        loadVideoTask = new LoadVideoTask().execute();
        return root_view;
    }

    public void onBackPressed() {
        Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
        getActivity().finish();

    }

    /**
     * onPostExecute runs on the main thread, which is where the adapter is attached to the
     * RecyclerView.
     */
    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        String on_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Index 1 picks the amitabh string resource, which becomes the posted package value;
            // any index outside 0 to 10 leaves on_name null.
            switch (SUSWHTE_Main_tab_activity.num) {
                case 0:
                    on_name = getString(R.string.aliya);
                    break;
                case 1:
                    on_name = getString(R.string.amitabh);
                    break;
                case 2:
                    on_name = getString(R.string.salman);
                    break;
                case 3:
                    on_name = getString(R.string.sarukh);
                    break;
                case 4:
                    on_name = getString(R.string.rajnikant);
                    break;
                case 5:
                    on_name = getString(R.string.anushka);
                    break;

                case 6:
                    on_name = getString(R.string.jhanvi);
                    break;

                case 7:
                    on_name = getString(R.string.kajal);
                    break;
                case 8:
                    on_name = getString(R.string.paresh);
                    break;
                case 9:
                    on_name = getString(R.string.tiger);
                    break;
                case 10:
                    on_name = getString(R.string.varun);
                    break;

                default:
                    break;
            }
        }


        @Override
        protected String doInBackground(Object... params) {

            String url = getString(R.string.server_url);
            // A new client is built for each run of the task.
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", on_name)
                    .add("password", pass)

                    .build();
            Request.Builder builder = new Request.Builder()
                    .url(url)
                    .post(formBody);
            Request request = builder.build();

            try {
                // The blocking call runs on the worker thread. A non-2xx status becomes an
                // IOException, so it takes the same path as a network failure: the stack trace is
                // printed and null is returned.
                Response response = client.newCall(request).execute();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                return response.body().string();


            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(final String result) {
            super.onPostExecute(result);
            // A null result means the request failed or got a non-success status, and the grid is
            // then left without an adapter.
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                // Items are appended, so the list holds a single reply only because onCreateView
                // cleared it first.
                selectedItemsThumb_online.addAll(getThumbsList(result));

                if (selectedItemsThumb_online != null) {
                    SUSWHTE_GridViewAdapter adapter = new SUSWHTE_GridViewAdapter(getActivity(), selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader);

                    recyclerView.setAdapter(adapter);

                }
            }
        }

    }


    /**
     * Expects an object whose data field holds a posts array of objects, each with a file_name.
     * Only the folder part of each file_name is kept, and the file part is replaced by a numbered
     * name taken from the item's position. A JSONException, such as a missing key or malformed
     * JSON, stops parsing and returns the items built so far, so a reply that can't be parsed
     * gives an empty list.
     */
    private ArrayList<SUSWHTE_Model_online> getThumbsList(final String response) {
        ArrayList<SUSWHTE_Model_online> modellist = new ArrayList<SUSWHTE_Model_online>();


        try {
            JSONObject jobj_myData = new JSONObject(response);
            JSONObject temp = jobj_myData.getJSONObject("data");
            if (temp != null) {
                modellist.clear();

                JSONArray jsonArray = temp.getJSONArray("posts");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String fileName = jsonObject.getString("file_name");


                    String check = fileName.substring(fileName.lastIndexOf("/") + 1);
                    // For a file_name of a/b/x.webp, folder is a/b/ and check is x.webp; with no
                    // slash, lastIndexOf gives -1, so folder is empty and check is the whole
                    // string.
                    String folder = fileName.substring(0, fileName.lastIndexOf("/") + 1);
                    String thumbUrl="";

                    // Pads the one-based position to two digits: i = 0 gives 01, i = 8 gives 09
                    // and i = 9 gives 10. From the hundredth item on, the number has three digits.
                    if(i<9)
                    {  thumbUrl =folder+"Amitabh_Bachchan0"+(i+1)+".webp"; }
                    else
                    {  thumbUrl =folder+"Amitabh_Bachchan"+(i+1)+".webp";}

                    Log.d("final_str",folder);
                    Log.d("check",check);



                    modellist.add(new SUSWHTE_Model_online(thumbUrl, true));


                }
            }
        } catch (JSONException e) {
        }

        return modellist;

    }



    @Override
    public void onPause() {
        super.onPause();
        rewardedVideoAd.pause(getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        rewardedVideoAd.resume(getActivity());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // AsyncTask.cancel keeps onPostExecute from running after the view is gone, so no adapter
        // is set on a dropped RecyclerView. Passing true also interrupts the worker thread.
        loadVideoTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The rewarded ad lives as long as the fragment rather than its view, so it is released
        // here and not in onDestroyView.
        rewardedVideoAd.destroy(getActivity());
    }

    private RewardedVideoAd rewardedVideoAd;
    private AsyncTask<Object, Void, String> loadVideoTask;

    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdClosed() {
        // Requests the next ad as soon as one is dismissed, so showRewardedVideo has one ready
        // next time.
        loadRewardedVideoAd();
    }

    @Override
    public void onRewarded(RewardItem rewardItem) {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {

    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    private void loadRewardedVideoAd() {
        // Skips the request while an ad is already loaded, so a ready ad is not loaded a second
        // time.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video),
                    new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        // Does nothing when no ad has loaded yet, so tapping c1 then only closes the dialog.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    /**
     * Shows a full-screen dialog that can be cancelled, with three actions: cancel only dismisses
     * it, ok opens SUSWHTE_CelebrityActivity, and c1 shows a rewarded ad if one is loaded. Each
     * action dismisses the dialog.
     */
    public void show_exit_dialog() {

        View view = getLayoutInflater().inflate(R.layout.adsdailog, null);

        mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);

        mBottomSheetDialog.setContentView(view);

        mBottomSheetDialog.setCancelable(true);

        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        RelativeLayout main_lay = (RelativeLayout) view.findViewById(R.id.main_lay);
        // Scales a 512 by 562 box from a 720 by 1280 reference screen, multiplying before dividing
        // so integer math keeps its precision; on a 1080 by 1920 screen the box is 768 by 843
        // pixels.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(512 * getResources().getDisplayMetrics().widthPixels
                / 720, 562 * getResources().getDisplayMetrics().heightPixels
                / 1280);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        main_lay.setLayoutParams(lp);

        final TextView title = (TextView) view.findViewById(R.id.title);

        ImageView mCancel = (ImageView) view.findViewById(R.id.cancel);
        mCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                mBottomSheetDialog.dismiss();

            }
        });

        ImageView mOk = (ImageView) view.findViewById(R.id.ok);
        ImageView c1 = (ImageView) view.findViewById(R.id.c1);

        mOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
                startActivity(intent);

                mBottomSheetDialog.dismiss();
            }
        });

        c1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                showRewardedVideo();

                mBottomSheetDialog.dismiss();
            }
        });

    }

    private void error(final String msg) {
    }

    public void refreshApi() {

    }
}
