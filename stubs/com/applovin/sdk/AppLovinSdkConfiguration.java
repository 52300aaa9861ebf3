// Stand-in for the AppLovin SDK (not served here): the configuration handed on initialisation.
package com.applovin.sdk;

public class AppLovinSdkConfiguration {
}
