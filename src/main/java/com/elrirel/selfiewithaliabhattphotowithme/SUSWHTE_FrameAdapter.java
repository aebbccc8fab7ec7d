/*
 * Lists image file names from the Frame asset folder in an AdapterView and decodes each file to a
 * bitmap whenever its row is drawn. Rows are recycled through convertView, and both item and id
 * are just the position.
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

public class SUSWHTE_FrameAdapter extends BaseAdapter{

    Context context;
    String[] alImage;
    Bitmap bitmap = null;
    InputStream is;
    /**
     * The inflater is static, so all instances share it, and each constructor call replaces it
     * with one from its own context.
     */
    private static LayoutInflater inflater = null;

    public SUSWHTE_FrameAdapter(Context cxt, String[] imageList) {

        context = cxt;
        alImage = imageList;

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return alImage.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A recycled row is reused as it is; only its image is replaced below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.suswhte_mg_layout, null);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.imgmg);
        // The stream and bitmap fields are overwritten on each call. If opening or reading the
        // asset throws IOException, the trace is printed and the row keeps whatever image it
        // showed before.
        try {
            is = context.getAssets().open("Frame/" + alImage[position]);
            bitmap = BitmapFactory.decodeStream(is);
            is.close();
            img.setImageBitmap(bitmap);

        } catch (IOException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
