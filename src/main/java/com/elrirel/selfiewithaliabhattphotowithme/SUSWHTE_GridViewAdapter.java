/*
 * Feeds a RecyclerView grid of remote photos whose addresses come from
 * SUSWHTE_Model_online.getStrpath. Universal Image Loader fetches each address into a rounded
 * image view. A tap hands the same address to the hosting SUSWHTE_Main_tab_activity through
 * setCelebrityPhoto. The list is held by reference, so the caller's edits appear once the adapter
 * is notified.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.joooonho.SelectableRoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class SUSWHTE_GridViewAdapter extends RecyclerView.Adapter<SUSWHTE_GridViewAdapter.MyViewHolder> {
    ArrayList<SUSWHTE_Model_online> thumb = new ArrayList<>();
    private static LayoutInflater inflater = null;
    ImageLoader imageLoader;
    Context activity;
    int ScreenHeight;
    int ScreenWidth;
    /**
     * activity must be a SUSWHTE_Main_tab_activity because clicks cast it. The screen size is read
     * once here from the default display into ScreenHeight and ScreenWidth.
     */
    public SUSWHTE_GridViewAdapter(Context activity, ArrayList<SUSWHTE_Model_online> thumb, ImageLoader imageLoader) {
        this.activity = activity;
        this.thumb = thumb;
        this.imageLoader = imageLoader;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager mWindowManager = (WindowManager) this.activity.getSystemService(Context.WINDOW_SERVICE);
        mWindowManager.getDefaultDisplay().getMetrics(metrics);

        ScreenHeight = metrics.heightPixels;
        ScreenWidth = metrics.widthPixels;
        // Stable ids are declared, and getItemId returns the position, so each id stays tied to a
        // slot rather than to the photo shown in it.
        setHasStableIds(true);
    }

    @Override
    public int getItemCount() {
        return thumb.size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suswhte_grid_image, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int position) {
        // Any exception while reading the path or starting the load is caught and ignored, so the
        // click listener below is still attached.
        try {

            View view = holder.itemView;
            String url = thumb.get(position).getStrpath();
            // A transparent placeholder shows while loading. Memory and disk caching let a
            // scrolled-back row be served from cache. RGB_565 stores 2 bytes per pixel instead of
            // 4, so an 800x1000 image takes 1,600,000 bytes rather than 3,200,000.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
            imageLoader.displayImage(url, holder.image, options);

        } catch (Exception e) {
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The path is read again from the current list at click time, not captured during
                // binding.
                String url = thumb.get(position).getStrpath();

                ((SUSWHTE_Main_tab_activity) activity).setCelebrityPhoto(url);

            }
        });
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position gives every row its own view type, so a holder created for one
        // position is not recycled into another.
        return position;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        SelectableRoundedImageView image;
        TextView txt;

        /**
         * Looks up the rounded image and the name text that binding and clicks work with.
         */
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            image = (SelectableRoundedImageView) itemView.findViewById(R.id.img);
            txt = (TextView) itemView.findViewById(R.id.v_name);

            RelativeLayout rl = (RelativeLayout) itemView.findViewById(R.id.rl);

            LinearLayout ll2 = (LinearLayout) itemView.findViewById(R.id.ll1);

        }
    }
}
