/*
 * Lists image file names from the Mg asset folder in an AdapterView and decodes the asset into
 * each recycled row's image view when the row is drawn.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class SUSWHTE_MagicAdapter2 extends BaseAdapter {

    Context context;
    String[] alImage;
    Bitmap bitmap = null;
    InputStream is;
    private static LayoutInflater inflater = null;

    /**
     * imageList sets the row count. The static inflater is shared by all instances and replaced by
     * each constructor.
     */
    public SUSWHTE_MagicAdapter2(Context cxt, String[] imageList) {
        context = cxt;
        alImage = imageList;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return alImage.length;
    }

    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View vi = convertView;
        if (convertView == null) {
            vi = inflater.inflate(R.layout.suswhte_mg_layout, null);
        }
        ImageView img = (ImageView) vi.findViewById(R.id.imgmg);
        // For a name such as "x.png", the asset "Mg/x.png" is opened. If that throws IOException,
        // the trace is printed and the row keeps its previous image.
        try {
            is = context.getAssets().open("Mg/" + alImage[position]);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            img.setImageBitmap(bitmap);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return vi;
    }
}
