// Stand-in for the AppLovin MAX SDK (not served here): a loaded ad, handed to the listeners.
package com.applovin.mediation;

public class MaxAd {
}
