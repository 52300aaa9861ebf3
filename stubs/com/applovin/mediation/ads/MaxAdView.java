// Stand-in for the AppLovin MAX SDK (not served here): a banner is an empty view; its load does
// nothing.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.view.View;

public class MaxAdView extends View {
    public MaxAdView(String adUnitId, Activity activity) {
        super(activity);
    }

    public void loadAd() {
    }
}
