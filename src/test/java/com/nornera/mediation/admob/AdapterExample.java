package com.nornera.mediation.admob;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Collections;
import java.util.Date;

/**
 * Plays AdMob's part for NorneRaAdapter, its host: a banner, a click on it, a size it can't
 * serve, an interstitial shown and closed, then destroy; prints each call the adapter makes to
 * AdMob's listeners. Named so that a plain "mvn test" skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class AdapterExample {

    /** The server parameter AdMob hands on: a 64-character ads key followed by a 64-character secret. */
    static final String SERVER_PARAMETER = "k".repeat(64) + "s".repeat(64);

    @Test
    public void playAdMobsPart() {
        // setup() takes the activity through create, start and resume, so it can hold the banner
        // view and show the interstitial's dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A birthday of Date(-1) is not passed on: the adapter's request carries birthdate=null
        // for it.
        MediationAdRequest request = new MediationAdRequest(new Date(-1), AdRequest.Gender.FEMALE, Collections.singleton("sleep"));
        NorneRaAdapter adapter = new NorneRaAdapter();
        Calls listener = new Calls(true);

        System.out.println("AdMob: requestBannerAd, 320x50");
        adapter.requestBannerAd(listener, activity, "label", SERVER_PARAMETER, new AdSize(320, 50), request, null);
        // bannerView holds the view from the last onReceivedAd(View); the cast holds because the
        // banner is an AdView, which is a TextView.
        System.out.println("     the view says: " + ((TextView) listener.bannerView).getText());
        System.out.println("AdMob: the user taps the banner");
        listener.bannerView.performClick();
        System.out.println("AdMob: requestBannerAd, 123x45");
        // 123x45 matches no banner type, so this fails at once with onFailedToReceiveAd.
        adapter.requestBannerAd(listener, activity, "label", SERVER_PARAMETER, new AdSize(123, 45), request, null);

        System.out.println("AdMob: requestInterstitialAd");
        adapter.requestInterstitialAd(listener, activity, "label", SERVER_PARAMETER, request, null);
        System.out.println("AdMob: showInterstitial");
        adapter.showInterstitial();
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        System.out.println("     on screen: " + shadowOf(interstitial).getMessage());
        System.out.println("AdMob: the user closes it");
        interstitial.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Lets the main looper run what the click posted, so onDismissScreen is printed before the
        // next step.
        shadowOf(getMainLooper()).idle();
        System.out.println("AdMob: showInterstitial again");
        // The interstitial was already shown once, so this prints no call.
        adapter.showInterstitial();

        System.out.println("AdMob: destroy");
        adapter.destroy();
        System.out.println("     the view says: '" + ((TextView) listener.bannerView).getText() + "'");
    }
}
