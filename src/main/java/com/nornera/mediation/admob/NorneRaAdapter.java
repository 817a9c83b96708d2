/*
 * Bridges the Google Mobile Ads custom-event interfaces to the in.ubee ads SDK, serving both
 * banner and interstitial requests from one adapter object. Each request first configures and
 * initialises the SDK from the 128-character server parameter, then creates a view or interstitial
 * and keeps it in a field. The SDK's callbacks are forwarded one-to-one to the mediation listener.
 * Every request's targeting fields go through createAdRequest, which turns the mediation birthday
 * and gender into a UserProfile. showInterstitial and destroy act on whatever object the latest
 * request stored.
 */
package com.nornera.mediation.admob;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;
import com.google.ads.mediation.customevent.CustomEventBanner;
import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitial;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import in.ubee.api.Ubee;
import in.ubee.api.UbeeOptions;
import in.ubee.api.ads.AdError;
import in.ubee.api.ads.AdRequest;
import in.ubee.api.ads.AdType;
import in.ubee.api.ads.AdView;
import in.ubee.api.ads.AdViewListener;
import in.ubee.api.ads.interstitial.InterstitialAd;
import in.ubee.api.ads.interstitial.InterstitialAdListener;
import in.ubee.api.profile.UserProfile;

import java.util.Date;

/**
 * This class handles loading and showing ads from NorneRa SDK.
 */
public class NorneRaAdapter implements CustomEventBanner, CustomEventInterstitial {

    public static final String TAG = "NorneRa";

    /**
     * Sent with every ad request through setRequestAgent.
     */
    public static final String REQUEST_AGENT = "admob";

