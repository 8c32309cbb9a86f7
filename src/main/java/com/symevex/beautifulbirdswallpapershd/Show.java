/*
 * Shows a preview of the wallpaper named by the intent's image_name extra and, when the second
 * image is tapped, makes the matching full-size drawable the device wallpaper. onCreate builds the
 * two banner views, the color and aspect spinners and the tap handler. The handler decodes through
 * loadBitmap, applies the chosen color and aspect steps from LibraryWallpaperBitmaps, then calls
 * setBitmap and recycles the result. Each onResume creates and loads a new interstitial and, while
 * the shared show flag in MyApplication is 1, polls it about once a second to show it as soon as
 * it has loaded. onPause cancels that poll, and onDestroy destroys both banner views.
 */
package com.symevex.beautifulbirdswallpapershd;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.mopub.mobileads.MoPubView;

import java.io.IOException;

public class Show extends ActionBarActivity {
    CountDownTimer adbuddizvar;
    long appuntil;
    Bundle extras;
    String imgname;
    ImageView mainWall;

    private MoPubView moPubView;

    public int adsvar=1;
    public int adsenable1;
    public int adsclose=0;
    public int adstime;
    long lastad;
    CountDownTimer ads;
    Activity thisact;
    Context act = this;

    int done;
    /**
     * Rebuilt on each onResume; the polling timer reads its isLoaded state.
     */
    InterstitialAd mInterstitialAd;
    /**
     * Starts an asynchronous load into mInterstitialAd, which must already exist with its ad unit
     * set; the outcome is seen later only through isLoaded.
     */
    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }
    /**
     * Non-null only while the interstitial poll runs; it is cleared by the tick that shows the ad
     * and by onPause.
     */
    CountDownTimer timer1;

    CountDownTimer timer2;



    @Override
    public void onResume() {
        // thisact, used on the next lines, is set in onCreate, which the lifecycle runs before the
        // first onResume; without that assignment the cast call here would throw.
        super.onResume();

        ((MyApplication) thisact.getApplication()).setMain(1);

        // A fresh interstitial object is created and loaded on every resume, so each visit to this
        // screen gets its own load.
        mInterstitialAd = new InterstitialAd(this);
        // Set the adUnitId (defined in values/strings.xml)
        mInterstitialAd.setAdUnitId(getString(R.string.show_unit_int));

        // Load ads into Interstitial Ads
        requestNewInterstitial();

        // The shared show flag decides whether to poll at all; when it is 0 no timer starts and
        // timer1 stays null.
        adsenable1= ((MyApplication) thisact.getApplication()).getShow();
        if (adsenable1 == 1 ) {
            // Polls about once a second for at most 30 seconds; if no interstitial has loaded by
            // then, the timer runs out and nothing is shown.
            timer1 = new CountDownTimer(30000, 1000) { // adjust the milli seconds here
                int num =1;
                public void onTick(long millisUntilFinished) {
                    // The flag is re-read on each tick, so if another screen clears it in the
                    // meantime, this poll stops showing anything.
                    adsenable1= ((MyApplication) thisact.getApplication()).getShow();

                    if (adsenable1 == 1) {
                        // An ad that has not loaded yet is skipped here, and the next tick checks
                        // again.
                        if (mInterstitialAd.isLoaded()) {
                            ((MyApplication) thisact.getApplication()).setShow(0);
                            // The shared flag is cleared just before show, so later resumes, which
                            // re-read it, start no new poll.
                            mInterstitialAd.show();

                            // Cancelling from inside onTick stops the remaining ticks, and the
                            // null lets onPause skip its own cancel.
                            timer1.cancel();
                            timer1 = null;


                        }
                    }


                }

                public void onFinish() {

                }
            }.start();


        }
    }

    @Override
    public void onPause() {
        // The poll stops with the screen, so no interstitial opens over another one; onResume
        // starts a new poll.
        if (timer1 != null) {
            timer1.cancel();
            timer1 = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        ((AdView) findViewById(R.id.adView)).destroy();
        // Releases both banner views created in onCreate before the activity goes away.
        moPubView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show);
////////////////////////////////////////////////////////////////

        MobileAds.initialize(getApplicationContext(), getString(R.string.admobappid));


        // This banner starts loading as soon as the layout is set, independent of the interstitial
        // handled in onResume.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        // Stored for onResume and the timer, which cast its Application to MyApplication to reach
        // the shared flags.
        thisact = this;


        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
            }

            @Override
            public void onAdOpened() {
                // Code to be executed when the ad is displayed.
            }

            @Override
            public void onAdClosed() {
                // Code to be executed when the ad is closed.
            }

            @Override
            public void onAdLeftApplication() {

            }
        });



