// Stand-in for the Google Mobile Ads SDK (not served here): a banner is an empty view; its load,
// loadAd(BannerAdRequest), does nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import admob.BannerAdRequest;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(BannerAdRequest request) {
    }
}
