// Stand-in for the Facebook Audience Network SDK (not served here): keeps the data processing
// options it is given and sends nothing.
package com.facebook.ads;

public class AdSettings {
    private static String[] dataProcessingOptions;

    public static void setDataProcessingOptions(String[] options) {
        dataProcessingOptions = options;
    }
}
