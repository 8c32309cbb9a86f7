/*
 * Each sizing step reads the target size again from the wallpaper manager, so sampling, scaling
 * and padding all aim at the same width and height. The steps chain: each one takes the bitmap the
 * previous step returned. A step that draws a new bitmap recycles its input, so only the returned
 * bitmap may be kept. Scaling in autofit, width or height mode can leave one side short, and
 * prepareBitmap then pads that side.
 */
package com.symevex.beautifulbirdswallpapershd;

import android.app.WallpaperManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.util.DisplayMetrics;
import android.util.Log;

/**
 * The bitmap steps behind Show's tap: sampling, colour conversion, scaling to an aspect mode and
 * padding, all worked to the wallpaper size. A step that makes a new bitmap recycles the one it got.
 */
public class LibraryWallpaperBitmaps {

    // The desired minimum wallpaper size; a value <= 0 means the display's size stands in.
    private int[] wallpaperSize(WallpaperManager wallpaperManager) {
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int width = wallpaperManager.getDesiredMinimumWidth();
        int height = wallpaperManager.getDesiredMinimumHeight();
        // For example, a desired size of 0x0 on a 320x470 display gives {320, 470}.
        return new int[]{width > 0 ? width : metrics.widthPixels, height > 0 ? height : metrics.heightPixels};
    }

    // The largest power of two that keeps the sampled image at least the wallpaper size.
    public int calculateInSampleSize(BitmapFactory.Options options, WallpaperManager wallpaperManager) {
        int[] size = wallpaperSize(wallpaperManager);
        int inSampleSize = 1;
        // Integer division: 3200x4800 against 320x470 doubles to 2, 4 and 8, then stops because
        // 3200/16 is 200, which is under 320.
        while (options.outWidth / (inSampleSize * 2) >= size[0] && options.outHeight / (inSampleSize * 2) >= size[1])
            inSampleSize *= 2;
        return inSampleSize;
    }

    public Bitmap ConvertToGrayscale(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        return filter(bitmap, matrix);
    }

    public Bitmap ConvertToSepia(Bitmap bitmap) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(0);
        ColorMatrix brown = new ColorMatrix();
        brown.setScale(1f, 0.89f, 0.71f, 1f);
        // postConcat applies the scale after the desaturation, so a grey level g becomes (g,
        // 0.89g, 0.71g); for example, 100 becomes 100, 89, 71.
        matrix.postConcat(brown);
        return filter(bitmap, matrix);
    }

    private Bitmap filter(Bitmap bitmap, ColorMatrix matrix) {
        // The output is always ARGB_8888 at the input's size, and the input is recycled only after
        // it has been drawn.
        Bitmap filtered = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        new Canvas(filtered).drawBitmap(bitmap, 0, 0, paint);
        bitmap.recycle();
        return filtered;
    }

    // aspect: "autofit" fits the whole image inside the wallpaper size, "autofill" covers it,
    // "width" and "height" match that side; the aspect ratio is kept, other values act as autofit.
    public Bitmap scaleBitmap(Bitmap bitmap, String aspect, WallpaperManager wallpaperManager) {
        int[] size = wallpaperSize(wallpaperManager);
        float scaleWidth = size[0] / (float) bitmap.getWidth();
        float scaleHeight = size[1] / (float) bitmap.getHeight();
        float scale;
        // aspect must not be null, since equals is called on it. For 640x480 against 320x470 the
        // ratios are 0.5 and about 0.979: autofit takes 0.5 for 320x240, and autofill takes about
        // 0.979, which rounds to 627x470.
        if (aspect.equals("autofill"))
            scale = Math.max(scaleWidth, scaleHeight);
        else if (aspect.equals("width"))
            scale = scaleWidth;
        else if (aspect.equals("height"))
            scale = scaleHeight;
        else
            scale = Math.min(scaleWidth, scaleHeight);

        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                Math.round(bitmap.getHeight() * scale), true);
        // createScaledBitmap returns the input itself when the size is unchanged, and recycling it
        // then would spoil the result.
        if (scaled != bitmap)
            bitmap.recycle();
        Log.i("LibWallBitLog", "scaled to " + scaled.getWidth() + "x" + scaled.getHeight() + " for " + aspect);
        return scaled;
    }

    // Centres an image narrower or shorter than the wallpaper size on black, padded up to that size.
    public Bitmap prepareBitmap(Bitmap bitmap, WallpaperManager wallpaperManager) {
        int[] size = wallpaperSize(wallpaperManager);
        // The input object comes back unrecycled when both of its sides already reach the target.
        if (bitmap.getWidth() >= size[0] && bitmap.getHeight() >= size[1])
            return bitmap;

        int width = Math.max(bitmap.getWidth(), size[0]);
        int height = Math.max(bitmap.getHeight(), size[1]);
        Bitmap padded = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // A new bitmap starts transparent, so the bars are filled black first.
        padded.eraseColor(Color.BLACK);
        // Integer halves centre the image: 320x240 padded to 320x470 is drawn at y 115, and an odd
        // leftover pixel falls to the bottom or right.
        new Canvas(padded).drawBitmap(bitmap, (width - bitmap.getWidth()) / 2, (height - bitmap.getHeight()) / 2, null);
        bitmap.recycle();
        Log.i("LibWallBitLog", "padded to " + width + "x" + height);
        return padded;
    }
}
