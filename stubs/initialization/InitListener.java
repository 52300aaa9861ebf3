// Stand-in for the Google Mobile Ads SDK (not served here): the initialisation listener.
package initialization;

public interface InitListener {
    void onInitializationComplete(InitStatus status);
}
