/*
 * Decodes images into bitmaps with a reduced sample size to limit memory use, and returns null
 * when decoding runs out of memory. The file variant first reads only the image size, then picks a
 * power-of-two factor from the screen size through calculateInSampleSize, divides that factor by
 * 4, and decodes. The resource variant always decodes at half size.
 */
package com.torrador.quranurdu.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.view.Display;

import java.io.File;

public class DecodeBitmapFile {
    Display display;
    int deviceHeight;
    int deviceWidth;


    public Bitmap decodeFile(File f, Activity activity) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            // ALPHA_8 asks for one byte per pixel; the decoder treats the requested config as a
            // preference only.
            o.inPreferredConfig = (Bitmap.Config.ALPHA_8);
            o.inDither = false;
            // A bounds-only pass fills outWidth and outHeight without allocating pixels, and
            // calculateInSampleSize reads those values.
            o.inJustDecodeBounds = true;
            o.inMutable = true;

            DisplayMetrics metrics = new DisplayMetrics();
            if (activity != null) {
                display = activity.getWindowManager().getDefaultDisplay();
                display.getMetrics(metrics);
                deviceHeight = metrics.heightPixels;
                deviceWidth = metrics.widthPixels;
                BitmapFactory.decodeFile(f.getAbsolutePath(), o);
                // BitmapFactory treats values below 1 as 1, so factors 1, 2 and 4 all become a
                // full-size decode, while 8 becomes 2. For example, a 4000x6000 image on a
                // 1080x1920 screen gives 2, then 0, so it decodes at full size.
                o.inSampleSize = calculateInSampleSize(o, deviceWidth, deviceHeight) / 4;
            } else {
                // Without an activity there is no screen size, so the file is decoded at full
                // size.
                o.inSampleSize = 1;
            }
            o.inPurgeable = false;
            o.inScaled = false;
            // The second pass decodes the pixels with the chosen sample size.
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(f.getAbsolutePath(), o);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            Runtime.getRuntime().gc();
        }
        return null;
    }

    public Bitmap decodeFile(Resources resources, int resource) {
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inPreferredConfig = (Bitmap.Config.ALPHA_8);
            o.inJustDecodeBounds = true;
            o.inSampleSize = 2;
            o.inPurgeable = false;
            o.inScaled = false;
            // inJustDecodeBounds is reset before the call, so only one full decode happens, at
            // half width and half height.
            o.inJustDecodeBounds = false;
            return BitmapFactory.decodeResource(resources, resource, o);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            System.gc();
            Runtime.getRuntime().gc();
        }
        return null;
    }

    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // An image that already fits within the requested size keeps a factor of 1.
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // The factor doubles while both halves, divided by it, stay above the limits. For
            // 6000x4000 against 1920x1080, 3000 and 2000 exceed the limits at factor 1, then 1500
            // falls short at factor 2, so the result is 2.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
