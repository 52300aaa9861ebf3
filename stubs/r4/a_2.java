// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's interstitial ad. b(...) loads
// and fills a moment later on the main looper; e(Activity) shows: it posts "shown" then
// "dismissed" to the callback that c(k_2) has set when the post runs.
package r4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import i4.f_2;
import i4.k_2;

public class a_2 {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private k_2 callback;

    public static void b(Context context, String adUnitId, f_2 request, b_2 loadCallback) {
        HANDLER.post(() -> loadCallback.onAdLoaded(new a_2()));
    }

    public void c(k_2 callback) {
        this.callback = callback;
    }

    public void e(Activity activity) {
        HANDLER.post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
