/*
 * RecyclerView adapter that shows one drawable resource image per id in the given array, each row
 * inflated from a shared item layout. Tapping a row passes its position to the hosting
 * SUSWHTE_PaintDraw activity through setBg.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class SUSWHTE_BGAdapter extends RecyclerView.Adapter<SUSWHTE_BGAdapter.ViewHolder> {
    /**
     * Drawable resource ids; the array length is the item count.
     */
    int[] alImage;
    /**
     * Must be a SUSWHTE_PaintDraw, because item clicks cast it to that type.
     */
    Context context;

    public SUSWHTE_BGAdapter(Context context, int[] alImage) {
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
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suswhte_mg_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.imgmg.setImageResource(alImage[position]);
        // The listener captures the position bound here; a recycled holder gets a new listener on
        // its next bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SUSWHTE_PaintDraw) context).setBg(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alImage.length;
    }
}
