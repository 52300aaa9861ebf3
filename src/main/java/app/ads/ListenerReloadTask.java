package app.ads;

/**
 * Delayed retry posted by the listener set in maybeShowInterstitial. It reloads the current
 * AppLovin interstitial.
 */
public final class ListenerReloadTask implements Runnable {

    @Override
    public void run() {
        InterstitialManager.interstitialAd.loadAd();
    }

}
