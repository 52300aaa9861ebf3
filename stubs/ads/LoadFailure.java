// Stand-in for the Google Mobile Ads SDK (not served here): an error while loading an ad.
package ads;

public class LoadFailure {
    public String message;
}
