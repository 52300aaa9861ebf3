/*
 * Counts down the splash screen in one-second ticks, showing the remaining seconds in a label and
 * copying them into the splash activity's timeout field. When the countdown ends, it sets that
 * field to zero. If the application is an App, it asks the app-open ad manager to show an ad and
 * opens the first screen once the ad is closed. Otherwise it logs an error and opens the first
 * screen directly.
 */
package handlers;

import android.app.Application;
import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.SplashActivity;
import com.dalnetra.fffwallpapers.utils.App;

public final class SplashCountDownTimer extends CountDownTimer {
    public final SplashActivity splashActivity;
    public final TextView label;

    public SplashCountDownTimer(SplashActivity activity, long timeFuture, TextView label) {
        super(timeFuture, 1000L);

        this.splashActivity = activity;
        this.label = label;
    }

    @Override
    public void onFinish() {
        splashActivity.timeout = 0L;
        this.label.setText("Done.");

        Application application = splashActivity.getApplication();
        if (!(application instanceof App)) {
            Log.e("SplashActivity", "Failed to cast application to MyApplication.");
            splashActivity.startActivity(new Intent(splashActivity, FirstActivity.class));
            return;
        }

        App myApplication = (App) application;

        // Let the application show its ad first, then continue to FirstActivity
        myApplication.appOpenAdManager.showAdIfAvailable(
                splashActivity,
                new App.AdClosedListener() {
                    @Override
                    public void onAdClosed() {
                        splashActivity.startActivity(new Intent(splashActivity, FirstActivity.class));
                    }
                }
        );
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division drops the partial second, so one is added back: 2400 ms left gives 2 +
        // 1 = 3.
        splashActivity.timeout = (millisUntilFinished / 1000) + 1;

        this.label.setText("App is done loading in: " + splashActivity.timeout);
    }
}
