package com.dorvolix.advertising;

import adnetworks.AdNetwork;
import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

/**
 * Activity that places the ad networks' banners and interstitials. The caller decides which
 * networks to skip; the first banner network left serves, and smaato serves when all are skipped.
 */
public class AdvertisingActivity extends Activity {

    private static final String TAG = "AdvertisingActivity";

    /** The loaded interstitial, kept until displayInterstitialAd shows it. */
    private AdNetwork interstitialAd;

    /**
     * Shows a banner in the view adPlaceholderId and returns the name of the network that served
     * it: "facebook", "amazon", "google", "flurry" or "smaato", or "none" for a pro user, whose
     * placeholder is hidden. The flag is passed as false by every caller.
     */
    public String displayBannerAd(String packageName, boolean proUser, String smaatoMode, int adPlaceholderId,
            String gender, int age, float latitude, float longitude, boolean flag,
            boolean skipFacebook, boolean skipAmazon, boolean skipGoogle, boolean skipFlurry) {
        // The placeholder is looked up before the pro check because a pro user's placeholder is
        // hidden, not filled.
        ViewGroup placeholder = (ViewGroup) findViewById(adPlaceholderId);
        if (proUser) {
            placeholder.setVisibility(View.GONE);
            return "none";
        }
        String network;
        // The order of these tests sets the priority. Smaato is used only when all four other
        // networks are skipped.
        if (!skipFacebook) {
            network = "facebook";
        } else if (!skipAmazon) {
            network = "amazon";
        } else if (!skipGoogle) {
            network = "google";
        } else if (!skipFlurry) {
            network = "flurry";
        } else {
            network = "smaato";
        }
        // Only smaato gets the mode appended after a space. A smaatoMode of "test" makes "smaato
        // test".
        AdNetwork adNetwork = new AdNetwork(network.equals("smaato") ? "smaato " + smaatoMode : network, packageName);
        // Emptying the placeholder first means a repeat call replaces the banner, so there is
        // always exactly one child.
        placeholder.removeAllViews();
        placeholder.addView(adNetwork.loadBanner(this, gender, age, latitude, longitude));
        placeholder.setVisibility(View.VISIBLE);
        return network;
    }

    /** Loads a facebook interstitial and keeps it, unless facebook is to be skipped. */
    public void requestInterstitialAd(String packageName, String gender, int age, boolean flag, boolean skipFacebook) {
        if (skipFacebook) {
            Log.i(TAG, "facebook interstitial request skipped");
            return;
        }
        // A new request replaces any kept interstitial that has not been shown yet.
        interstitialAd = new AdNetwork("facebook", packageName);
        interstitialAd.loadInterstitial(gender, age);
    }

    /** Shows the loaded interstitial once; without one it does nothing. */
    public void displayInterstitialAd() {
        if (interstitialAd != null) {
            interstitialAd.showInterstitial(this);
            // Clearing the field makes a second call do nothing until another request loads an
            // interstitial.
            interstitialAd = null;
        }
    }
}
