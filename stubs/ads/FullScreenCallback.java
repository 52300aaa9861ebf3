// Stand-in for the Google Mobile Ads SDK (not served here): the app open ad's full-screen callback.
package ads;

public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
