// Stand-in for the Google Mobile Ads SDK (not served here): a full-screen ad's callback.
package ads;

public abstract class FullScreenCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdFailure adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
