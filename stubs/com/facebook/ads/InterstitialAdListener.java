// Stand-in for the Facebook Audience Network SDK (an ad service: no ad server is reachable here).
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
