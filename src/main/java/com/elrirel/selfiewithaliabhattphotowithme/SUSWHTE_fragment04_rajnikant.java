/*
 * Fetches one fixed category's image list from a server and shows it as a two-column thumbnail
 * grid, with a banner ad and a rewarded video ad. onCreateView sets up the ads and the grid,
 * writes index 4 into the shared static SUSWHTE_Main_tab_activity.num, and then starts
 * LoadVideoTask. The task reads that index on the main thread to pick the name it posts, does the
 * request on a worker thread, and on success builds thumbnail paths, attaches the adapter and
 * opens a full-screen dialog. The dialog's buttons close it, open SUSWHTE_CelebrityActivity, or
 * play the rewarded video, which is reloaded after each close.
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

public class SUSWHTE_fragment04_rajnikant extends Fragment implements RewardedVideoAdListener {
    Context c;

    ArrayList<String> dr = new ArrayList<>();
    Dialog mBottomSheetDialog;
    /**
     * Sent as the "password" form field with every request from LoadVideoTask.
     */
    private String pass = "YOUR_SERVER_PASSWORD";

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Held so onDestroyView can cancel the request when the view goes away.
     */
    private AsyncTask<Object, Void, String> loadVideoTask;
    /**
     * Backs the grid adapter; cleared in onCreateView before each load, so a recreated view does
     * not end up with the entries twice.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();
    /**
     * Static, so a single list is shared by every instance of this class; this class only ever
     * clears it.
     */
    public static ArrayList<SUSWHTE_Model_online> selectedItemmvideo_online = new ArrayList<>();
    GridLayoutManager grid;

    RecyclerView gv;

    /**
     * Reaches the dialog through mBottomSheetDialog, which show_exit_dialog assigns before
     * attaching any listener.
     */
    class CancelClickListener implements View.OnClickListener {
        public void onClick(View v) {
            mBottomSheetDialog.dismiss();
        }
    }

    class OkClickListener implements View.OnClickListener {
        public void onClick(View view) {
            Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
            startActivity(intent);
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * The dialog closes even when no ad is ready, because showRewardedVideo does nothing in that
     * case.
     */
    class RewardClickListener implements View.OnClickListener {
        public void onClick(View v) {
            showRewardedVideo();
            mBottomSheetDialog.dismiss();
        }
    }

    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        String on_name;

        protected void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground. onCreateView sets num to 4 just
            // before execute(), so case 4 is taken; an index outside 0 to 10 leaves on_name null.
            switch (SUSWHTE_Main_tab_activity.num) {
                case 0:
                    on_name = getString(R.string.aliya);
                    return;
                case 1:
                    on_name = getString(R.string.amitabh);
                    return;
                case 2:
                    on_name = getString(R.string.salman);
                    return;
                case 3:
                    on_name = getString(R.string.sarukh);
                    return;
                case 4:
                    on_name = getString(R.string.rajnikant);
                    return;
                case 5:
                    on_name = getString(R.string.anushka);
                    return;
                case 6:
                    on_name = getString(R.string.jhanvi);
                    return;
                case 7:
                    on_name = getString(R.string.kajal);
                    return;
                case 8:
                    on_name = getString(R.string.paresh);
                    return;
                case 9:
                    on_name = getString(R.string.tiger);
                    return;
                case 10:
                    on_name = getString(R.string.varun);
                    return;
                default:
                    return;
            }
        }

        protected String doInBackground(Object... params) {
            try {
                // Blocking POST to the server_url resource with form fields "package" (the chosen
                // name) and "password".
                Response response = new OkHttpClient().newCall(new Request.Builder().url(getString(R.string.server_url)).post(new FormBody.Builder().add("package", on_name).add("password", pass).build()).build()).execute();
                if (response.isSuccessful()) {
                    // string() reads the whole body into memory and closes it.
                    return response.body().string();
                }
                // A non-2xx reply is closed and turned into an IOException, so it takes the same
                // null-returning path as a network failure.
                response.close();
                throw new IOException("Unexpected code " + response);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // A null result, from any failure, leaves the grid without an adapter and shows no
            // dialog.
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                selectedItemsThumb_online.addAll(getThumbsList(s));
                if (selectedItemsThumb_online != null) {
                    gv.setAdapter(new SUSWHTE_GridViewAdapter(getActivity(), selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader));
                    // The dialog appears only after a successful load, on top of the filled grid.
                    show_exit_dialog();
                }
            }
        }

        /**
         * Expects {"data":{"posts":[{"file_name":...}]}} and adds one entry per post, in order. A
         * JSONException is swallowed, and entries built before it are kept. A missing "data" or
         * "posts" therefore gives an empty list.
         */
        private ArrayList<SUSWHTE_Model_online> getThumbsList(String response) {
            ArrayList<SUSWHTE_Model_online> thumbsList = new ArrayList<>();
            try {
                JSONObject dataObject = new JSONObject(response).getJSONObject("data");
                if (dataObject != null) {
                    thumbsList.clear();
                    JSONArray jsonArray = dataObject.getJSONArray("posts");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        String fileName = jsonArray.getJSONObject(i).getString("file_name");
                        // Keep the directory part and append a numbered thumbnail file name
                        String check = fileName.substring(fileName.lastIndexOf("/") + 1);
                        // With no "/" in the name, lastIndexOf gives -1, so folder is "" and check
                        // is the whole name.
                        String folder = fileName.substring(0, fileName.lastIndexOf("/") + 1);
                        String final_str;
                        // Pads the number to two digits. i = 0 gives the prefix plus "01.webp", i
                        // = 8 gives "09.webp", and i = 9 gives "10.webp". Only the folder of the
                        // post's own name is kept.
                        if (i < 9) {
                            final_str = folder + "RajniKant0" + (i + 1) + ".webp";
                        } else {
                            final_str = folder + "RajniKant" + (i + 1) + ".webp";
                        }
                        Log.d("final_str", folder);
                        Log.d("check", check);
                        thumbsList.add(new SUSWHTE_Model_online(final_str, true));
                    }
                }
            } catch (JSONException e) {
            }
            return thumbsList;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The SDK is initialised with app_id before the rewarded instance is fetched and its first
        // ad is requested.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        // Registering this fragment lets onRewardedVideoAdClosed start the next load.
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();
        View v = inflater.inflate(R.layout.suswhte_video_list, container, false);
        ((AdView) v.findViewById(R.id.adView)).loadAd(ConsentSDK.getAdRequest(getActivity()));
        gv = (RecyclerView) v.findViewById(R.id.gv);
        // The flag is set on the hosting activity's window and is not cleared here, so it outlasts
        // this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        grid = new GridLayoutManager(getActivity(), 2);
        gv.setHasFixedSize(true);
        gv.setLayoutManager(grid);
        selectedItemmvideo_online.clear();
        selectedItemsThumb_online.clear();
        // Must come before the task starts; see the switch in onPreExecute.
        SUSWHTE_Main_tab_activity.num = 4;
        c = getActivity();
        loadVideoTask = new LoadVideoTask().execute();
        return v;
    }

    /**
     * Fragment has no such callback, so this runs only when called explicitly. It finishes the
     * hosting activity.
     */
    public void onBackPressed() {
        new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
        getActivity().finish();
    }

    public void onPause() {
        super.onPause();
        rewardedVideoAd.pause(getActivity());
    }

    public void onResume() {
        super.onResume();
        rewardedVideoAd.resume(getActivity());
    }

    public void onDestroyView() {
        super.onDestroyView();
        // cancel(true) interrupts the worker and keeps onPostExecute from running, so the task
        // never touches gv or opens the dialog after the view is gone.
        loadVideoTask.cancel(true);
    }

    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(getActivity());
    }

    private void loadRewardedVideoAd() {
        // Skips the request when an ad is already waiting to be shown.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video), new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    public void onRewardedVideoAdLoaded() {
    }

    public void onRewardedVideoAdOpened() {
    }

    public void onRewardedVideoStarted() {
    }

    /**
     * Loads a fresh ad so the reward button can work again. A failed load is not retried, because
     * onRewardedVideoAdFailedToLoad is empty.
     */
    public void onRewardedVideoAdClosed() {
        loadRewardedVideoAd();
    }

    public void onRewarded(RewardItem rewardItem) {
    }

    public void onRewardedVideoAdLeftApplication() {
    }

    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    public void onRewardedVideoCompleted() {
    }

    public void refreshApi() {
    }

    /**
     * Builds a new cancelable, full-screen dialog from adsdailog on each call and replaces the
     * earlier mBottomSheetDialog reference. The listeners are attached after show().
     */
    public void show_exit_dialog() {
        View view = getLayoutInflater().inflate(R.layout.adsdailog, null);
        mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();
        TextView title = (TextView) view.findViewById(R.id.title);
        ((ImageView) view.findViewById(R.id.cancel)).setOnClickListener(new CancelClickListener());
        ImageView ok = (ImageView) view.findViewById(R.id.ok);
        ImageView c1 = (ImageView) view.findViewById(R.id.c1);
        ok.setOnClickListener(new OkClickListener());
        c1.setOnClickListener(new RewardClickListener());
    }

    private void error(String title) {
    }
}
