/*
 * Pages through a fixed list of prebuilt ImageViews. The pager attaches a view when it asks for
 * that position and detaches it when the page is destroyed.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class SUSWHTE_ImagePagerAdapter extends PagerAdapter {

    private List<ImageView> images;

    public SUSWHTE_ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageView image = images.get(position);
        // The view itself is the page key, which is why isViewFromObject compares by identity. A
        // view can have only one parent, so destroyItem must remove it before it is added again.
        container.addView(image);
        return image;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
