/*
 * Shows a two-column grid of online images for one entry of a list of names, with banner and
 * rewarded ads around it. onCreateView sets the shared SUSWHTE_Main_tab_activity.num to 6 and
 * starts LoadVideoTask. The task's onPreExecute turns that number into a name string,
 * doInBackground posts the name with a password to the server URL, and onPostExecute passes the
 * JSON text to getThumbsList, fills the grid adapter and opens a full-screen dialog. A dialog
 * button plays the rewarded video preloaded in onCreateView, and closing that video loads the next
 * one.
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

public class SUSWHTE_fragment06_Jhanvi extends Fragment implements RewardedVideoAdListener {
    /**
     * Static, so one list is shared by every instance of this class; onCreateView empties it each
     * time a view is built.
     */
    public static ArrayList<SUSWHTE_Model_online> selectedItemmvideo_online = new ArrayList<>();
    Context context;
    ArrayList<String> dr = new ArrayList<>();
    RecyclerView gv;
    GridLayoutManager grid;
    /**
     * Backs the grid adapter directly, so the items appended to it after parsing are what the grid
     * shows.
     */
    ArrayList<SUSWHTE_Model_online> selectedItemsThumb_online = new ArrayList<>();

    private String pass = "YOUR_SERVER_PASSWORD";
    Dialog mBottomSheetDialog;

    private RewardedVideoAd rewardedVideoAd;
    /**
     * Kept so onDestroyView can cancel a request that is still running when the view goes away.
     */
    private AsyncTask<Object, Void, String> loadVideoTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The rewarded ad is requested before the layout is even inflated, giving it time to load
        // before the user can tap the dialog button that shows it.
        MobileAds.initialize(getActivity(), getResources().getString(R.string.app_id));
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(getActivity());
        rewardedVideoAd.setRewardedVideoAdListener(this);
        loadRewardedVideoAd();

        View rootView = inflater
                .inflate(R.layout.suswhte_video_list, container, false);

        gv = (RecyclerView) rootView.findViewById(R.id.gv);

        AdView adView = (AdView) rootView.findViewById(R.id.adView);
        AdRequest adRequest = ConsentSDK.getAdRequest(getActivity());
        adView.loadAd(adRequest);

        // The flag goes on the host activity's window, so it holds for the whole activity and not
        // only while this fragment is shown.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        grid = new GridLayoutManager(getActivity(), 2);
        gv.setHasFixedSize(true);
        gv.setLayoutManager(grid);

        // Emptying the lists before the fetch keeps a rebuilt view from listing the same items
        // twice.
        selectedItemmvideo_online.clear();
        selectedItemsThumb_online.clear();
        // num must be set before the task starts: execute() runs onPreExecute at once on this
        // thread, and onPreExecute picks the request name from num, so 6 here selects
        // R.string.jhanvi.
        SUSWHTE_Main_tab_activity.num = 6;

        context = getActivity();

        loadVideoTask = new LoadVideoTask().execute();

        return rootView;
    }

    public void onBackPressed() {
        Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
        getActivity().finish();
    }

    /**
     * Fetches the JSON list off the UI thread and fills the grid when it returns; a null result
     * means the request failed and leaves the grid empty.
     */
    private class LoadVideoTask extends AsyncTask<Object, Void, String> {
        String on_name;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            // The fragment sets num to 6 just before starting the task, so this class reaches case
            // 6.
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
            // A new client is built for each call; the body is a URL-encoded form with the fields
            // package and password.
            OkHttpClient client = new OkHttpClient();
            FormBody formBody = new FormBody.Builder()
                    .add("package", on_name)
                    .add("password", pass)
                    .build();

            Request.Builder builder = new Request.Builder();
            builder.url(getString(R.string.server_url));
            builder.post(formBody);
            Request request = builder.build();

            try {
                Response response = client.newCall(request).execute();
                // Any status outside 200 to 299 closes the response and becomes an IOException, so
                // it takes the same null-returning path as a network failure.
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("Unexpected code " + response);
                }
                // string() reads the whole body into memory and closes it.
                return response.body().string();

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result comes from a failed request; then nothing is parsed and no dialog is
            // shown.
            if (result != null) {
                Log.d("RESPONE_RESPONE", result);
                // A body that cannot be parsed yields an empty list, so the adapter is still set
                // but the grid stays empty.
                selectedItemsThumb_online.addAll(getThumbsList(result));

                if (selectedItemsThumb_online != null) {

                    SUSWHTE_GridViewAdapter gridadapter = new SUSWHTE_GridViewAdapter(getActivity(),
                            selectedItemsThumb_online, SUSWHTE_Main_tab_activity.imageLoader);

                    gv.setAdapter(gridadapter);

                    // The dialog opens only after the adapter is set, so it appears over a grid
                    // that is already filled.
                    show_exit_dialog();
                }
            }
        }

    }

    /**
     * Builds one model per entry of data.posts, keeping the folder part of each file_name and
     * replacing the file part with a numbered .webp name. For example, entry k = 0 with file_name
     * "img/a.jpg" becomes "img/Jhanvi01.webp", and k = 11 becomes "img/Jhanvi12.webp". A name with
     * no slash gives lastIndexOf -1, so the folder part is empty and the result is just
     * "Jhanvi01.webp".
     */
    private ArrayList<SUSWHTE_Model_online> getThumbsList(String result) {
        ArrayList<SUSWHTE_Model_online> saved_model = new ArrayList<>();
        try {
            JSONObject mainObject = new JSONObject(result);
            // getJSONObject throws JSONException when "data" is missing or is not an object, and
            // getJSONArray does the same for "posts"; both cases go to the catch and return an
            // empty list.
            JSONObject dataObject = mainObject.getJSONObject("data");

            if (dataObject != null) {
                saved_model.clear();
                JSONArray jsonArray = dataObject.getJSONArray("posts");
                String final_str;

                for (int k = 0; k < jsonArray.length(); k++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(k);
                    String str = jsonObject.getString("file_name");
                    String check = (str.substring(str.lastIndexOf("/") + 1));
                    String str_remove = (str.substring(0, str.lastIndexOf("/") + 1));
                    // Numbers 1 to 9 get a leading zero so every number has at least two digits: k
                    // = 8 gives "09" and k = 9 gives "10".
                    if (k < 9) {
                        final_str = str_remove + "Jhanvi0" + (k + 1) + ".webp";
                    } else {
                        final_str = str_remove + "Jhanvi" + (k + 1) + ".webp";
                    }
                    Log.d("final_str", str_remove);
                    Log.d("check", check);
                    saved_model.add(new SUSWHTE_Model_online(final_str, true));
                }
            }
        } catch (JSONException e) {
            // Malformed response: keep the items parsed so far
        }
        return saved_model;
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
        // With cancel(true), an unfinished task calls onCancelled instead of onPostExecute, so the
        // grid and dialog of a destroyed view are never touched.
        loadVideoTask.cancel(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        rewardedVideoAd.destroy(getActivity());
    }

    /**
     * Skips the request when an ad is already loaded; it is called when the view is created and
     * again after each ad is closed.
     */
    private void loadRewardedVideoAd() {
        if (!rewardedVideoAd.isLoaded()) {
            rewardedVideoAd.loadAd(getResources().getString(R.string.video),
                    new AdRequest.Builder().build());
        }
    }

    /**
     * Does nothing when no ad has loaded yet, so tapping the dialog button then only closes the
     * dialog.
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
     * Loads the next rewarded ad as soon as one is dismissed, so a later dialog can show it.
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

    /**
     * No retry is made here; the next load attempt comes only when a view is created again or an
     * ad is closed.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }

    @Override
    public void onRewardedVideoCompleted() {

    }

    public void refreshApi() {

    }

    private void error(String message) {
    }
    /**
     * Opens a cancelable full-screen dialog with three image buttons: cancel only closes it, ok
     * starts SUSWHTE_CelebrityActivity and closes it, and c1 shows the rewarded ad if one is
     * loaded and closes it.
     */
    public void show_exit_dialog() {

        View bottomSheetView;
        bottomSheetView = getLayoutInflater().inflate(R.layout.adsdailog, null);

        mBottomSheetDialog = new Dialog(getActivity(), R.style.MaterialDialogSheet);
        mBottomSheetDialog.setContentView(bottomSheetView);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBottomSheetDialog.getWindow().setGravity(Gravity.CENTER);
        mBottomSheetDialog.show();

        TextView title = (TextView) bottomSheetView.findViewById(R.id.title);
        ImageView cancelButton = (ImageView) bottomSheetView.findViewById(R.id.cancel);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mBottomSheetDialog.dismiss();
            }
        });

        ImageView mOkButton = (ImageView) bottomSheetView.findViewById(R.id.ok);
        ImageView c1 = (ImageView) bottomSheetView.findViewById(R.id.c1);

        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), SUSWHTE_CelebrityActivity.class);
                startActivity(intent);
                mBottomSheetDialog.dismiss();
            }
        });
        c1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRewardedVideo();
                mBottomSheetDialog.dismiss();
            }
        });

    }
}
