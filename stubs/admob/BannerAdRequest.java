// Stand-in for the Google Mobile Ads SDK (not served here): a banner request and its builder.
package admob;

public class BannerAdRequest {
    public BannerAdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
