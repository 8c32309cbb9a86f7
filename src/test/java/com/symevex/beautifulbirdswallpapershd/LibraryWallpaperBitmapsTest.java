/*
 * Runs each bitmap step on solid-colour bitmaps under Robolectric's native graphics, so colour
 * filters and pixel reads give real values, and checks sizes and pixels against the 320x470
 * target. sampleSize skips decoding by setting the bounds fields by hand. scaled reports its
 * result as one WIDTHxHEIGHT string.
 */
package com.symevex.beautifulbirdswallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

// The wallpaper manager reports no desired size here, so the 320x470 display stands in.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryWallpaperBitmapsTest {
    private final LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();
    private final WallpaperManager wallpaperManager = WallpaperManager.getInstance(RuntimeEnvironment.getApplication());

    private int sampleSize(int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = width;
        options.outHeight = height;
        return wallBits.calculateInSampleSize(options, wallpaperManager);
    }

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * scaleBitmap may recycle the red input, so only the returned bitmap's size is read.
     */
    private String scaled(int width, int height, String aspect) {
        Bitmap bitmap = wallBits.scaleBitmap(filled(width, height, Color.RED), aspect, wallpaperManager);
        return bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Test
    public void sampleSizeKeepsAtLeastTheWallpaperSize() {
        assertEquals(8, sampleSize(3200, 4800));
        // 640x940 halves once to exactly 320x470, which still counts. At 639 wide the first
        // halving gives 319, so the size stays 1, as it does for any image smaller than the
        // target.
        assertEquals(2, sampleSize(640, 940));
        assertEquals(1, sampleSize(639, 940));
        assertEquals(1, sampleSize(300, 200));
    }

    @Test
    public void grayscaleAndSepiaFollowBrightness() {
        int gray = wallBits.ConvertToGrayscale(filled(2, 2, Color.argb(128, 200, 60, 20))).getPixel(1, 1);
        // Alpha may differ by one after the filtered draw; equal red, green and blue show that
        // saturation 0 removed the hue.
        assertEquals(128, Color.alpha(gray), 1);
        assertEquals(Color.red(gray), Color.green(gray));
        assertEquals(Color.green(gray), Color.blue(gray));

        // A blue-heavy input still comes out with red over green over blue, because desaturation
        // runs before the brown scale.
        int sepia = wallBits.ConvertToSepia(filled(2, 2, Color.rgb(20, 60, 200))).getPixel(1, 1);
        assertTrue(Color.red(sepia) > Color.green(sepia));
        assertTrue(Color.green(sepia) > Color.blue(sepia));
    }

    @Test
    public void aspectModesKeepTheRatio() {
        assertEquals("320x240", scaled(640, 480, "autofit"));
        assertEquals("627x470", scaled(640, 480, "autofill"));
        assertEquals("320x240", scaled(640, 480, "width"));
        assertEquals("627x470", scaled(640, 480, "height"));
        // For 400x800 the ratios are 0.8 and 0.5875, so autofit and height give 235x470, autofill
        // and width give 320x640, and an unknown mode acts as autofit.
        assertEquals("235x470", scaled(400, 800, "autofit"));
        assertEquals("320x640", scaled(400, 800, "autofill"));
        assertEquals("320x640", scaled(400, 800, "width"));
        assertEquals("235x470", scaled(400, 800, "height"));
        assertEquals("235x470", scaled(400, 800, "other"));
    }

    @Test
    public void smallImagesArePaddedOnBlack() {
        Bitmap padded = wallBits.prepareBitmap(filled(320, 240, Color.RED), wallpaperManager);
        assertEquals(470, padded.getHeight());
        assertEquals(320, padded.getWidth());
        assertEquals(Color.BLACK, padded.getPixel(0, 0));
        assertEquals(Color.RED, padded.getPixel(160, 235));
        // The width already matches, so the x offset is 0; rows start at 115, which leaves row 114
        // black.
        assertEquals(Color.RED, padded.getPixel(0, 115));
        assertEquals(Color.BLACK, padded.getPixel(0, 114));

        Bitmap large = filled(400, 600, Color.RED);
        // 400x600 already covers 320x470, so the same object comes back.
        assertSame(large, wallBits.prepareBitmap(large, wallpaperManager));
    }
}
