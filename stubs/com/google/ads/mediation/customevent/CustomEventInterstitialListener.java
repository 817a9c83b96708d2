package com.google.ads.mediation.customevent;

/** Stand-in for AdMob's legacy mediation API (see com.google.ads.AdSize): AdMob's side of a custom interstitial. */
public interface CustomEventInterstitialListener {

    void onReceivedAd();

    void onFailedToReceiveAd();

    void onPresentScreen();

    void onDismissScreen();

    void onLeaveApplication();
}
