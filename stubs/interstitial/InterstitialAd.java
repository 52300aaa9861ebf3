// Stand-in for the Google Mobile Ads SDK (not served here): the interstitial ad. load(...) fills a
// moment later on the main looper; show posts "shown" then "dismissed" to the callback that
// setCallback has set when the post runs.
package interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.FullScreenCallback;
import ads.LoadFailure;
import ads.LoadRequest;

public class InterstitialAd {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private FullScreenCallback callback;

    public abstract static class LoadCallback {
        public void onAdLoaded(Object ad) {
        }

        public void onAdFailedToLoad(LoadFailure loadAdError) {
        }
    }

    public static void load(Context context, String adUnitId, LoadRequest request, LoadCallback loadCallback) {
        // Ignores the ad unit and request, and never calls onAdFailedToLoad, whereas the SDK's
        // loads can fail.
        HANDLER.post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void setCallback(FullScreenCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        HANDLER.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
