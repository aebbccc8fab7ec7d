/*
 * Shows each resource id in alImage as the background of a colour tile in a RecyclerView. Tapping
 * a tile plays the zoom-in animation and passes the tile's position to setColor on the hosting
 * SUSWHTE_TextActivity, so the context given must be that activity.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SUSWHTE_ColorAdapter extends RecyclerView.Adapter<SUSWHTE_ColorAdapter.ViewHolder> {
    /**
     * Background resource ids, one per tile; the position sent to setColor indexes into this
     * array's order.
     */
    int[] alImage;
    Context context;

    public SUSWHTE_ColorAdapter(Context context, int[] alImage) {
        this.context = context;
        this.alImage = alImage;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView imgcolor;

        public ViewHolder(View view) {
            super(view);
            imgcolor = (ImageView) view.findViewById(R.id.imgcolor);
        }
    }

    @Override
    public SUSWHTE_ColorAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suswhte_color_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final SUSWHTE_ColorAdapter.ViewHolder holder, final int position) {
        holder.imgcolor.setBackgroundResource(alImage[position]);
        // The listener captures the position from this bind and is replaced on every rebind, so a
        // recycled view reports the item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.imgcolor.setAnimation(AnimationUtils.loadAnimation(context, R.anim.zoom_in));
                ((SUSWHTE_TextActivity) context).setColor(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return alImage.length;
    }

}
