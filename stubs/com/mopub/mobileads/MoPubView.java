// Stand-in for the MoPub SDK, which is not served: a banner that shows the word "Ad" once loaded, until destroyed.
package com.mopub.mobileads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MoPubView extends TextView {
    private String adUnitId;

    public MoPubView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Ignores the ad unit id, which MoPub uses to fetch an ad.
     */
    public void loadAd() {
        setText("Ad");
    }

    public void destroy() {
        setText("");
    }
}
