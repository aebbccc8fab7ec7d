// Stand-in for the GPU (this host has none): GPUImageView.capture() gives back a new copy of the picture set on the view, unfiltered.
package com.elrirel.selfiewithaliabhattphotowithme.shadows;

import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

@Implements(GPUImageView.class)
public class ShadowGPUImageView extends ShadowViewGroup {

    @RealObject
    private GPUImageView realView;

    @Implementation
    protected Bitmap capture() {
        // With no picture set, picture is null and copy throws.
        Bitmap picture = ReflectionHelpers.getField(realView.getGPUImage(), "currentBitmap");
        return picture.copy(Bitmap.Config.ARGB_8888, true);
    }
}
