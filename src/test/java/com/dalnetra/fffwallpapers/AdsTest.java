/*
 * Exercises the ad plumbing under Robolectric by opening real activities and draining the main
 * looper so queued ad callbacks and reloads run. Assertions read the static state that
 * InterstitialManager keeps: native ad, loader, both interstitials and the retry count. Tests
 * share that static state, so each test sets or replaces the fields it depends on before
 * asserting.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

import java.time.Duration;

import app.ads.AppRedirectAdListener;
import app.ads.FirstActivityRedirectAdListener;
import app.ads.InterstitialManager;
import app.ads.InterstitialRetryListener;
import interstitial.InterstitialAd;

@RunWith(ProviderInstallingTestRunner.class)
public class AdsTest {

    /**
     * Runs every task already due on the main looper; ad loads, shows and dismissals complete
     * through posted callbacks, so assertions must follow an idle.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void assertBanner(Activity activity) {
        LinearLayout container = activity.findViewById(R.id.applovin_banner);
        assertEquals(1, container.getChildCount());
        View banner = container.getChildAt(0);
        assertTrue(banner instanceof MaxAdView);
        // The banner is given a fixed height from R.dimen.banner_height rather than wrap-content.
        assertEquals(activity.getResources().getDimensionPixelOffset(R.dimen.banner_height),
                banner.getLayoutParams().height);
    }

    @Test
    public void nativeAdFillsItsContainerAndBannersAreAdded() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        FrameLayout container = first.findViewById(R.id.fl_applovin_nativead);
        assertEquals(1, container.getChildCount());
        View firstAdView = container.getChildAt(0);
        assertTrue(firstAdView instanceof MaxNativeAdView);
        MaxAd firstAd = InterstitialManager.nativeAd;
        assertNotNull(firstAd);

        // A second native load must swap both the view in the container and the stored ad, while
        // still leaving exactly one child.
        InterstitialManager.nativeAdLoader.loadAd();
        idle();
        assertEquals(1, container.getChildCount());
        assertNotSame(firstAdView, container.getChildAt(0));
        assertNotSame(firstAd, InterstitialManager.nativeAd);

        assertBanner(first);
        assertBanner(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    @Test
    public void interstitialShowsOnEveryFifthCallAdMobFirst() {
        FirstActivity first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        idle();
        InterstitialAd adMob = InterstitialManager.adMobInterstitial;
        assertNotNull(adMob);
        // Calls 1 to 4 must neither show nor replace the AdMob ad, and the AppLovin interstitial
        // stays loaded.
        for (int call = 1; call <= 4; call++) {
            InterstitialManager.maybeShowInterstitial(first);
            idle();
            assertSame(adMob, InterstitialManager.adMobInterstitial);
            assertTrue(InterstitialManager.interstitialAd.isReady());
        }
        // 5th call: the AdMob ad is shown, and a new one is requested once it is dismissed
        InterstitialManager.maybeShowInterstitial(first);
        idle();
        assertNotNull(InterstitialManager.adMobInterstitial);
        assertNotSame(adMob, InterstitialManager.adMobInterstitial);
        assertTrue(InterstitialManager.interstitialAd.isReady());
        // The call counter persists in "MyPrefs" under "clickCount", so after five calls it reads
        // 5.
        assertEquals(5, first.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE).getInt("clickCount", 0));

        // 10th call with no AdMob ad loaded: the AppLovin one is shown, and reloads after it hides
        for (int call = 6; call <= 9; call++) {
            InterstitialManager.maybeShowInterstitial(first);
        }
        // Clearing the AdMob field forces the fallback on the 10th call. The AppLovin ad is not
        // ready right after it shows and becomes ready again only once the looper runs its reload.
        InterstitialManager.adMobInterstitial = null;
        InterstitialManager.maybeShowInterstitial(first);
        assertFalse(InterstitialManager.interstitialAd.isReady());
        idle();
        assertTrue(InterstitialManager.interstitialAd.isReady());
    }

    @Test
    public void failedLoadsRetryAfterBackoffOfTwoToTheCountSecondsAtMostSixtyFour() {
        // All three listeners must apply the same backoff: the delay is 2 to the power of the
        // retry count, in seconds, capped at 64.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MaxAdListener[] listeners = {
                new AppRedirectAdListener(activity),
                new FirstActivityRedirectAdListener(Robolectric.buildActivity(FirstActivity.class).setup().get()),
                new InterstitialRetryListener()};
        for (MaxAdListener listener : listeners) {
            InterstitialManager.retryCount = 0;
            assertReloadAfter(listener, 1, 2000);
            assertReloadAfter(listener, 2, 4000);
            // Jumping to 5 checks the cap: count 6 gives 2^6 = 64 s, and count 7 would give 128 s
            // but is held at 64 s.
            InterstitialManager.retryCount = 5;
            assertReloadAfter(listener, 6, 64000);
            assertReloadAfter(listener, 7, 64000);
            // A successful load resets the shared counter to 0 before the next listener is
            // checked.
            listener.onAdLoaded(new MaxAd());
            assertEquals(0, InterstitialManager.retryCount);
        }
    }

    /**
     * Installs a fresh unloaded interstitial, fails one load, and checks that the reload lands
     * exactly at delayMillis: one millisecond early the ad is still not ready, and at the mark it
     * is.
     */
    private static void assertReloadAfter(MaxAdListener listener, int count, long delayMillis) {
        MaxInterstitialAd ad = new MaxInterstitialAd("unit", null);
        InterstitialManager.interstitialAd = ad;
        listener.onAdLoadFailed("unit", new MaxError());
        assertEquals(count, InterstitialManager.retryCount);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(delayMillis - 1));
        assertFalse(ad.isReady());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertTrue(ad.isReady());
    }
}
