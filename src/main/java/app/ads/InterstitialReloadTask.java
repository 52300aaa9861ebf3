package app.ads;

/**
 * Delayed retry, posted by the AppLovin listeners after a failed load, that reloads whichever
 * interstitial the static field holds when it runs.
 */
public final class InterstitialReloadTask implements Runnable {

    @Override
    public void run() {
        InterstitialManager.interstitialAd.loadAd();
    }

}
