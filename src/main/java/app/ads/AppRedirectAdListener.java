package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dalnetra.fffwallpapers.activities.MainActivity;

import java.util.concurrent.TimeUnit;

// We implement MaxAdListener to get notified on ad events such as when an ad finished loading
public final class AppRedirectAdListener implements MaxAdListener {

    /**
     * Held so onAdHidden can start MainActivity from this context once the interstitial closes.
     */
    public final Context context;
    public final Class targetClass;

    public AppRedirectAdListener(Context context) {
        this.context = context;
        this.targetClass = MainActivity.class;
    }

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
        // The delay doubles with each consecutive failure and is capped at 2^6 seconds: failure 1
        // waits 2 s, failure 3 waits 8 s, failure 6 and later wait 64 s. retryCount is shared with
        // every listener here, so any success resets it.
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
        // MainActivity opens only after the ad is gone, and the reload below readies an ad for the
        // next show.
        Intent intent = new Intent(context, targetClass); 
        context.startActivity(intent);

        InterstitialManager.interstitialAd.loadAd();
    }

    /**
     * A display failure only reloads and never navigates.
     */
    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        InterstitialManager.interstitialAd.loadAd();
    }
}
