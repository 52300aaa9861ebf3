// Stand-in for the Google Mobile Ads SDK (not served here): the initialisation status.
package initialization;

public class InitStatus {
}
