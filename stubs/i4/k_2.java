// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's full-screen content callback.
package i4;

public abstract class k_2 {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(a_2 adError) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
