/*
 * RecyclerView adapter that lists images from the Celebrity assets folder by file name, decoding
 * each asset into its row's image when the row is bound. Tapping a row passes its position to the
 * hosting SUSWHTE_CelebrityActivity through setCelebrityPhoto, so the context given here must be
 * that activity.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SUSWHTE_CelebrityPicAdapter extends RecyclerView.Adapter<SUSWHTE_CelebrityPicAdapter.MyViewHolder> {

    Context context;
    /**
     * Asset file names relative to the Celebrity folder; the array length is the item count.
     */
    String[] alImage;

    public SUSWHTE_CelebrityPicAdapter(Context cxt, String[] imageList) {
        context = cxt;
        alImage = imageList;
    }

    @Override
    public int getItemCount() {
        return alImage.length;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.suswhte_mg_layout, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        try {
            // Each bind opens and decodes the asset again on the calling thread; an IOException is
            // only logged, and the click listener is still attached below.
            InputStream is = context.getAssets().open("Celebrity/" + alImage[position]);
            holder.img.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener captures the position bound here; a recycled holder gets a new listener on
        // its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SUSWHTE_CelebrityActivity) context).setCelebrityPhoto(position);
            }
        });
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView img;

        public MyViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.imgmg);
        }
    }
}
