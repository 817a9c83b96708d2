package com.google.ads.mediation.customevent;

import android.app.Activity;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

/** Stand-in for AdMob's legacy mediation API (see com.google.ads.AdSize): a custom banner adapter, called by AdMob. */
public interface CustomEventBanner {

    void requestBannerAd(CustomEventBannerListener listener, Activity activity, String label,
            String serverParameter, AdSize size, MediationAdRequest mediationAdRequest, Object customEventExtras);

    void destroy();
}