    /**
     * Holds only the most recent banner; each requestBannerAd with a supported size replaces it,
     * so destroy reaches only that latest view.
     */
    private AdView mAdView;
    /**
     * Replaced on every requestInterstitialAd call; showInterstitial reads it.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Loads the banner ads.
     *
     * @param listener         Listener to be notified on certain events of the banner status
     * @param activity         Current Activity
     * @param label            Not used
     * @param serverParameter  128 characters: the 64 character ads key followed by the 64 character ads secret
     * @param size             Ad size to be loaded
     * @param mediationAdRequest Mediation fields
     * @param customEventExtras  Not used
     */
    @Override
    public void requestBannerAd(final CustomEventBannerListener listener,
                                final Activity activity,
                                final String label,
                                final String serverParameter,
                                AdSize size,
                                final MediationAdRequest mediationAdRequest,
                                final Object customEventExtras) {

        // Runs before the view is built so the SDK holds the keys when the request is made; a
        // parameter of the wrong length skips setup but the request still goes ahead.
        setupNorneRa(activity, serverParameter);

        AdType adType = convertAdSizeToAdType(size);
        // A null type means neither the smart-banner check nor the width/height lookup matched, so
        // the failure is reported and no view is created.
        if (adType == null) {
            Log.w(TAG, "Requested AdSize is incompatible: " + size);
            listener.onFailedToReceiveAd();

        } else {

            mAdView = new AdView(activity);
            // Turned off so the view shows only the ad fetched by the single loadAd call below.
            mAdView.setAutoRefreshDisabled();
            mAdView.setType(adType);

            mAdView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Log.i(TAG, "Ad clicked");
                    listener.onClick();
                }
            });

            mAdView.setAdListener(new AdViewListener() {

                public void onAdViewReady(AdView view) {
                    Log.i(TAG, "Ad ready");
                    // The loaded view itself is handed to the mediation layer, which places it on
                    // screen.
                    listener.onReceivedAd(view);
                }

                public void onAdLeftApplication(AdView view) {
                    Log.i(TAG, "Ad left application");
                    listener.onLeaveApplication();
                }

                public void onAdError(AdView view, AdError error) {
                    Log.i(TAG, "Ad error: " + error);
                    listener.onFailedToReceiveAd();
                    // The failed banner view is destroyed here, so if it is still the latest one, a
                    // later destroy() calls onDestroy on it again.
                    view.onDestroy();
                }
            });

            AdRequest norneRaAdRequest = createAdRequest(mediationAdRequest);
            mAdView.loadAd(norneRaAdRequest);
            Log.i(TAG, "Ad requested. AdSize: " + size.toString() + " AdType: " + adType.toString());
        }
    }

    /**
     * Loads interstitial ads.
     *
     * @param listener         Listener to be notified on certain events of the interstitial status
     * @param activity         Current Activity
     * @param label            Not used
     * @param serverParameter  128 characters: the 64 character ads key followed by the 64 character ads secret
     * @param mediationAdRequest Mediation fields
     * @param customEventExtra Not used
     */
    @Override
    public void requestInterstitialAd(final CustomEventInterstitialListener listener,
                                      final Activity activity,
                                      String label,
                                      String serverParameter,
                                      MediationAdRequest mediationAdRequest,
                                      Object customEventExtra) {

        setupNorneRa(activity, serverParameter);

        // A new object is made per request, so an earlier interstitial that was not shown is
        // dropped from the field.
        mInterstitialAd = new InterstitialAd(activity);

        mInterstitialAd.setInterstitialAdListener(new InterstitialAdListener() {

            @Override
            public void onAdReady(InterstitialAd interstitialAd) {
                Log.i(TAG, "Interstitial ready");
                // After this callback showInterstitial finds isLoaded true and can display the ad.
                listener.onReceivedAd();
            }

            @Override
            public void onAdOpened(InterstitialAd interstitialAd) {
                Log.i(TAG, "Interstitial opened");
                listener.onPresentScreen();
            }

            @Override
            public void onAdError(InterstitialAd interstitialAd, AdError error) {
                Log.i(TAG, "Interstitial error: " + error);
                listener.onFailedToReceiveAd();
            }

            @Override
            public void onAdClosed(InterstitialAd interstitialAd) {
                Log.i(TAG, "Interstitial closed");
                listener.onDismissScreen();
            }

            @Override
            public void onAdLeftApplication(InterstitialAd interstitialAd) {
                Log.i(TAG, "Interstitial left application");
                listener.onLeaveApplication();
            }
        });

        AdRequest norneRaAdRequest = createAdRequest(mediationAdRequest);
        mInterstitialAd.loadAd(norneRaAdRequest);
        Log.i(TAG, "Interstitial requested");
    }

    /**
     * Shows the current InterstitialAd if it is loaded
     */
    @Override
    public void showInterstitial() {
        // Before any request, or before the ad has loaded, this guard makes the call do nothing.
        if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Destroys the current banner ad view
     */
    @Override
    public void destroy() {
        // Only the banner is destroyed; the interstitial field is left as is.
        if (mAdView != null) {
            mAdView.onDestroy();
        }
    }

    /**
     * Shared by both request paths; keywords pass through unchanged, and birthday and gender are
     * mapped by the helpers below, each of which can yield a null date or UNDEFINED.
     */
    static AdRequest createAdRequest(MediationAdRequest mediationRequest) {
        return new AdRequest()
                .setUserProfile(new UserProfile(getBirthdate(mediationRequest), getGender(mediationRequest)))
                .setKeywords(mediationRequest.getKeywords())
                .setRequestAgent(REQUEST_AGENT);
    }

    private static Date getBirthdate(MediationAdRequest mediationRequest) {
        // A missing birthday becomes null instead of a Date, and the -1 value is filtered the same
        // way.
        Date result = mediationRequest.getBirthday();
        return result == null || result.getTime() == -1 ? null : result; // removes the dummy date
    }

    private static UserProfile.Gender getGender(MediationAdRequest mediationRequest) {
        // Fully qualified because the simple name AdRequest already refers to the in.ubee class
        // imported above.
        com.google.ads.AdRequest.Gender gender = mediationRequest.getGender();
        UserProfile.Gender result;
        // A null gender and any value other than MALE or FEMALE both end up as UNDEFINED, so the
        // profile never receives a null gender.
        if (gender == null) {
            result = UserProfile.Gender.UNDEFINED;
        } else {
            switch (gender) {
                case MALE:
                    result = UserProfile.Gender.MALE;
                    break;
                case FEMALE:
                    result = UserProfile.Gender.FEMALE;
                    break;
                default:
                    result = UserProfile.Gender.UNDEFINED;
            }
        }
        return result;
    }

    private static AdType convertAdSizeToAdType(AdSize adSize) {
        AdType result;
        // Smart banners are matched by equality with either library's SMART_BANNER constant before
        // any lookup by dimensions.
        if (adSize.equals(AdSize.SMART_BANNER) || adSize.equals(com.google.android.gms.ads.AdSize.SMART_BANNER)) {
            result = AdType.SMART_BANNER;
        } else {
            // Fixed sizes are looked up by width and height; a size with no matching type gives
            // null.
            result = AdType.getBySize(adSize.getWidth(), adSize.getHeight());
        }
        return result;
    }

    private static void setupNorneRa(Context context, String serverParameter) {
        // Any other length, or null, skips setup silently. A 128-character value splits into
        // characters 0 to 63 as the key and 64 to 127 as the secret.
        if (serverParameter != null && serverParameter.length() == 128) {
            String adsProductionKey = serverParameter.substring(0, 64);
            String adsProductionSecret = serverParameter.substring(64);
            setupNorneRa(context, adsProductionKey, adsProductionSecret);
        }
    }

    private static void setupNorneRa(Context context, String adsProductionKey, String adsProductionSecret) {

        // Options are fetched per context, filled in, then passed to init, so the key and secret
        // are set before initialisation reads them.
        UbeeOptions ubeeOptions = UbeeOptions.getInstance(context);
        ubeeOptions.setAdsKey(adsProductionKey, adsProductionSecret);
        // SDK logging is switched on every time, whatever the app's own log settings.
        ubeeOptions.setLogEnabled(true);
        Ubee.init(context, ubeeOptions);
    }

}
