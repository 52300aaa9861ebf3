package app.ads;

/**
 * Delayed retry that reloads the shared AppLovin interstitial.
 */
public final class RetryReloadTask implements Runnable {

    @Override
    public void run() {
        InterstitialManager.interstitialAd.loadAd();
    }

}
