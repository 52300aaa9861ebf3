/*
 * Callback for an AdMob full-screen ad launched from FirstActivity. When the ad is dismissed it
 * opens MainActivity. When it is shown it empties the shared AdMob slot.
 */
package app.ads;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.dalnetra.fffwallpapers.activities.FirstActivity;
import com.dalnetra.fffwallpapers.activities.MainActivity;

import ads.AdFailure;
import ads.FullScreenCallback;

// The Callback that is called every time a full-screen ad attempt takes place.
public final class AdMobFullScreenCallback extends FullScreenCallback {

    public final Context context;
    public final Class targetClass;

    public AdMobFullScreenCallback(FirstActivity context) {
        this.context = context;
        this.targetClass = MainActivity.class;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Intent intent = new Intent(context, targetClass);
        context.startActivity(intent);
    }
    @Override
    public void onAdFailedToShowFullScreenContent(AdFailure adError) {
        Log.d("TAG", "The ad failed to show.");
    }
    @Override
    public void onAdShowedFullScreenContent() {
        // With the field null, InterstitialManager falls back to AppLovin until
        // AdMobInterstitialLoadCallback stores a newly loaded ad.
        InterstitialManager.adMobInterstitial = null;
        Log.d("TAG", "The ad was shown.");
    }

}
