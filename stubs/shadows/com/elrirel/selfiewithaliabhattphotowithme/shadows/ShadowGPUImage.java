// Stand-in for the GPU (this host has none): GPUImage sees a device with OpenGL ES 2.0 and hands back filtered pictures unfiltered.
package com.elrirel.selfiewithaliabhattphotowithme.shadows;

import android.content.Context;
import android.graphics.Bitmap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import jp.co.cyberagent.android.gpuimage.GPUImage;

@Implements(GPUImage.class)
public class ShadowGPUImage {

    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        // Returns the same Bitmap object, not a new one.
        return bitmap;
    }
}
