/*
 * Shows a two-column grid of thumbnails fetched from a server, framed by a banner ad and a
 * rewarded video ad. onCreateView sets up the ads, writes 8 into the shared
 * SUSWHTE_Main_tab_activity.num and starts LoadVideoTask. That task turns the number into a name,
 * posts it to the server, parses the JSON reply into thumbnail models and binds them to the
 * RecyclerView. Each successful load then opens a dialog from which the rewarded video can be
 * played.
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
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SUSWHTE_fragment08_pareshrawal extends Fragment implements RewardedVideoAdListener {
    RecyclerView gv;
    /**
     * show_exit_dialog declares a local Dialog of the same name, so the dialog it shows is not
     * held here.
     */
    Dialog mBottomSheetDialog;
    GridLayoutManager grid;
    /**
     * Obtained from MobileAds in onCreateView, with this fragment registered as its listener.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Kept so onDestroyView can cancel the fetch.
     */
    private AsyncTask<Object, Void, String> loadVideoTask;

    /**
     * Static, so one list is shared by every instance of this class; onCreateView clears it each
     * time a view is built.
     */
    public static ArrayList<SUSWHTE_Model_online> selectedItemmvideo_online = new ArrayList<>();

    Context context;
    ArrayList<String> dr = new ArrayList<>();
    /**
     * Backing list of the grid adapter, emptied in onCreateView and filled by onPostExecute.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();
    /**
     * Sent as the "password" form field with each request.
     */
    private String pass = "YOUR_SERVER_PASSWORD";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        MobileAds.initialize(getActivity(),
                getResources().getString(R.string.app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Loaded early so an ad may already be ready when the dialog offers it.
        loadRewardedVideoAd();

        final View view = inflater.inflate(R.layout.suswhte_video_list, container, false);
        gv = (RecyclerView) view.findViewById(R.id.gv);

        AdView adView = (AdView) view.findViewById(R.id.adView);
        // The banner's request comes from ConsentSDK.getAdRequest, while the rewarded ad uses a
        // plain AdRequest.Builder.
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());
        adView.loadAd(adRequest);
        // Set on the host activity's window, so it lasts beyond this fragment; nothing here clears
        // it.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        grid = new GridLayoutManager(getActivity(), 2);
        gv.setHasFixedSize(true);
        gv.setLayoutManager(grid);

            // Emptied first because onPostExecute appends with addAll; a recreated view would
            // otherwise list each thumbnail twice.
            selectedItemmvideo_online.clear();
            selectedItemsThumb_online.clear();
            // Must precede execute: onPreExecute runs synchronously inside execute and reads num,
            // so 8 selects R.string.paresh as the name sent to the server.
            SUSWHTE_Main_tab_activity.num = 8;
            context = getActivity();
            loadVideoTask = new LoadVideoTask().execute();
        return view;
    }
    /**
     * Finishes the host activity; the support Fragment has no onBackPressed to override, so this
     * runs only when other code calls it.
     */
    public void onBackPressed() {
        Intent i = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The rewarded ad follows the fragment's pause and resume, with the activity as context.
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
        // A cancelled task gets onCancelled instead of onPostExecute, so the grid and dialog are
        // not touched after the view is gone.
        loadVideoTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(getActivity());
    }

    /**
     * Requests from the unit id in R.string.video only when nothing is loaded, so a ready ad is
     * never replaced.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video),
                    new AdRequest.Builder().build());
        }
    }

    public void refreshApi(){

    }

    /**
     * Does nothing when no ad is loaded.
     */
    private void showRewardedVideo() {
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    @Override
    public void onRewardedVideoAdLoaded() {
    }

    @Override
    public void onRewardedVideoAdOpened() {
    }

    @Override
    public void onRewardedVideoStarted() {
    }

    /**
     * A shown ad is no longer loaded, so the next one is requested here for a later tap in the
     * dialog.
     */
    @Override
    public void onRewardedVideoAdClosed() {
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

    private void error(String message) {
    }

    /**
     * Called after each successful load; in this full-screen, cancelable dialog, cancel closes it,
     * ok opens SUSWHTE_CelebrityActivity and c1 plays the rewarded video.
     */
    public void show_exit_dialog() {
        View contentView = getLayoutInflater().inflate(
                R.layout.adsdailog, null);
        final Dialog mBottomSheetDialog = new Dialog(getActivity(),
                R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(contentView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        TextView title = (TextView) contentView.findViewById(R.id.title);
        ImageView cancel = (ImageView) contentView.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View view) {

                                          mBottomSheetDialog.dismiss();
                                      }
                                  }
        );
        ImageView ok = (ImageView) contentView.findViewById(R.id.ok);
        ImageView c1 = (ImageView) contentView.findViewById(R.id.c1);
        ok.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
                                      startActivity(intent);
                                      mBottomSheetDialog.dismiss();
                                  }
                              }
        );
        c1.setOnClickListener(new View.OnClickListener() {
                                  @Override
                                  public void onClick(View v) {
                                      // The dialog closes whether or not a video was ready.
                                      showRewardedVideo();
                                      mBottomSheetDialog.dismiss();
                                  }
                              }
        );
    }

    /**
     * onPreExecute picks the name on the UI thread, doInBackground posts it, and onPostExecute
     * fills the grid.
     */
    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        /**
         * Written on the UI thread in onPreExecute and read by doInBackground; AsyncTask makes
         * that write visible on the worker thread.
         */
        String on_name;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // Maps indexes 0 to 10 to string resources; any other value leaves on_name null.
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
            }
        }
        @Override
        protected String doInBackground(Object... params) {


            OkHttpClient client = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder()
                    .add("package", on_name)
                    .add("password", pass)
                    .build();
            // The form is posted to the address in R.string.server_url.
            Request request = new Request.Builder()
                    .url(getString(R.string.server_url))
                    .post(formBody)
                    .build();
            try {
                Response response = client.newCall(request).execute();

                // A non-2xx status is closed and thrown into the catch, so it ends like a network
                // failure, with null.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }

                return response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }
            // On null, onPostExecute leaves the grid empty and shows no dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                    // getThumbsList returns an empty list when the JSON cannot be read, so an
                    // adapter and the dialog still appear.
                    selectedItemsThumb_online.addAll(getThumbsList(result));

                    if (selectedItemsThumb_online != null) {

                        // The adapter gets the activity, this list and the image loader shared
                        // through SUSWHTE_Main_tab_activity.
                        SUSWHTE_GridViewAdapter adapter = new SUSWHTE_GridViewAdapter(getActivity(), selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader);
                        gv.setAdapter(adapter);
                        show_exit_dialog();
                    }

            }
        }


        /**
         * Expects data.posts[].file_name; a missing key throws JSONException, which is swallowed,
         * keeping the posts parsed before it.
         */
        private ArrayList<SUSWHTE_Model_online> getThumbsList(String result) {
            ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();
            try {
                JSONObject jsonMainObject = new JSONObject(result);
                JSONObject responseobject = jsonMainObject.getJSONObject("data");
                if (responseobject != null) {
                    selectedItemsThumb_online.clear();
                    JSONArray jsonArray = responseobject.getJSONArray("posts");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String str = jsonObject.getString("file_name");
                        // check is only logged; without a slash lastIndexOf gives -1, so check is
                        // the whole string and final_str is empty.
                        String check = str.substring(str.lastIndexOf("/") + 1);
                        String final_str = str.substring(0, str.lastIndexOf("/") + 1);


                        // Thumbnail name: the file's folder plus a two-digit, 1-based index
                        String thumbUrl = "";
                        // Example: file_name "a/b/x.jpg" at i = 0 gives "a/b/Paresh_Rawal01.webp";
                        // i = 8 gives 09 and i = 9 gives 10.
                        if(i < 9){
                            thumbUrl = final_str+"Paresh_Rawal0"+(i+1)+".webp";
                        }else{
                            thumbUrl = final_str+"Paresh_Rawal"+(i+1)+".webp";
                        }

                        Log.d("final_str", final_str);
                        Log.d("check", check);
                        selectedItemsThumb_online.add(new SUSWHTE_Model_online(thumbUrl,true));

                    }
                }
            } catch (JSONException ignored) {
            }
            // Returns the local list, which shadows the field; onPostExecute appends it to the
            // field.
            return selectedItemsThumb_online;
        }

    }
}
