// Stand-in for the OneSignal push SDK (not served here): it keeps what it is given and sends
// nothing.
package com.onesignal;

import android.content.Context;

import com.applovin.exoplayer2.g0_2;

public class OneSignal {
    public static int g;
    public static int f;
    public static g0_2 n;
    public static v_2 o;
    public static boolean p;
    private static Context appContext;
    private static String appId;
    private static boolean flagW;
    private static boolean flagH;
    private static boolean flagT;

    public interface v_2 {
    }

    /**
     * Only stores the context, unlike the OneSignal SDK, which begins its setup here.
     */
    public static void initWithContext(Context context) {
        appContext = context;
    }

    public static void setAppId(String oneSignalAppId) {
        appId = oneSignalAppId;
    }

    public static void W(boolean value) {
        flagW = value;
    }

    public static void H(boolean value) {
        flagH = value;
    }

    public static void T(boolean value) {
        flagT = value;
    }

    public static void h() {
    }
}
