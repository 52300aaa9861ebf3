// Stand-in, under its shrunk name, for the SDK class that App hands to OneSignal (com.onesignal.OneSignal.n).
package com.applovin.exoplayer2;

public class g0_2 {
}
