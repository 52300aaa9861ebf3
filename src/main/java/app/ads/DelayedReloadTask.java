package app.ads;

/**
 * Posted after a failed load. It reloads the shared AppLovin interstitial.
 */
public final class DelayedReloadTask implements Runnable {

    @Override
    public void run() {
        InterstitialManager.interstitialAd.loadAd();
    }

}
