/*
 * Binds font file names from the Font asset folder to RecyclerView rows and draws each row's text
 * in its own typeface. Tapping a row passes its index to the hosting SUSWHTE_TextActivity through
 * setFont, so the index refers to the same array given to the constructor.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.InputStream;
import java.util.ArrayList;

public class SUSWHTE_FontAdapter extends RecyclerView.Adapter<SUSWHTE_FontAdapter.ViewHolder> {

    ArrayList<String> arrlst_images;
    Context context;
    String[] alImage;
    Bitmap bitmap = null;
    InputStream is;
    /**
     * The context must be a SUSWHTE_TextActivity because clicks cast it to that type. imageList is
     * kept by reference, and its length is the item count.
     */
    public SUSWHTE_FontAdapter(Context cxt, String[] imageList) {
        this.context = cxt;
        this.alImage = imageList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suswhte_fontstyle_card, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // A Typeface is created from assets on every bind. For example, the name "a.ttf" loads
        // "Font/a.ttf", and a missing asset makes createFromAsset throw.
        Typeface typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), "Font/"+alImage[position]);
        holder.txtfont.setTypeface(typeface);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SUSWHTE_TextActivity)context).setFont(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return alImage.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtfont;

        public ViewHolder(View itemView) {
            super(itemView);


            txtfont = (TextView) itemView.findViewById(R.id.txtfont);

        }
    }
}
