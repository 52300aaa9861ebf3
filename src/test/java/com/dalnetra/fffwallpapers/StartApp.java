/*
 * Walks the app's screens from launch. open resolves an intent's activity class, starts it fully
 * and prints its visible texts. start advances the main looper one second at a time and reprints
 * the current screen until that screen starts another activity. It then opens that one activity
 * and stops.
 */
package com.dalnetra.fffwallpapers;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here: the activity the manifest marks MAIN/LAUNCHER,
 * then each screen that opens, printing the texts each one shows. Run by the README's start
 * command; the test command leaves it out.
 */
@RunWith(ProviderInstallingTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The manifest must declare a MAIN/LAUNCHER activity, because getLaunchIntentForPackage
        // returns null when it finds none.
        Activity screen = open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        Intent next;
        // Each pass advances one simulated second and reprints the screen. A countdown screen
        // therefore shows each value in turn until it starts the next activity.
        while ((next = shadowOf(screen).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(screen.getWindow().getDecorView());
        }
        // Only the first activity started is opened, and the walk ends there.
        open(next);
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The intent must name an explicit component. Its class is loaded by name and cast without
        // a check, which is why the warning is suppressed.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Handing the intent to buildActivity lets the activity read its extras through
        // getIntent().
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("== " + type.getSimpleName() + " opens");
        print(activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so hidden and empty texts
        // are skipped.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            System.out.println("   " + ((TextView) view).getText());
        }
        // Children are visited depth first in index order, so texts print in the order of the view
        // tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
