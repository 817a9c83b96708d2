package in.ubee.api.ads.interstitial;

import in.ubee.api.ads.AdError;

/** Stand-in for the NorneRa SDK's interstitial listener (see in.ubee.api.Ubee). */
public interface InterstitialAdListener {

    void onAdReady(InterstitialAd interstitialAd);

    void onAdOpened(InterstitialAd interstitialAd);

    void onAdError(InterstitialAd interstitialAd, AdError error);

    void onAdClosed(InterstitialAd interstitialAd);

    void onAdLeftApplication(InterstitialAd interstitialAd);
}
