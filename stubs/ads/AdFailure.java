// Stand-in for the Google Mobile Ads SDK (not served here): an error while showing an ad.
package ads;

public class AdFailure {
    public String message;
}