////////////////////////////////////////////////////////////////////////////////////

        moPubView = (MoPubView) findViewById(R.id.adview);
        // This second banner uses the id adview, a separate view from adView above; both ids must
        // exist in activity_show.
        moPubView.setAdUnitId(getString(R.string.mopubad2));
        moPubView.loadAd();


        // The color spinner's entries come from colors_array, and the tap handler compares the
        // selected text with Original, Grayscale and Sepia, so those strings must match the
        // array's entries.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(this,
                R.array.colors_array, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);

        Spinner s = (Spinner) findViewById(R.id.spinner);
        s.setAdapter(adapter);

        // modes_array feeds the aspect spinner, whose text the tap handler maps to autofit,
        // autofill, width or height.
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(this,
                R.array.modes_array, android.R.layout.simple_spinner_item);
        adapter2.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);

        Spinner s2 = (Spinner) findViewById(R.id.spinner2);
        s2.setAdapter(adapter2);


        // The launching intent must carry extras with an image_name string, because equals is
        // called on it below and in the tap handler.
        extras = getIntent().getExtras();

        imgname=extras.getString("image_name");

        mainWall = (ImageView) findViewById(R.id.imageView24);

        // Maps the names m1 to m22 to preview drawables with a t suffix, so m7 shows m7t; any
        // other name leaves the layout's own image in place.
        if(imgname.equals("m1"))

            mainWall.setImageResource(R.drawable.m1t);
        else if(imgname.equals("m2"))
            mainWall.setImageResource(R.drawable.m2t);
        else if(imgname.equals("m3"))
            mainWall.setImageResource(R.drawable.m3t);
        else if(imgname.equals("m4"))
            mainWall.setImageResource(R.drawable.m4t);
        else if(imgname.equals("m5"))
            mainWall.setImageResource(R.drawable.m5t);
        else if(imgname.equals("m6"))
            mainWall.setImageResource(R.drawable.m6t);
        else if(imgname.equals("m7"))
            mainWall.setImageResource(R.drawable.m7t);
        else if(imgname.equals("m8"))
            mainWall.setImageResource(R.drawable.m8t);
        else if(imgname.equals("m9"))
            mainWall.setImageResource(R.drawable.m9t);
        else if(imgname.equals("m10"))
            mainWall.setImageResource(R.drawable.m10t);
        else if(imgname.equals("m11"))
            mainWall.setImageResource(R.drawable.m11t);
        else if(imgname.equals("m12"))
            mainWall.setImageResource(R.drawable.m12t);
        else if(imgname.equals("m13"))
            mainWall.setImageResource(R.drawable.m13t);
        else if(imgname.equals("m14"))
            mainWall.setImageResource(R.drawable.m14t);
        else if(imgname.equals("m15"))
            mainWall.setImageResource(R.drawable.m15t);
        else if(imgname.equals("m16"))
            mainWall.setImageResource(R.drawable.m16t);
        else if(imgname.equals("m17"))
            mainWall.setImageResource(R.drawable.m17t);
        else if(imgname.equals("m18"))
            mainWall.setImageResource(R.drawable.m18t);
        else if(imgname.equals("m19"))
            mainWall.setImageResource(R.drawable.m19t);
        else if(imgname.equals("m20"))
            mainWall.setImageResource(R.drawable.m20t);
        else if(imgname.equals("m21"))
            mainWall.setImageResource(R.drawable.m21t);
        else if(imgname.equals("m22"))
            mainWall.setImageResource(R.drawable.m22t);


        // Locate the image view in activity_show.xml
        ImageView wall = (ImageView) findViewById(R.id.imageView25);
        // Capture image clicks
        wall.setOnClickListener(new View.OnClickListener() {
            // Builds the wallpaper on each tap from the current imgname and spinner choices:
            // decode, optional color conversion, scaling, padding, then setBitmap.
            @Override
            public void onClick(View arg0) {
                // Get the wallpaper manager
                WallpaperManager wallpaperManager = WallpaperManager.getInstance(getApplicationContext());

                // A new helper is created per tap and supplies the color, scaling and padding
                // steps; each step returns the bitmap used by the next.
                LibraryWallpaperBitmaps wallBits = new LibraryWallpaperBitmaps();


                // Stays 0 when imgname matches none of m1 to m22; loadBitmap then returns null,
                // and that case is logged below.
                int marker=0;
                // Uses the same names as the preview chain, now mapped to full-size drawables
                // without the t suffix, so m7 gives R.drawable.m7.
                if(imgname.equals("m1"))
                    marker=R.drawable.m1;
                else if(imgname.equals("m2"))
                    marker=R.drawable.m2;
                else if(imgname.equals("m3"))
                    marker=R.drawable.m3;
                else if(imgname.equals("m4"))
                    marker=R.drawable.m4;
                else if(imgname.equals("m5"))
                    marker=R.drawable.m5;
                else if(imgname.equals("m6"))
                    marker=R.drawable.m6;
                else if(imgname.equals("m7"))
                    marker=R.drawable.m7;
                else if(imgname.equals("m8"))
                    marker=R.drawable.m8;
                else if(imgname.equals("m9"))
                    marker=R.drawable.m9;
                else if(imgname.equals("m10"))
                    marker=R.drawable.m10;
                else if(imgname.equals("m11"))
                    marker=R.drawable.m11;
                else if(imgname.equals("m12"))
                    marker=R.drawable.m12;
                else if(imgname.equals("m13"))
                    marker=R.drawable.m13;
                else if(imgname.equals("m14"))
                    marker=R.drawable.m14;
                else if(imgname.equals("m15"))
                    marker=R.drawable.m15;
                else if(imgname.equals("m16"))
                    marker=R.drawable.m16;
                else if(imgname.equals("m17"))
                    marker=R.drawable.m17;
                else if(imgname.equals("m18"))
                    marker=R.drawable.m18;
                else if(imgname.equals("m19"))
                    marker=R.drawable.m19;
                else if(imgname.equals("m20"))
                    marker=R.drawable.m20;
                else if(imgname.equals("m21"))
                    marker=R.drawable.m21;
                else if(imgname.equals("m22"))
                    marker=R.drawable.m22;


                Spinner s = (Spinner) findViewById(R.id.spinner);
                // The selection is read at tap time, so the user's latest choice applies.
                String color_sel =s.getSelectedItem().toString();

                String color_value;

                // Any text other than Grayscale or Sepia falls back to original, which skips both
                // color conversions below.
                if(color_sel.equals("Original"))
                    color_value="original";
                else if(color_sel.equals("Grayscale"))
                    color_value="grayscale";
                else if(color_sel.equals("Sepia"))
                    color_value="sepia";
                else
                    color_value="original";



                Spinner s2 = (Spinner) findViewById(R.id.spinner2);
                String aspect_sel =s2.getSelectedItem().toString();

                // aspect defines how image should be adjusted to fit the screen - see LibraryWallpaperBitmaps.scaleBitmap()
                String aspect_value;

                // Unrecognised text falls back to autofit, the same as choosing Auto fit.
                if(aspect_sel.equals("Auto fit"))
                    aspect_value="autofit";
                else if(aspect_sel.equals("Auto fill"))
                    aspect_value="autofill";
                else if(aspect_sel.equals("Width"))
                    aspect_value="width";
                else if(aspect_sel.equals("Height"))
                    aspect_value="height";
                else
                    aspect_value="autofit";


                // Decoded at a reduced sample size chosen against wallpaperManager; see
                // loadBitmap.
                Bitmap bMap = loadBitmap(marker,wallpaperManager);

                // Color conversion runs before scaling, so it works on the sampled bitmap rather
                // than the scaled one.
                if (bMap != null && bMap.isRecycled() == false) {
                    if (color_value.equals("grayscale"))
                        bMap = wallBits.ConvertToGrayscale(bMap);

                    if (color_value.equals("sepia"))
                        bMap = wallBits.ConvertToSepia(bMap);

                    // Both calls receive wallpaperManager, and each result replaces bMap.
                    bMap = wallBits.scaleBitmap(bMap, aspect_value, wallpaperManager);
                    // pad bitmap if needed
                    bMap = wallBits.prepareBitmap(bMap, wallpaperManager);

                    // Checked again because bMap now holds whatever the helper calls returned.
                    if (bMap != null && bMap.isRecycled() == false) {
                        try {
                            // setBitmap can throw IOException; the catch keeps the tap handler
                            // running and tells the user the wallpaper could not be set.
                            wallpaperManager.setBitmap(bMap);

                            // The toast and the log line report success only when setBitmap did
                            // not throw.
                            Toast.makeText(getApplicationContext(),"wallpaper have been set",Toast.LENGTH_LONG).show();
                            Log.i("LibWallBitLog", "Bitmap Example: Wallpaper changed to  with aspect " + aspect_value);
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(getApplicationContext(),"wallpaper could not be set",Toast.LENGTH_LONG).show();
                        }
                    } else
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled paddedWallpaper");
                } else {
                    // Separates a failed decode, which gives null, from a bitmap that was already
                    // recycled.
                    if (bMap == null)
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting wallpaper (bMap): ");
                    if (bMap != null && bMap.isRecycled())
                        Log.e("LibWallBitLog", "Bitmap Example: Error setting recycled bMap");
                }

                // bitmaps show keep allocation depending on the app memory heap. Be sure to recycle the bitmaps after a change
                if (bMap != null && bMap.isRecycled() == false)
                    bMap.recycle();
            }
        });

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_show, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action; every other item falls
            // through to the superclass.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
    // Load Bitmap to prepare for sampling and recycling
    public Bitmap loadBitmap(int resId, WallpaperManager wallpaperManager) {

        // calculateInSampleSize takes the bounds read below together with wallpaperManager to
        // choose the sample size.
        LibraryWallpaperBitmaps  wallBits2 = new LibraryWallpaperBitmaps();

        // Get the source image's dimensions
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true; // Only decode the dimensions
        // The application context's resources are used for both decode passes, so the bounds and
        // the pixels come from the same resource.
        Context context = getApplicationContext();

        // Read the resource's dimensions into options
        BitmapFactory.decodeResource(context.getResources(), resId, options);

        // Determine how much to scale down the image
        options.inSampleSize = wallBits2.calculateInSampleSize(options, wallpaperManager);

        // set options
        options.inPreferQualityOverSpeed = true;
        // Turned off so the second decodeResource call returns pixels instead of only filling
        // outWidth and outHeight; for example, a 4000 by 3000 source with inSampleSize 2 decodes
        // to 2000 by 1500.
        options.inJustDecodeBounds = false;
        options.inMutable = true;  //always create mutable
        // Returns null when resId is not a decodable resource, for example 0.
        return BitmapFactory.decodeResource(context.getResources(), resId, options);
    }
}
