// Stand-in for the Facebook Audience Network SDK (an ad service: no ad server is reachable here).
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();
}
