package app.ads;

import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import java.util.concurrent.TimeUnit;

// We implement MaxAdListener to get notified on ad events such as when an ad finished loading
public final class InterstitialRetryListener implements MaxAdListener {

    // Ad events
    @Override
    public final void onAdLoaded(final MaxAd ad) {
        // Interstitial ad is ready to be shown.

        // Reset retry attempt
        InterstitialManager.retryCount = 0;
    }

    @Override
    public final void onAdLoadFailed(final String adUnitId, final MaxError error) {
        // Interstitial ad failed to load 
        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

        InterstitialManager.retryCount++;
        // Backoff is 2^min(6, retryCount) seconds: failures 1 to 6 wait 2, 4, 8, 16, 32 and 64 s,
        // and later ones stay at 64 s.
        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, InterstitialManager.retryCount)));

        new Handler().postDelayed(new InterstitialReloadTask(), delayMillis);
    }

    // Do nothing
    @Override
    public final void onAdDisplayed(final MaxAd ad) {
    }

    // Do nothing
    @Override
    public final void onAdClicked(final MaxAd ad) {
    }

    @Override
    public final void onAdHidden(final MaxAd ad) {
        // Reloads after a hide, and after a display failure below, so an ad is ready for the next
        // show. It never navigates.
        InterstitialManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        InterstitialManager.interstitialAd.loadAd();
    }
}
