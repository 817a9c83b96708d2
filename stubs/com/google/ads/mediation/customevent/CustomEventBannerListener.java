package com.google.ads.mediation.customevent;

import android.view.View;

/** Stand-in for AdMob's legacy mediation API (see com.google.ads.AdSize): AdMob's side of a custom banner. */
public interface CustomEventBannerListener {

    void onReceivedAd(View view);

    void onFailedToReceiveAd();

    void onClick();

    void onLeaveApplication();
}
