/*
 * Shows the splash layout, then starts a SplashCountDownTimer with this activity, a 5000 ms span
 * and the on-screen timer text; the activity does nothing else itself.
 */
package com.dalnetra.fffwallpapers.activities;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dalnetra.fffwallpapers.R;

import handlers.SplashCountDownTimer;

public class SplashActivity extends AppCompatActivity {
    public long timeout;
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        TextView timerText = findViewById(R.id.timer);
        new SplashCountDownTimer(SplashActivity.this, 5000L, timerText).start();
    }
}
