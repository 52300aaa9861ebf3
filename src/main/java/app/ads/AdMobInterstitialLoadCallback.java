package app.ads;

import i4.l_2;

// The Callback that is called every time a load attempt takes place.
public final class AdMobInterstitialLoadCallback extends r4.b_2 {
    @Override
    public void onAdLoaded(Object ad) {
        // Storing the ad lets the next show slot pick AdMob.
        InterstitialManager.adMobInterstitial = (r4.a_2) ad;
    }

    @Override
    public void onAdFailedToLoad(l_2 loadAdError) {
        // Clearing on failure routes the next slot to AppLovin.
        InterstitialManager.adMobInterstitial = null;
    }
}
