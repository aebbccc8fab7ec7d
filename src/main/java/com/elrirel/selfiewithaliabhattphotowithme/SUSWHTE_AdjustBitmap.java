/*
 * Bitmap loading helpers that shrink large pictures while decoding and turn them upright from
 * their EXIF orientation tag. getCorrectlyOrientedImage opens a content URI three times: once for
 * the dimensions, once to decode with a power-of-two sample size, and once to read EXIF, then
 * scales exactly and rotates. decodeFile does the sampled decode for a file, and
 * adjustImageOrientation applies the shared rotate step to an already decoded bitmap.
 */
package com.elrirel.selfiewithaliabhattphotowithme;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class SUSWHTE_AdjustBitmap {

    public static Bitmap getCorrectlyOrientedImage(Context context, Uri uri, int maxSize) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: fills outWidth and outHeight without allocating any pixels.
        options.inJustDecodeBounds = true;
        InputStream is = context.getContentResolver().openInputStream(uri);
        BitmapFactory.decodeStream(is, null, options);
        is.close();

        int longer = Math.max(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Doubles the sample size only while the next halving would still leave the longer side at
        // least maxSize; e.g. 4000px with maxSize 1000 stops at 4 (1000px), since 4000/8 = 500 is
        // below the limit.
        while (longer / (options.inSampleSize * 2) >= maxSize) {
            options.inSampleSize *= 2;
        }
        is = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
        is.close();
        if (bitmap == null) {
            throw new IOException("Not a picture: " + uri);
        }

        longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // Sampling only reaches powers of two, so this exact scale brings the longer side down to
        // maxSize while keeping the aspect ratio; e.g. 1500x1000 at maxSize 1000 becomes 1000x667.
        if (longer > maxSize) {
            float scale = (float) maxSize / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }

        is = context.getContentResolver().openInputStream(uri);
        ExifInterface exif;
        try {
            exif = new ExifInterface(is);
        } finally {
            is.close();
        }
        return rotate(bitmap, exif);
    }

    public static Bitmap decodeFile(File file, int height, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Unlike the URI path, this keeps doubling until both sides fit within width and height;
        // e.g. 3000x2000 into 1000x1000 gives a sample size of 4, decoding at 750x500.
        while (options.outWidth / options.inSampleSize > width || options.outHeight / options.inSampleSize > height) {
            options.inSampleSize *= 2;
        }
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }

    public static Bitmap adjustImageOrientation(File file, Bitmap bitmap) {
        try {
            return rotate(bitmap, new ExifInterface(file.getAbsolutePath()));
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, ExifInterface exif) {
        int degrees;
        // Only the three plain rotations are handled; a missing tag, normal orientation and
        // mirrored orientations return the bitmap unchanged.
        switch (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                degrees = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                degrees = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                degrees = 270;
                break;
            default:
                return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Builds a new rotated bitmap; for 90 and 270 degrees its width and height swap.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
