/*
 * Drives Show through ShowTest's helpers and prints the outcome instead of asserting it. The image
 * name, colour label and mode label come from system properties, with m1, Original and Auto fit as
 * defaults.
 */
package com.symevex.beautifulbirdswallpapershd;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Spinner;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start with Robolectric as its host: mvn -B test -Dtest=ShowStart -Dimage_name=m3
 * -Dcolour=Sepia -Dmode="Auto fill" opens Show, picks the labels, taps imageView25 and prints
 * what a user would see.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStart {

    @Test
    public void start() {
        Show show = ShowTest.start(System.getProperty("image_name", "m1"));
        // Labels turn into spinner positions through indexOf, so each must match an entry of
        // colors_array or modes_array exactly; otherwise -1 is passed.
        Bitmap wallpaper = ShowTest.setWallpaper(show,
                Arrays.asList(show.getResources().getStringArray(R.array.colors_array)).indexOf(System.getProperty("colour", "Original")),
                Arrays.asList(show.getResources().getStringArray(R.array.modes_array)).indexOf(System.getProperty("mode", "Auto fit")));
        // Runs the main-looper tasks that fall due within the next second before anything is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        ImageView preview = (ImageView) show.findViewById(R.id.imageView24);
        MyApplication app = (MyApplication) show.getApplication();
        // Names the preview's drawable by its resource entry name, or reports the layout default
        // when no drawable was set.
        System.out.println("preview: " + (preview.getDrawable() == null ? "layout default"
                : show.getResources().getResourceEntryName(shadowOf(preview.getDrawable()).getCreatedFromResId())));
        System.out.println("colour: " + ((Spinner) show.findViewById(R.id.spinner)).getSelectedItem()
                + ", mode: " + ((Spinner) show.findViewById(R.id.spinner2)).getSelectedItem());
        // Null means the tap set no wallpaper.
        System.out.println("wallpaper: " + (wallpaper == null ? "none set" : wallpaper.getWidth() + "x" + wallpaper.getHeight()));
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        System.out.println("main: " + app.getMain() + ", show: " + app.getShow());
    }
}
