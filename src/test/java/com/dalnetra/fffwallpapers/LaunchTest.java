/*
 * Drives the first two screens under Robolectric, with advance moving the main looper's clock so
 * that delayed posts run only when the test asks. One test follows the splash countdown until it
 * starts the home screen. The other follows App's app open ad manager through a
 * background-and-foreground cycle, checking its loaded ad, loading flag and showing flag at each
 * step. Because both run under ProviderInstallingTestRunner, App and the manifest's providers are
 * set up before each test, and the library singletons start fresh.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.SplashActivity;
import com.dalnetra.fffwallpapers.utils.App;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import appopen.OpenAd;

@RunWith(ProviderInstallingTestRunner.class)
public class LaunchTest {

    /**
     * Runs every main-looper task that falls due within millis of simulated time, so the splash's
     * one-second ticks fire without any real waiting.
     */
    private static void advance(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void splashCountsDownOnceASecondThenOpensTheHomeScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView timer = splash.findViewById(R.id.timer);
        // Right after setup no simulated time has passed, so the label still shows the starting
        // value 5.
        assertEquals("App is done loading in: 5", timer.getText().toString());
        advance(1000);
        assertEquals("App is done loading in: 4", timer.getText().toString());
        // Three more ticks take the label from 4 through 3 and 2 to 1, which is four seconds in
        // all.
        advance(3000);
        assertEquals("App is done loading in: 1", timer.getText().toString());
        // While the label reads 1 nothing has been started, so the switch to the next screen
        // happens only on the fifth tick.
        assertNull(shadowOf(splash).getNextStartedActivity());
        advance(1000);
        assertEquals("Done.", timer.getText().toString());
        // getNextStartedActivity removes the recorded intent as it returns it, so each started
        // activity is seen only once.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(FirstActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void foregroundLoadsTheAppOpenAdThenShowsItAndReloadsAfterDismissal() {
        // The cast holds only if the manifest names App as the application class.
        App app = (App) RuntimeEnvironment.getApplication();
        App.AppOpenAdManager ads = app.appOpenAdManager;
        ActivityController<FirstActivity> controller = Robolectric.buildActivity(FirstActivity.class).setup();
        // the first ON_START of the process finds no ad: a load starts and fills
        OpenAd loaded = ads.appOpenAd;
        // When setup returns, OpenAd's posted load has already delivered its ad and cleared the
        // loading flag, without any explicit idle.
        assertNotNull(loaded);
        assertFalse(ads.isLoading);

        // Stopping the only activity sends the process to the background. ProcessLifecycleOwner
        // dispatches its stop after a 700 ms delay, so the 1000 ms advance lets that stop go out.
        // The following start then counts as a return to the foreground.
        controller.pause().stop();
        advance(1000);
        controller.start();
        // the next ON_START shows the loaded ad; its dismissal loads a new one
        assertSame(controller.get(), app.currentActivity);
        // The manager sets the showing flag before OpenAd's posted shown and dismissed callbacks
        // have run. Idling the looper next delivers both callbacks.
        assertTrue(ads.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ads.isShowingAd);
        assertNotNull(ads.appOpenAd);
        // A different instance shows that the dismissal started a fresh load and that its posted
        // result arrived in the same idle.
        assertNotSame(loaded, ads.appOpenAd);
    }
}
