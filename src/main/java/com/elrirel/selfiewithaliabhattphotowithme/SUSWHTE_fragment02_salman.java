/*
 * Shows a two-column grid of remote thumbnails for one category and offers a rewarded video ad.
 * onCreateView sets up the ads and the grid, sets the shared tab index to 2, and starts
 * LoadVideoTask. That task turns the index into a category string and posts it with a password to
 * the server URL. It parses the JSON reply into thumbnail paths, hands them to the grid adapter
 * and then opens a full-screen dialog whose buttons close it, start the celebrity screen or play
 * the rewarded video.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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

public class SUSWHTE_fragment02_salman extends Fragment implements RewardedVideoAdListener {
    /**
     * Static list shared by every instance of this class; onCreateView empties it each time a view
     * is built.
     */
    public static ArrayList<SUSWHTE_Model_online> selectedItemmvideo_online = new ArrayList<SUSWHTE_Model_online>();
    Context c;

    Dialog mBottomSheetDialog;
    GridLayoutManager grid;
    RecyclerView gv;
    ArrayList<String> dr = new ArrayList<String>();
    private RewardedVideoAd rewardedVideoAd;
    private AsyncTask<Object, Void, String> loadVideoTask;

    /**
     * Backs the grid adapter; it is cleared in onCreateView and filled only by onPostExecute.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<SUSWHTE_Model_online>();
    /**
     * Sent as the "password" form field with every list request.
     */
    private String pass="YOUR_SERVER_PASSWORD";




    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {



        // Ads are initialised before the rewarded instance is fetched, because that instance is
        // used straight away for loading and as the listener target.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.app_id));

        // Get an Instance of RewardedVideoAd.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);

        // The first rewarded ad is requested here, so one may be ready by the time the dialog's
        // play button is pressed.
        loadRewardedVideoAd();


        View view = inflater.inflate(R.layout.suswhte_video_list, container, false);


        //        ads
        AdView mAdView = (AdView) view.findViewById(R.id.adView);
        // The banner request comes from ConsentSDK, so the banner is built from the user's consent
        // choice. The rewarded ad uses a plain AdRequest.Builder.
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());
        mAdView.loadAd(adRequest);

        gv = (RecyclerView) view.findViewById(R.id.gv);
        // The flag goes on the host activity's window, so the screen stays on for that whole
        // activity, not only this fragment.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.
                FLAG_KEEP_SCREEN_ON);


        // Two columns; setHasFixedSize tells the RecyclerView that adapter changes won't change
        // its own size.
        grid = new GridLayoutManager(getActivity(), 2);
        gv.setHasFixedSize(true);
        gv.setLayoutManager(grid);

        selectedItemmvideo_online.clear();
        selectedItemsThumb_online.clear();

        // Must be set before execute below: onPreExecute runs on this thread inside execute() and
        // reads num to choose the category, so 2 selects the salman string.
        SUSWHTE_Main_tab_activity.num = 2;

        c = getActivity();


        // The task is kept so onDestroyView can cancel it.
        loadVideoTask = new LoadVideoTask().execute();


        return view;
    }

    public void onBackPressed() {
        new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
        getActivity().finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The rewarded ad is paused and resumed with the fragment, and destroyed in onDestroy.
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
        // Cancelling means AsyncTask skips onPostExecute, so no adapter is set and no dialog is
        // shown after the view is gone.
        loadVideoTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(getActivity());
    }

    private void loadRewardedVideoAd() {
        // A new load is requested only when no ad is ready, so a loaded ad is not replaced.
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video),
                    new AdRequest.Builder().build());
        }
    }

    private void showRewardedVideo() {
        // Does nothing if no ad has finished loading yet, so a tap on the dialog's play button may
        // have no visible effect.
        if (rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.show();
        }
    }

    private void error(String s) {

    }

    public void refreshApi() {


    }

    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        /**
         * Category string sent as the "package" form field; it is set on the UI thread before
         * doInBackground reads it.
         */
        String on_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Maps indices 0–10 to category strings; any other value leaves on_name unassigned.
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
            // Runs off the UI thread. It makes a blocking form POST of the category and the
            // password to the server URL resource.
            OkHttpClient client = new OkHttpClient();
            RequestBody formBody = new FormBody.Builder()
                    .add("package", on_name).add("password",pass)
                    .build();

            Request request = new Request.Builder()
                    .url(getString(R.string.server_url))
                    .post(formBody)
                    .build();

            try {
                Response response = client.newCall(request).execute();
                // A non-2xx reply is closed and turned into an IOException, so it is caught below
                // like a network failure.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                return response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
            }

            // A null result means failure of any kind; onPostExecute then leaves the grid empty
            // and shows no dialog.
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // On the UI thread: the parsed entries are appended to the cleared list, a new adapter
            // wraps it, and then the ad dialog opens.
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                selectedItemsThumb_online.addAll(getThumbsList(s));
                if (selectedItemsThumb_online != null) {
                    SUSWHTE_GridViewAdapter gridViewAdapter_online = new SUSWHTE_GridViewAdapter(getActivity(), selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader);
                    gv.setAdapter(gridViewAdapter_online);
                    show_exit_dialog();
                }
            }

        }

        /**
         * Expects {"data":{"posts":[{"file_name":...},...]}} and returns one entry per post, in
         * array order.
         */
        private ArrayList<SUSWHTE_Model_online> getThumbsList(String s) {

            ArrayList<SUSWHTE_Model_online> data = new ArrayList<>();
            try {
                JSONObject jsonObjectmain = new JSONObject(s);
                // A missing key or malformed JSON throws JSONException. The empty catch then
                // returns the entries built so far; if post 3 lacks file_name, posts 1 and 2 are
                // still returned.
                JSONObject jsonObj = jsonObjectmain.getJSONObject("data");


                if (jsonObj != null) {
                    data.clear();
                    JSONArray jArr = jsonObj.getJSONArray("posts");

                    for (int i = 0; i < jArr.length(); i++) {
                        JSONObject obj = jArr.getJSONObject(i);
                        String fileName = obj.getString("file_name");
                        // Splits at the last slash. For "a/b/x.jpg", final_str is "a/b/" and check
                        // is "x.jpg". With no slash, lastIndexOf gives -1, so final_str is "" and
                        // check is the whole name.
                        String check = fileName.substring(fileName.lastIndexOf("/") + 1);
                        String final_str = fileName.substring(0, fileName.lastIndexOf("/") + 1);

                        // Thumbnail in the same directory, named with a two-digit index
                        String filenamme = "salman_khan";
                        // The index is 1-based and padded to two digits: i=0 gives "a/b/" + prefix
                        // + "01.webp", and i=9 gives prefix + "10.webp". From the 100th post on,
                        // it grows to three digits.
                        if(i<9)
                            filenamme = final_str+filenamme + "0" + (i + 1) +".webp";
                        else {
                            filenamme = final_str+filenamme + (i + 1) +".webp";
                        }

                        Log.d("final_str", final_str);
                        Log.d("check", check);


                        // Only the directory of file_name is kept; the entry's path is the built
                        // .webp name, not the server's own file name.
                        data.add(new SUSWHTE_Model_online(filenamme, true));


                    }
                }


            } catch (JSONException e) {
            }


            return data;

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

    @Override
    public void onRewardedVideoAdClosed() {

        // Asks for the next ad as soon as one is closed, so the dialog can play another later.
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

    /**
     * Builds a new dialog on each call and stores it in mBottomSheetDialog, which the button
     * listeners then dismiss.
     */
    public void show_exit_dialog() {

        View view = getLayoutInflater().inflate(R.layout.adsdailog, null);

        mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(view);
        mBottomSheetDialog.setCancelable(true);
        // The window layout is set after show() so the dialog fills the screen.
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();



        TextView title = (TextView) view.findViewById(R.id.title);


        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);

        cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });


        ImageView ok = (ImageView) view.findViewById(R.id.ok);
        ImageView c1 = (ImageView) view.findViewById(R.id.c1);

        // Starts the celebrity screen on top of the current one, then closes the dialog.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
                startActivity(intent);
                mBottomSheetDialog.dismiss();

            }
        });

        // Plays the rewarded video only if one is loaded, and closes the dialog either way.
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showRewardedVideo();
                mBottomSheetDialog.dismiss();
            }
        });

    }

}
