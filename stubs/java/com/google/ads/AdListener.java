// Stand-in for AdMob's com.google.ads (an ad service, not rebuilt): the callbacks an AdView gives.
package com.google.ads;

public interface AdListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error);

    void onDismissScreen(Ad ad);

    void onPresentScreen(Ad ad);

    void onLeaveApplication(Ad ad);
}
