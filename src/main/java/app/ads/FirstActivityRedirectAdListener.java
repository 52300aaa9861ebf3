package app.ads;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.MainActivity;

import java.util.concurrent.TimeUnit;

// We implement MaxAdListener to get notified on ad events such as when an ad finished loading
public final class FirstActivityRedirectAdListener implements MaxAdListener {

    public final Context context;
    public final Class targetClass;

    /**
     * Bound to FirstActivity, from which MainActivity is started once the interstitial closes.
     */
    public FirstActivityRedirectAdListener(FirstActivity context) {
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
        // Capped backoff of 2^min(6, retryCount) seconds: 2 s after the first failure, rising to
        // 64 s from the sixth on. retryCount is shared with the other listeners, so their failures
        // lengthen this delay too.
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
        // Navigation waits for onAdHidden so MainActivity never opens under the ad.
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);

        InterstitialManager.interstitialAd.loadAd();
    }

    @Override
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        // A display failure only reloads. MainActivity is not started, so the user stays on
        // FirstActivity.
        InterstitialManager.interstitialAd.loadAd();
    }
}
