/*
 * RecyclerView adapter that lists images from the Sticker assets folder by file name, decoding
 * each asset into its row's image when the row is bound. Tapping a row passes its position to the
 * hosting SUSWHTE_StickerActivity through setSticker, so the context given here must be that
 * activity.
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

public class SUSWHTE_StickerAdapter extends RecyclerView.Adapter<SUSWHTE_StickerAdapter.ViewHolder> {
    /**
     * Asset file names relative to the Sticker folder; the array length is the item count.
     */
    String[] alImage;
    Context context;

    public SUSWHTE_StickerAdapter(Context context, String[] alImage) {
        this.context = context;
        this.alImage = alImage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgmg;

        public ViewHolder(View view) {
            super(view);
            imgmg = (ImageView) view.findViewById(R.id.imgmg);
        }
    }

    @Override
    public SUSWHTE_StickerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suswhte_mg_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SUSWHTE_StickerAdapter.ViewHolder holder, final int position) {
        try {
            // Each bind opens and decodes the asset again on the calling thread; an IOException is
            // only logged, and the click listener is still attached below.
            InputStream is = context.getAssets().open("Sticker/" + alImage[position]);
            holder.imgmg.setImageBitmap(BitmapFactory.decodeStream(is));
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The listener captures the position bound here; a recycled holder gets a new listener on
        // its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SUSWHTE_StickerActivity) context).setSticker(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alImage.length;
    }

}
