/*
 * Drives the home screen through clicks under Robolectric and checks which intent each click
 * starts, using the shadow's queue of started activities. Each call to nextStarted consumes one
 * intent, so assertions read them in the order they were started. Setup idles the main looper so
 * the ads requested on creation are loaded before any tap.
 */
package com.dalnetra.fffwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.ads.InterstitialManager;

@RunWith(ProviderInstallingTestRunner.class)
public class FirstActivityTest {

    private FirstActivity first;

    @Before
    public void openHomeScreen() {
        first = Robolectric.buildActivity(FirstActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        first.findViewById(id).performClick();
    }

    private Intent nextStarted() {
        // Removes and returns the oldest started intent not yet checked, or null when nothing new
        // was started.
        return shadowOf(first).getNextStartedActivity();
    }

    private void assertOpensGrid() {
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Two explore taps: the first opens the grid, the second shows an ad and opens it once the ad closes. */
    private void exploreTwiceThroughAnAd() {
        click(R.id.btn_explore);
        assertOpensGrid();
        click(R.id.btn_explore);
        // The null here proves the grid did not open while the ad is up. The idle then lets the ad
        // close, and its callback starts the grid.
        assertNull(nextStarted());
        shadowOf(Looper.getMainLooper()).idle();
        assertOpensGrid();
    }

    @Test
    public void exploreOpensTheGridWithAnAdOnEverySecondTap() {
        // 2nd tap: the loaded AdMob ad shows, and the grid opens once it is dismissed
        exploreTwiceThroughAnAd();
        // The explore flow must not write the "counterr" key to that preference file.
        assertFalse(first.getSharedPreferences("AdmobAndApplovinCounterPref", 0).contains("counterr"));

        // no AdMob ad left: the AppLovin one shows, and the grid opens when it hides
        exploreTwiceThroughAnAd();

        // neither ad ready: the grid opens at once
        click(R.id.btn_explore);
        assertOpensGrid();
        // A freshly built interstitial has not loaded, so the tap must skip the ad and open the
        // grid at once.
        InterstitialManager.interstitialAd = new MaxInterstitialAd(first.getString(R.string.applovin_interstitial), first);
        click(R.id.btn_explore);
        assertOpensGrid();
    }

    @Test
    public void settingsSheetOpensAndCloses() {
        View sheet = first.findViewById(R.id.top_sheet);
        assertEquals(View.INVISIBLE, sheet.getVisibility());
        // A tap on the root layout and a tap on the explore button must each hide the open sheet.
        int[] closers = {R.id.rl_main, R.id.btn_explore};
        for (int closer : closers) {
            click(R.id.iv_setting);
            assertEquals(View.VISIBLE, sheet.getVisibility());
            click(closer);
            assertEquals(View.INVISIBLE, sheet.getVisibility());
        }
        click(R.id.iv_setting);
        // Back while the sheet is open must hide it.
        first.onBackPressed();
        assertEquals(View.INVISIBLE, sheet.getVisibility());
    }

    @Test
    public void shareSendsTheAppNameAndStoreLink() {
        click(R.id.ll_share);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("FF Wallpapers - http://play.google.com/store/apps/details?id=com.dalnetra.fffwallpapers",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void rateOpensTheStoreOrElseTheWebPage() {
        click(R.id.ll_rate);
        assertEquals(Uri.parse("market://details?id=com.dalnetra.fffwallpapers"), nextStarted().getData());

        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.dalnetra.fffwallpapers");
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // With a browser registered for the web link and activity checks on, the market intent has
        // nothing to resolve to. The tap must therefore fall back to the web page.
        shadowOf(first.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), browser);
        shadowOf(first.getApplication()).checkActivities(true);
        click(R.id.ll_rate);
        Intent fallback = nextStarted();
        assertEquals(Intent.ACTION_VIEW, fallback.getAction());
        assertEquals(web, fallback.getData());
    }

    @Test
    public void privacyPolicyOpensItsPage() {
        click(R.id.ll_policy);
        Intent policy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(Uri.parse("https://apps.example/privacy-policy.html"), policy.getData());
    }

    @Test
    public void aboutDialogOpensAndItsOkButtonClosesIt() {
        click(R.id.ll_about);
        Dialog about = ShadowDialog.getLatestDialog();
        assertTrue(about.isShowing());
        about.findViewById(R.id.btnok).performClick();
        assertFalse(about.isShowing());
    }

    @Test
    public void backTwiceExits() {
        first.onBackPressed();
        // The first back press only warns with a toast and keeps the activity open.
        assertEquals("Please click back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(first.isFinishing());
        first.onBackPressed();
        assertTrue(first.isFinishing());
    }

    @Test
    public void backOnceThenWaitingStaysOnTheHomeScreen() {
        first.onBackPressed();
        // Waiting two seconds lets the exit window lapse, so the second press warns again instead
        // of finishing, giving two toasts in all.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(first.isFinishing());
        first.onBackPressed();
        assertFalse(first.isFinishing());
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
