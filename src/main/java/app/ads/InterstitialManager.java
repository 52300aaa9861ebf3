/*
 * Static store for the app's ad state, read and written by the listener and callback classes in
 * this package. loadInterstitial starts one AdMob and one AppLovin interstitial load, and the load
 * callbacks fill or clear adMobInterstitial. maybeShowInterstitial counts clicks across launches.
 * On every fifth click it shows the AdMob ad if one is held, otherwise the AppLovin ad if it is
 * ready, and requests a new ad after each one. loadBanner attaches an AppLovin banner on its own.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.android.gms.ads.AdView;
import com.dalnetra.fffwallpapers.R;

import ads.AdFailure;
import ads.FullScreenCallback;
import ads.LoadRequest;
import interstitial.InterstitialAd;

import java.util.concurrent.TimeUnit;

public final class InterstitialManager {
    /**
     * Replaced on every loadInterstitial call; the reload task and the listeners act on whatever
     * instance this field holds when they run.
     */
    public static MaxInterstitialAd interstitialAd;
    /**
     * Shared by every AppLovin load-failure handler: each failure increments it and each
     * successful load resets it to 0, so the backoff grows across all of them.
     */
    public static int retryCount = 0;
    /**
     * Null means no AdMob ad is ready; AdMobInterstitialLoadCallback sets it on a load and clears
     * it on a failure, and it is cleared again once shown.
     */
    public static InterstitialAd adMobInterstitial;
    public static MaxNativeAdLoader nativeAdLoader;
    /**
     * The native ad currently displayed, kept so NativeAdViewListener can destroy it through
     * nativeAdLoader when a newer one arrives.
     */
    public static MaxAd nativeAd;
    public static AdView adMobBanner;

    // Initialize and load the first ads
    public static void loadInterstitial(Context context) {
        LoadRequest adRequest = new LoadRequest(new LoadRequest.Builder());

        // Initiate AdMob Ad
        InterstitialAd.load(
                context, // context
                context.getString(R.string.admob_interstitial), // Ad Unit
                adRequest,
                // Create the callback
                new AdMobInterstitialLoadCallback()
        );

        // Initiate AppLovin Ad
        interstitialAd = new MaxInterstitialAd(
                context.getString(R.string.applovin_interstitial),
                (Activity) context
        );
        // Each call builds a fresh MaxInterstitialAd and starts its load; the context must be an
        // Activity, or the cast above throws ClassCastException.
        interstitialAd.loadAd();
    }

    // Shows the loaded ads every X # of clicks.
    public static void maybeShowInterstitial(Context context) {
        // The count lives in the private MyPrefs file, so it keeps growing across app restarts
        // instead of resetting per screen.
        SharedPreferences prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        int clickCount = prefs.getInt("clickCount", 0);
        clickCount++;

        // save the updated click count
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("clickCount", clickCount);
        // apply makes the new count visible in memory at once and writes it to disk
        // asynchronously, so the click is not blocked.
        editor.apply();

        // Only counts 5, 10, 15 and so on reach the ad logic; counts 1 to 4 just record the click,
        // and a qualifying click with no ad ready shows nothing.
        if (clickCount % 5 == 0) {
            if(adMobInterstitial != null) {
                adMobInterstitial.show((Activity) context);
                // On dismiss this callback requests a new AdMob ad, so a fresh one is loading once
                // the user closes the current ad.
                adMobInterstitial.setCallback(new FullScreenCallback() {

                    @Override
                    public void onAdFailedToShowFullScreenContent(AdFailure adError) {
                        // Called when ad fails to show.
                        Log.d("TAG", "The ad failed to show.");
                    }
                    @Override
                    public void onAdShowedFullScreenContent() {
                        // Called when ad is shown.
                        adMobInterstitial = null;
                        Log.d("TAG", "The ad was shown.");
                    }
                    @Override
                    public void onAdDismissedFullScreenContent() {
                        // The load goes through AdMobInterstitialLoadCallback, which refills
                        // adMobInterstitial when the new ad arrives.
                        LoadRequest adRequest = new LoadRequest(new LoadRequest.Builder());
                        InterstitialAd.load(
                                context, // context
                                context.getString(R.string.admob_interstitial), // Ad Unit
                                adRequest,
                                // Create the callback
                                new AdMobInterstitialLoadCallback()
                        );
                    }
                });
            } else if (interstitialAd.isReady()) {
                // Requires loadInterstitial to have run first, or the isReady check on a null
                // field throws.
                interstitialAd.showAd();
                // The listener is set on the shared instance, so its handlers also govern loads
                // that this same instance starts later.
                interstitialAd.setListener(new MaxAdListener() {

                    @Override
                    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {
                        // Reloading right after the user closes the ad lets the next fifth click
                        // find one ready.
                        interstitialAd.loadAd();
                    }

                    @Override
                    public void onAdLoaded(final MaxAd ad) {
                        // Interstitial ad is ready to be shown.
                        retryCount = 0;
                    }

                    @Override
                    public void onAdLoadFailed(final String adUnitId, final MaxError error) {
                        // Interstitial ad failed to load
                        // Retry with exponentially higher delays up to a maximum delay (in this case 64 seconds)

                        retryCount++;
                        // The delay doubles with each consecutive failure, capped at 2^6 seconds:
                        // retryCount 1 gives 2000 ms, 3 gives 8000 ms, and 6 or more gives 64000
                        // ms.
                        long delayMillis = TimeUnit.SECONDS.toMillis((long) Math.pow(2, Math.min(6, retryCount)));

                        // The Handler uses the calling thread's Looper; the posted task reloads
                        // whatever interstitialAd holds when it fires.
                        new Handler().postDelayed(new InterstitialReloadTask(), delayMillis);
                    }

                    @Override
                    public void onAdClicked(final MaxAd ad) {
                    }

                    @Override
                    public void onAdDisplayed(final MaxAd ad) {
                    }
                });


            }
        }
    }

    // Loads the banner into the applovin_banner container
    public static void loadBanner(Activity activity) {
        MaxAdView adView;
        adView = new MaxAdView(activity.getString(R.string.applovin_banner), activity);
        // The banner height comes from the banner_height dimension resource, in pixels; its width
        // fills the parent.
        int height = activity.getResources().getDimensionPixelOffset(R.dimen.banner_height);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM);
        adView.setLayoutParams(params);
        adView.setBackgroundColor(Color.WHITE);
        // The layout must contain a LinearLayout with id applovin_banner, or addView throws; each
        // call adds one more banner to it.
        LinearLayout liner = activity.findViewById(R.id.applovin_banner);
        liner.addView(adView);
        adView.loadAd();
    }



}
