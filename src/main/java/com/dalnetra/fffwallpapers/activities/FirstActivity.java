/*
 * On creation, starts loading a native ad into its frame and an interstitial and a banner through
 * InterstitialManager's static members, then wires the taps. Explore opens MainActivity, but every
 * second tap, counted in shared preferences so the count outlives restarts, first tries
 * InterstitialManager.adMobInterstitial, then interstitialAd, and goes straight to MainActivity
 * only when neither is available. Settings slides in a top sheet of share, rate, policy and about
 * entries, which taps on the main layout or explore and any back press hide again. Exiting needs
 * two back presses within two seconds.
 */
package com.dalnetra.fffwallpapers.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.transition.Slide;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.dalnetra.fffwallpapers.R;

import app.ads.AdMobFullScreenCallback;
import app.ads.FirstActivityRedirectAdListener;
import app.ads.InterstitialManager;
import app.ads.NativeAdViewListener;
import handlers.DismissClickListener;
import toast.ToastHelper;

public class FirstActivity extends AppCompatActivity {

    /**
     * Built afresh on each about tap; the field holds only the latest dialog.
     */
    public Dialog aboutDialog;

    /**
     * Default for the tap counter when its preference key is not yet stored.
     */
    public static final int zero = 0;
    /**
     * Stays true for two seconds after a first back press; while it is true, the next press exits.
     */
    public boolean backPressedOnce = false;
    public ImageView exploreButton, settingButton;
    public LinearLayout shareLayout, rateLayout, policyLayout, aboutLayout;
    public RelativeLayout mainLayout, topSheet;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);
        FrameLayout nativeAdContainer = findViewById(R.id.fl_applovin_nativead);
        // Create a new ad loader and load the ads
        InterstitialManager.nativeAdLoader = new MaxNativeAdLoader(getString(R.string.applovin_native), this);
        InterstitialManager.nativeAdLoader.setNativeAdListener(new NativeAdViewListener(nativeAdContainer));
        InterstitialManager.nativeAdLoader.loadAd();
        InterstitialManager.loadInterstitial(this);
        InterstitialManager.loadBanner(this);
        exploreButton = findViewById(R.id.btn_explore);
        settingButton = findViewById(R.id.iv_setting);
        ImageView mImg_close = findViewById(R.id.btnBack);

        topSheet = findViewById(R.id.top_sheet);
        aboutLayout = findViewById(R.id.ll_about);
        policyLayout = findViewById(R.id.ll_policy);
        rateLayout = findViewById(R.id.ll_rate);
        shareLayout = findViewById(R.id.ll_share);
        mainLayout = findViewById(R.id.rl_main);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_left_to_right);
        AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right_to_left);
        // Tapping the main layout outside the sheet hides it.
        mainLayout.setOnClickListener(v -> topSheet.setVisibility(View.INVISIBLE));

        exploreButton.setOnClickListener(v -> {
            topSheet.setVisibility(View.INVISIBLE);
            FirstActivity context = FirstActivity.this;
            // Every second tap shows an interstitial ad before opening the list
            SharedPreferences mPrefs = context.getSharedPreferences("AdmobAndApplovinCounterPref", MODE_PRIVATE);
            SharedPreferences.Editor mEditor = mPrefs.edit();
            // Example: with nothing stored, c is 1, below 2, so MainActivity opens at once; the
            // next tap makes c 2 and takes the ad path, whose clear() resets the count to zero,
            // and the cycle repeats.
            int c = mPrefs.getInt("counterr", zero) + 1;
            mEditor.putInt("counterr", c).apply();
            Log.i("counterSlide", " " + mPrefs.getInt("counterr", zero));

            // apply() updates the in-memory preferences at once, so this read already sees c.
            if (mPrefs.getInt("counterr", zero) < 2) {
                startActivity(new Intent(FirstActivity.this, MainActivity.class));
            } else {

                // The ad branches do not start MainActivity here; each passes this activity to the
                // callback or listener it sets.
                if (InterstitialManager.adMobInterstitial != null) {
                    InterstitialManager.adMobInterstitial.show(context);
                    InterstitialManager.adMobInterstitial.setCallback(new AdMobFullScreenCallback(context));
                } else if (InterstitialManager.interstitialAd.isReady()) {
                    InterstitialManager.interstitialAd.showAd();
                    InterstitialManager.interstitialAd.setListener(new FirstActivityRedirectAdListener(context));
                } else {
                    startActivity(new Intent(FirstActivity.this, MainActivity.class));
                }

                // clear() removes every key in this preferences file, so the count restarts even
                // when no ad could be shown.
                mEditor.clear();
                mEditor.apply();
            }
        });

        settingButton.setOnClickListener(v -> {
            Slide slide = new Slide();
            slide.setSlideEdge(Gravity.START);
            // The transition must begin before the visibility change so the sheet slides in from
            // the start edge.
            TransitionManager.beginDelayedTransition(mainLayout, slide);
            topSheet.setVisibility(View.VISIBLE);
        });

        shareLayout.setOnClickListener(v -> {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // The shared text is the app name followed by a store link built from this package
            // name.
            share.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + " - http://play.google.com/store/apps/details?id=" + getPackageName());
            startActivity(share);
        });

        rateLayout.setOnClickListener(v -> {
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent rate = new Intent(Intent.ACTION_VIEW, uri);
            // NO_HISTORY keeps the store screen off the back stack once it is left; the other two
            // flags open it as a separate task.
            rate.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            try {
                startActivity(rate);
            } catch (ActivityNotFoundException e) {
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
            }

        });

        policyLayout.setOnClickListener(v -> startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://apps.example/privacy-policy.html"))));

        aboutLayout.setOnClickListener(v -> {
            aboutDialog = new Dialog(FirstActivity.this, android.R.style.Theme_Dialog);
            aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            aboutDialog.setContentView(R.layout.dialog_about);
            Button btnok = aboutDialog.findViewById(R.id.btnok);
            btnok.setOnClickListener(new DismissClickListener(FirstActivity.this));
            // A transparent window background plus a width matching the parent and a height
            // wrapping the content size the dialog to its own layout.
            aboutDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            aboutDialog.setCanceledOnTouchOutside(true);
            aboutDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            aboutDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            aboutDialog.show();
        });
    }

    @Override
    public final void onBackPressed() {

        // Every back press hides the sheet first, including the one that exits.
        topSheet.setVisibility(View.INVISIBLE);

        if (backPressedOnce) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            ToastHelper.makeText(FirstActivity.this, "Please click back again to exit", 2).show();
            // This runs 2000 ms after the first press and resets the flag. A second press within
            // that window goes to the default back handling.
            new Handler().postDelayed(() -> {
                backPressedOnce = false;
            }, 2000);
        }
    }
}
