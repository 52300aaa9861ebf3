// Stand-in for the Google Mobile Ads SDK (not served here): an ad request and its builder.
package ads;

public class LoadRequest {
    public LoadRequest(Builder builder) {
    }

    public static class Builder {
    }
}
