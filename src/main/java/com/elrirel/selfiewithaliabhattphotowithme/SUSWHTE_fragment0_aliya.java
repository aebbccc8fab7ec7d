/*
 * Shows a two-column grid of online images for the entry with index 0. onCreateView sets the
 * shared SUSWHTE_Main_tab_activity.num to 0 and starts LoadVideoTask. That task maps num to a name
 * string, posts it to the server, and turns the JSON reply into SUSWHTE_Model_online items for
 * SUSWHTE_GridViewAdapter. After a non-null reply it also opens a full-screen dialog that can
 * close itself, open SUSWHTE_CelebrityActivity or play a rewarded video. The rewarded ad is
 * paused, resumed and destroyed with the fragment and is requested again each time it closes.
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

public class SUSWHTE_fragment0_aliya extends Fragment implements RewardedVideoAdListener {

    RecyclerView gv;
    ArrayList<String> dr = new ArrayList<>();
    /**
     * Backing list for the grid. The adapter is built on this same list, onCreateView empties it,
     * and onPostExecute appends to it.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();
    Context c;
    GridLayoutManager grid;
    Dialog mBottomSheetDialog;
    private RewardedVideoAd rewardedVideoAd;
    private AsyncTask<Object, Void, String> loadVideoTask;
    /**
     * Sent as the password form field with every request LoadVideoTask makes.
     */
    private String pass = "YOUR_SERVER_PASSWORD";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The rewarded ad is set up and requested before the view is built. loadRewardedVideoAd
        // skips the request when an ad is already loaded.
        MobileAds.initialize(getActivity(),
                getResources().getString(R.string.app_id));

        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();


        View v = inflater.inflate(R.layout.suswhte_video_list, container,
                false);
        AdView mAdView = (AdView) v.findViewById(R.id.adView);
        mAdView.loadAd(ConsentSDK.getAdRequest(getActivity()));
        gv = (RecyclerView) v.findViewById(R.id.gv);
        // Two columns per row.
        grid = new GridLayoutManager(getActivity(), 2);
        gv.setHasFixedSize(true);
        gv.setLayoutManager(grid);
        // Adds keep-screen-on to the host activity's window; nothing in this class clears the
        // flag.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must be set before execute(). onPreExecute runs on this thread inside execute() and
        // reads num to choose the name sent to the server; 0 selects R.string.aliya.
        SUSWHTE_Main_tab_activity.num = 0;

        // onPostExecute appends rather than replaces, so clearing here keeps a recreated view from
        // showing items from an earlier load.
        selectedItemsThumb_online.clear();
        c = getActivity();
        // The task is kept so onDestroyView can cancel it.
        loadVideoTask = new LoadVideoTask().execute();


        return v;
    }

    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Fetches and parses the item list off the main thread; only onPreExecute and onPostExecute
     * touch the fragment's views and resources.
     */
    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        String on_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // A num outside 0 to 10 leaves on_name null.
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
        protected String doInBackground(Object... objects) {
            // A new client is made for each load. The blocking execute() call is acceptable here
            // because doInBackground runs on a worker thread.
            OkHttpClient client = new OkHttpClient();
            String url = getString(R.string.server_url);
            Response response;
            RequestBody formBody = new FormBody.Builder()
                    .add("package", on_name)
                    .add("password", pass)
                    .build();
            Request request = new Request.Builder()
                    .url(url)
                    .post(formBody)
                    .build();
            try {
                response = client.newCall(request).execute();
                // A non-2xx status closes the response and becomes an IOException, so it ends in
                // the same catch as a network failure and yields null.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                } else {
                    // string() reads the whole body and closes it.
                    return response.body().string();
                }

            } catch (IOException e) {
                e.printStackTrace();
                return null;

            }
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // null means the request failed; the grid stays empty and no dialog is shown.
            if (s != null) {
                Log.d("RESPONE_RESPONE", s);
                // Items built before a parse error are still added, because getThumbsList returns
                // its partial list.
                selectedItemsThumb_online.addAll(getThumbsList(s));
                if (selectedItemsThumb_online != null) {
                    SUSWHTE_GridViewAdapter adapter = new SUSWHTE_GridViewAdapter(getActivity(), selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader);
                    gv.setAdapter(adapter);
                    // The dialog opens after every successful load of this view.
                    show_exit_dialog();
                    return;
                }

            } else {
                return;
            }
        }

        /**
         * Expects {"data":{"posts":[{"file_name":...}]}}. Each post keeps only the folder of its
         * file_name; the file name is replaced by a fixed prefix plus the post's 1-based position
         * padded to two digits.
         */
        private ArrayList<SUSWHTE_Model_online> getThumbsList(String response) {
            ArrayList<SUSWHTE_Model_online> itemList = new ArrayList<>();
            try {
                JSONObject mainObject = new JSONObject(response);
                JSONObject jsonObject = mainObject.getJSONObject("data");
                if (jsonObject != null) {
                    itemList.clear();
                    JSONArray response_array = jsonObject.getJSONArray("posts");
                    for (int i = 0; i < response_array.length(); i++) {
                        JSONObject json_obj = response_array.getJSONObject(i);
                        String url = json_obj.getString("file_name");
                        String last = url.substring(url.lastIndexOf("/") + 1);
                        // Folder part including the last slash. With no slash, lastIndexOf gives
                        // -1, so the folder is empty and only the new name remains.
                        String final_str = url.substring(0, url.lastIndexOf("/") + 1);
                        // Rebuild the file name in the same folder with a two-digit index
                        StringBuilder now_pic;
                        // Example: i = 0 gives 01, i = 8 gives 09 and i = 9 gives 10. From i = 99
                        // the number has three digits. Only the post's position is used, not its
                        // original name.
                        if (i < 9) {
                            String null_count = "0";
                            now_pic = new StringBuilder().append(final_str).append("Aliya").append(null_count).append(i + 1).append(".webp");
                        } else {
                            now_pic = new StringBuilder().append(final_str).append("Aliya").append(i + 1).append(".webp");
                        }
                        Log.d("final_str", final_str);
                        Log.d("check", last);
                        String item = now_pic.toString();
                        SUSWHTE_Model_online feedItem = new SUSWHTE_Model_online(item, true);
                        itemList.add(feedItem);
                    }
                }
            } catch (JSONException e) {

            }
            return itemList;
        }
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
        // cancel(true) interrupts the worker and keeps onPostExecute from running, so no adapter
        // or dialog is applied to a destroyed view.
        loadVideoTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(getActivity());
    }

    /**
     * Requests only when nothing is loaded, so repeated calls never replace a ready ad.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * With no loaded ad this does nothing, and the dialog button then only dismisses the dialog.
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
     * Each close requests the next ad, so the dialog button can show another one later.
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


    private void error(String errorMessage) {

    }

    /**
     * Builds a cancelable, full-screen, centred dialog from R.layout.adsdailog each time it is
     * called. Back or the cancel image only dismisses it.
     */
    public void show_exit_dialog() {

        View view = getLayoutInflater().inflate(R.layout.adsdailog, null);

        mBottomSheetDialog = new Dialog (getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView (view);
        mBottomSheetDialog.setCancelable (true);
        mBottomSheetDialog.getWindow ().setLayout (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow ().setGravity (Gravity.CENTER);
        mBottomSheetDialog.show ();
        TextView title = (TextView) view.findViewById (R.id.title);
        ImageView cancel = (ImageView) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBottomSheetDialog.dismiss();
            }
        });
        ImageView exit = (ImageView)view.findViewById(R.id.ok);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Starts SUSWHTE_CelebrityActivity without finishing the current activity.
                Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
                startActivity(intent);
                mBottomSheetDialog.dismiss();

            }
        });
        ImageView c1 = (ImageView)view.findViewById(R.id.c1);
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // show() runs while the dialog is still open, then the dialog is dismissed whether
                // or not an ad played.
                showRewardedVideo();
                mBottomSheetDialog.dismiss();

            }
        });

    }


}
