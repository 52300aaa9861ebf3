package app.ads;

import ads.LoadFailure;
import interstitial.InterstitialAd;

// The Callback that is called every time a load attempt takes place.
public final class AdMobInterstitialLoadCallback extends InterstitialAd.LoadCallback {
    @Override
    public void onAdLoaded(Object ad) {
        // Storing the ad lets the next show slot pick AdMob.
        InterstitialManager.adMobInterstitial = (InterstitialAd) ad;
    }

    @Override
    public void onAdFailedToLoad(LoadFailure loadAdError) {
        // Clearing on failure routes the next slot to AppLovin.
        InterstitialManager.adMobInterstitial = null;
    }
}
