package com.dalnetra.fffwallpapers.utils;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import ads.AdFailure;
import ads.FullScreenCallback;
import ads.LoadFailure;
import ads.LoadRequest;
import adsclient.AdsClient;
import appopen.OpenAd;
import com.applovin.exoplayer2.g0_2;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;
import com.facebook.ads.AdSettings;
import com.onesignal.OneSignal;
import dex.DexInstaller;
import initialization.InitListener;
import initialization.InitStatus;

import java.io.File;
import java.util.Date;

/**
 * Installs secondary dex files, starts the ad and push SDKs, and tracks the started activity so
 * app open ads have somewhere to show.
 */
public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
	public AppOpenAdManager appOpenAdManager;
	public Activity currentActivity;
	public static final int FLAG_NONE = 0x00000000;
	public String pendingUrl = null;
	public String label;
	public String storeUrl = "market://details?id=com.dalnetra.fffwallpapers";

	@Override
	public final void onCreate() {
		super.onCreate();
		// Installs the secondary dex files unless the VM loads them itself.
		Log.i("MultiDex", "Installing application");
		// Breaking out of this block skips only dex installation; the rest of onCreate still runs.
		install: {
			String message;
			if (DexInstaller.vmSupportsMultidex) {
				message = "VM has multidex support, MultiDex support library is disabled.";
			} else {
				try {
					ApplicationInfo applicationInfo;
					try {
						applicationInfo = getApplicationInfo();
					} catch (RuntimeException e) {
						Log.w("MultiDex",
								"Failure while trying to obtain ApplicationInfo from Context. Must be running in test mode. Skip patching.",
								e);
						applicationInfo = null;
					}
					// A missing ApplicationInfo skips installation quietly, while an exception
					// from install is rethrown and ends onCreate, so nothing below runs.
					if (applicationInfo == null) {
						Log.i("MultiDex",
								"No ApplicationInfo available, i.e. running on a test Context: MultiDex support library is disabled.");
						break install;
					}
					DexInstaller.install(this, new File(applicationInfo.sourceDir), new File(applicationInfo.dataDir));
					message = "install done";
				} catch (Exception e) {
					Log.e("MultiDex", "MultiDex installation failure", e);
					throw new RuntimeException("MultiDex installation failed (" + e.getMessage() + ").");
				}
			}
			Log.i("MultiDex", message);
		}
		// onActivityStarted reads appOpenAdManager. It is assigned below, and Application.onCreate
		// finishes before any activity starts.
		registerActivityLifecycleCallbacks(this);
		AdsClient.getInstance().initialize(this, new SdkInitListener());
		ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
		appOpenAdManager = new AppOpenAdManager();

		// The mediation provider is set before initializeSdk so it is in place when initialization
		// starts.
		AppLovinSdk.getInstance(this).setMediationProvider("max");
		AppLovinSdk.initializeSdk(this, new AppLovinInitListener());

		AdSettings.setDataProcessingOptions(new String[] {});

		OneSignal.g = 7;
		OneSignal.f =  1;
		OneSignal.initWithContext(this);
		OneSignal.setAppId("YOUR_ONESIGNAL_APP_ID");
		OneSignal.n = new g0_2();
		OneSignal.W(true);
		OneSignal.H(true);
		OneSignal.T(false);
		OneSignal.o = new OneSignal.v_2() {
		};

		if (OneSignal.p) {
			OneSignal.h();
		}
	}


	@Override
	public final void onActivityStarted(Activity activity) {
		// While an ad is showing, the started activity may be the ad's own one; keep the
		// activity that shows the ad instead.
		if (!appOpenAdManager.isShowingAd) {
			currentActivity = activity;
		}
	}

	@Override
	public final void onActivityCreated(Activity a, Bundle b) {}

	@Override
	public final void onActivityResumed(Activity a) {}

	@Override
	public final void onActivityPaused(Activity a) {}

	@Override
	public final void onActivityStopped(Activity a) {}

	@Override
	public final void onActivitySaveInstanceState(Activity a, Bundle b) {}

	@Override
	public final void onActivityDestroyed(Activity a) {}

	private static final class SdkInitListener implements InitListener {
		@Override
		public final void onInitializationComplete(InitStatus initializationStatus) {
		}
	}

	private static final class AppLovinInitListener implements AppLovinSdk.SdkInitializationListener {
		@Override
		public final void onSdkInitialized(final AppLovinSdkConfiguration configuration) {
		}
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_START)
	public void onMoveToForeground() {
		// Show the ad (if available) when the app moves to foreground.
		appOpenAdManager.showAdIfAvailable(currentActivity, new EmptyAdClosedListener());
	}


	/**
	 * Holds at most one loaded ad. isLoading and isAdAvailable keep loadAd from starting a second
	 * request while one is pending or unused.
	 */
	public final class AppOpenAdManager {

		private static final String LOG_TAG = "AppOpenAdManager";
		private static final String AD_UNIT_ID = "YOUR_AD_UNIT_ID";

		public OpenAd appOpenAd = null;
		public boolean isLoading = false;

		public boolean isShowingAd = false;

		public AppOpenAdManager() {
		}

		/**
		 * Load an ad.
		 *
		 * @param context the context of the activity that loads the ad
		 */
		public final void loadAd(Context context) {
			// Do not load ad if there is an unused ad or one is already loading.
			if (isLoading || isAdAvailable()) {
				return;
			}

			// Set before the asynchronous load so repeated calls return early. Both the loaded and
			// failed callbacks clear it.
			isLoading = true;
			LoadRequest req = new LoadRequest(new LoadRequest.Builder());
			OpenAd.load(
					context,
					AD_UNIT_ID,
					req,
					1,
					new OpenAd.LoadCallback() {
						@Override
						public final void onAdLoaded(Object loaded) {
							OpenAd ad = (OpenAd) loaded;
							appOpenAd = ad;
							isLoading = false;
							// loadTime feeds the expiry check in isAdAvailable.
							loadTime = (new Date()).getTime();

							Log.d(LOG_TAG, "onAdLoaded.");
						}

						@Override
						public final void onAdFailedToLoad(LoadFailure loadAdError) {
							isLoading = false;
							Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.message);
						}
					});
		}

		/**
		 * 14,400,000 ms is 4 × 3,600,000. loadTime is 0 before the first load, but appOpenAd is
		 * null then as well.
		 */
		public final boolean isAdAvailable() {
			// A loaded ad is only used within four hours.
			return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
		}

		/** Callback for the shown app open ad. */
		private final class AdEventListener extends FullScreenCallback {
			private final AppOpenAdManager manager;
			private final AdClosedListener closeListener;
			private final Activity activity;

			@Override
			public final void onAdDismissedFullScreenContent() {
				// Set the reference to null so isAdAvailable() returns false.
				manager.appOpenAd = null;
				manager.isShowingAd = false;

				Log.d(LOG_TAG, "onAdDismissedFullScreenContent.");
				// Dismissal and failure to show end the same way: the caller gets onAdClosed, then
				// a new ad is requested using the showing activity as context.
				closeListener.onAdClosed();
				manager.loadAd(activity);
			}

			@Override
			public final void onAdFailedToShowFullScreenContent(AdFailure adError) {
				// Set the reference to null so isAdAvailable() returns false.
				manager.appOpenAd = null;
				manager.isShowingAd = false;

				Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.message);
				closeListener.onAdClosed();
				manager.loadAd(activity);
			}

			@Override
			public final void onAdShowedFullScreenContent() {
				Log.d(LOG_TAG, "onAdShowedFullScreenContent.");
			}

			public AdEventListener(
					Activity activity, AppOpenAdManager manager, AdClosedListener closeListener) {
				this.manager = manager;
				this.closeListener = closeListener;
				this.activity = activity;
			}
		}

		/**
		 * Shows the ad if one isn't already showing.
		 *
		 * @param activity the activity that shows the app open ad
		 * @param close the listener to be notified when an app open ad is complete
		 */
		public final void showAdIfAvailable(Activity activity,
									  AdClosedListener close) {
			// If the app open ad is already showing, do not show the ad again.
			if (isShowingAd) {
				Log.d(LOG_TAG, "The app open ad is already showing.");
				return;
			}

			// If the app open ad is not available yet, invoke the callback then load the ad.
			if (!isAdAvailable()) {
				Log.d(LOG_TAG, "The app open ad is not ready yet.");
				// The caller is told the ad closed even though none was shown, so it can carry on
				// at once.
				close.onAdClosed();
				loadAd(activity);
				return;
			}

			Log.d(LOG_TAG, "Will show ad.");
			// The callback is attached before show so dismissal or failure events reach this
			// manager.
			appOpenAd.setCallback(new AdEventListener(activity, this, close));
			// Set before show so a repeated call, or onActivityStarted for the ad's own activity,
			// sees an ad as showing.
			isShowingAd = true;
			appOpenAd.show(activity);
		}

		/** Time the current ad was loaded, in milliseconds. */
		public long loadTime = 0L;
	}

	public interface AdClosedListener {
		void onAdClosed();
	}
}
