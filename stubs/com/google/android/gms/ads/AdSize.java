// Stand-in for Google Mobile Ads (an ad service: no ad server is reachable here).
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
