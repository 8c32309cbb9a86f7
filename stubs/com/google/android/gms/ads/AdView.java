// Stand-in for the Google Mobile Ads SDK, which is not served: a banner that shows the word "Ad" once loaded, until destroyed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        setText("Ad");
    }

    /**
     * Ignores the listener, unlike the Mobile Ads SDK, which calls it.
     */
    public void setAdListener(AdListener adListener) {
    }

    public void destroy() {
        setText("");
    }
}
