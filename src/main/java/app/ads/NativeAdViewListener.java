package app.ads;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;

// Receives native ad callbacks and shows the loaded ad in the container
public final class NativeAdViewListener
        extends MaxNativeAdListener {

    /**
     * Holds at most one visible native ad. Its children are replaced on each load.
     */
    public final FrameLayout container;

    public NativeAdViewListener(final FrameLayout container) {
        this.container = container;
    }

    @Override
    public final void onNativeAdLoaded(final MaxNativeAdView nativeAdView, final MaxAd ad) {
        // Native ad is loaded, destroy the previous ad
        if (InterstitialManager.nativeAd != null) {
            // The previous ad is destroyed before its reference is overwritten, since after that
            // it could no longer be released. nativeAdLoader must be set whenever nativeAd is
            // non-null.
            InterstitialManager.nativeAdLoader.destroy(InterstitialManager.nativeAd);
        }

        // Save ad to destroy later
        InterstitialManager.nativeAd = ad;

        // Add ad view to view.
        container.removeAllViews();
        // removeAllViews runs first so only one ad view stays in the container.
        container.addView(nativeAdView);
    }

    // Do nothing
    @Override
    public final void onNativeAdLoadFailed(final String adUnitId, final MaxError error) {
    }

    // Do nothing
    @Override
    public final void onNativeAdClicked(final MaxAd ad) {
    }


}
