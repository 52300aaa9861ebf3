// Stand-in, under its shrunk name, for the Google Mobile Ads SDK's interstitial load callback.
package r4;

import i4.l_2;

public abstract class b_2 {
    public void onAdLoaded(Object ad) {
    }

    public void onAdFailedToLoad(l_2 loadAdError) {
    }
}
