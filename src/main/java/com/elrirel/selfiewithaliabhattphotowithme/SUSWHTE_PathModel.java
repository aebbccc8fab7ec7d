/*
 * Value holder pairing a Path with the Paint used to draw it and a boolean flag, all fixed at
 * construction, plus a Bitmap that can be attached later through setBitmap and is null until then.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Path;

public class SUSWHTE_PathModel {
    private Path path;
    private Paint paint;
    private boolean flag;
    private Bitmap bitmap;

    public SUSWHTE_PathModel(Path path, Paint paint, boolean flag) {
        this.path = path;
        this.paint = paint;
        this.flag = flag;
    }

    public Path getPath() {
        return path;
    }

    public Paint getPaint() {
        return paint;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
