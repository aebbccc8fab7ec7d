/*
 * Process-wide static fields let screens share flags, a picked image Uri, a temp file name and
 * bitmaps, including the rendered text sticker.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.graphics.Bitmap;
import android.net.Uri;

public class SUSWHTE_Util {
    public static boolean check;
    public static Uri selectedImageUri=null;
    public static final String TEMP_FILE_NAME = "temp.jpg";

    public static Bitmap bmp;
    public static Bitmap bmp1;
    public static Bitmap bmppic;
    public static Bitmap bmpsticker;
}
