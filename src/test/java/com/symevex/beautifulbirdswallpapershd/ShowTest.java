/*
 * Checks Show's screen under Robolectric; the ad classes on this path load at once, and their
 * banners read Ad. start and setWallpaper are shared with ShowStart. start builds the activity
 * through setup with an image_name extra. setWallpaper picks both spinners, taps imageView25 and
 * reads the system wallpaper back from the shadow WallpaperManager, which gives null when none was
 * set.
 */
package com.symevex.beautifulbirdswallpapershd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.mopub.mobileads.MoPubView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShowTest {

    static Show start(String imageName) {
        Intent intent = new Intent().putExtra("image_name", imageName);
        // setup runs create, start, postCreate, resume and visible, so the screen is fully showing
        // when it is returned.
        return Robolectric.buildActivity(Show.class, intent).setup().get();
    }

    // Taps imageView25 with the given spinner positions and returns the wallpaper that was set.
    static Bitmap setWallpaper(Show show, int colour, int mode) {
        ((Spinner) show.findViewById(R.id.spinner)).setSelection(colour);
        ((Spinner) show.findViewById(R.id.spinner2)).setSelection(mode);
        show.findViewById(R.id.imageView25).performClick();
        return shadowOf(WallpaperManager.getInstance(show)).getBitmap(WallpaperManager.FLAG_SYSTEM);
    }

    @Test
    public void previewShowsTheThumbnailAndLoadsTheAds() {
        Show show = start("m3");
        ImageView preview = (ImageView) show.findViewById(R.id.imageView24);
        // The shadow drawable records the resource it was made from, which for m3 is m3t.
        assertEquals(R.drawable.m3t, shadowOf(preview.getDrawable()).getCreatedFromResId());
        assertEquals("Grayscale", ((Spinner) show.findViewById(R.id.spinner)).getItemAtPosition(1));
        assertEquals(4, ((Spinner) show.findViewById(R.id.spinner2)).getCount());
        assertEquals(show.getString(R.string.mopubad2), ((MoPubView) show.findViewById(R.id.adview)).getAdUnitId());
        assertEquals(show.getString(R.string.show_unit_int), show.mInterstitialAd.getAdUnitId());

        // The unknown name m99 leaves the preview without a drawable.
        assertNull(((ImageView) start("m99").findViewById(R.id.imageView24)).getDrawable());
    }

    @Test
    public void interstitialIsShownOncePerProcess() {
        Show first = start("m1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MyApplication app = (MyApplication) first.getApplication();
        assertEquals(0, app.getShow());
        assertEquals(1, app.getMain());
        // InterstitialAd.show clears the loaded flag on this path, so false fits the first screen
        // having shown its interstitial. The second screen keeps its ad loaded and unshown.
        assertFalse(first.mInterstitialAd.isLoaded());

        Show second = start("m2");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(second.mInterstitialAd.isLoaded());
    }

    @Test
    public void adsStopWhenTheScreenPausesOrCloses() {
        ActivityController<Show> screen = Robolectric.buildActivity(Show.class,
                new Intent().putExtra("image_name", "m1")).create().start().resume().pause();
        MyApplication app = (MyApplication) screen.get().getApplication();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The show value reads 1 after a pause and 0 again after the next resume.
        assertEquals(1, app.getShow());

        screen.resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, app.getShow());

        screen.pause().stop().destroy();
        // Both banner classes here extend TextView, so their empty text shows that destroy cleared
        // them.
        assertEquals("", ((TextView) screen.get().findViewById(R.id.adView)).getText().toString());
        assertEquals("", ((TextView) screen.get().findViewById(R.id.adview)).getText().toString());
    }

    @Test
    public void settingsItemIsConsumed() {
        Show show = start("m1");
        Menu menu = new RoboMenu(show);
        // RoboMenu is Robolectric's in-memory menu; true from onOptionsItemSelected means the
        // settings item was handled.
        assertTrue(show.onCreateOptionsMenu(menu));
        assertTrue(show.onOptionsItemSelected(menu.findItem(R.id.action_settings)));
    }

    @Test
    public void tapSetsTheWallpaperOrLogsTheError() {
        assertNull(setWallpaper(start("m99"), 0, 0));
        // With m99 no wallpaper is set, and the first entry logged under LibWallBitLog is this
        // error line.
        assertEquals("Bitmap Example: Error setting wallpaper (bMap): ",
                ShadowLog.getLogsForTag("LibWallBitLog").get(0).msg);

        // m5 decodes 1600x1200 at sample size 2, Width scales it to 320x240 and padding makes 320x470.
        Bitmap wallpaper = setWallpaper(start("m5"), 2, 2);
        assertEquals(320, wallpaper.getWidth());
        assertEquals(470, wallpaper.getHeight());
        // On success the user sees this toast.
        assertEquals("wallpaper have been set", ShadowToast.getTextOfLatestToast());
    }
}
