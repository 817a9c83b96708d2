/*
 * Drives NorneRaAdapter against a Robolectric activity, with Calls standing in for AdMob's
 * listeners. Each test checks two things: the recorded callback sequence, and lines that the Ubee
 * stub and the adapter write to the log, which ShadowLog captures. JUnit builds a new instance for
 * each test, so every test starts with a new adapter and an empty listener. Only the last test
 * calls createAdRequest directly, to check how AdMob's targeting becomes a NorneRa request.
 */
package com.nornera.mediation.admob;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;

import com.google.ads.AdRequest.Gender;
import com.google.ads.AdSize;
import com.google.ads.mediation.MediationAdRequest;

import in.ubee.api.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NorneRaAdapterTest {

    private static final String KEY = "k".repeat(64);
    /**
     * 128 characters: a 64-character key followed by a 64-character secret. The key assertions
     * rely on the split falling at 64.
     */
    private static final String SERVER_PARAMETER = KEY + "s".repeat(64);
    /**
     * The birthday is null here, so only the gender and keywords vary in the request.
     */
    private static final MediationAdRequest REQUEST = new MediationAdRequest(null, Gender.MALE, Collections.singleton("night"));

    private Activity activity;
    private final NorneRaAdapter adapter = new NorneRaAdapter();
    private final Calls listener = new Calls(false);

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // Activity the adapter is given.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * This is a substring match on every message under the tag. Ruling out a longer key therefore
     * takes assertFalse with the longer text.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    @Test
    public void aBannerWithKeyAndSecretIsReadyAndReportsClickAndLeavingTheApplication() {
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER, new AdSize(320, 50), REQUEST, null);
        assertTrue(logged("Ubee", "initialised with ads key " + KEY));
        // The key must be cut at 64 characters: the 65-character text, the key plus the first 's',
        // must never appear.
        assertFalse(logged("Ubee", "initialised with ads key " + KEY + "s"));
        assertEquals(List.of("onReceivedAd(AdView)"), listener.calls);
        assertTrue(listener.bannerView instanceof AdView);

        listener.bannerView.performClick();
        // One tap gives two calls in this order: the click, then leaving the application, which
        // AdView reports only because the banner is loaded.
        assertEquals(List.of("onReceivedAd(AdView)", "onClick", "onLeaveApplication"), listener.calls);
    }

    @Test
    public void anUnsupportedSizeFailsAtOnceWithoutARequest() {
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER, new AdSize(123, 45), REQUEST, null);
        assertEquals(List.of("onFailedToReceiveAd"), listener.calls);
        // AdView.loadAd logs "requested" first thing, so its absence shows that 123x45, which
        // AdType.getBySize doesn't match, failed before any load began.
        assertFalse(logged("Ubee", "requested"));
    }

    @Test
    public void theSmartBannerAndFixedSizesMapToTheirTypes() {
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER, AdSize.SMART_BANNER, REQUEST, null);
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER, new AdSize(300, 250), REQUEST, null);
        // The smart banner prints as -1x-2 and gets its own type, while 300x250 matches
        // MEDIUM_RECTANGLE by exact width and height.
        assertTrue(logged(NorneRaAdapter.TAG, "AdSize: -1x-2 AdType: SMART_BANNER"));
        assertTrue(logged(NorneRaAdapter.TAG, "AdSize: 300x250 AdType: MEDIUM_RECTANGLE"));
        assertEquals(List.of("onReceivedAd(AdView)", "onReceivedAd(AdView)"), listener.calls);
    }

    @Test
    public void aServerParameterThatIsNot128CharactersSkipsSetupSoLoadsFailWithoutAKey() {
        // substring(1) leaves 127 characters and the interstitial gets null, so neither sets up
        // the SDK; both loads fail, and the show after them opens no dialog.
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER.substring(1), new AdSize(320, 50), REQUEST, null);
        adapter.requestInterstitialAd(listener, activity, null, null, REQUEST, null);
        adapter.showInterstitial();
        assertFalse(logged("Ubee", "initialised"));
        assertEquals(List.of("onFailedToReceiveAd", "onFailedToReceiveAd"), listener.calls);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLoadedInterstitialIsShownOnceThenClosed() {
        // Showing before any load must do nothing and call no listener.
        adapter.showInterstitial();
        assertEquals(List.of(), listener.calls);
        adapter.requestInterstitialAd(listener, activity, null, SERVER_PARAMETER, REQUEST, null);
        adapter.showInterstitial();
        AlertDialog interstitial = ShadowAlertDialog.getLatestAlertDialog();
        interstitial.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The button click and the dismissal travel through the main looper's message queue;
        // idling runs them, so onDismissScreen is recorded before the assertion.
        shadowOf(getMainLooper()).idle();
        // A second show after closing adds no call: a loaded interstitial is shown only once.
        adapter.showInterstitial();
        assertEquals(List.of("onReceivedAd", "onPresentScreen", "onDismissScreen"), listener.calls);
    }

    @Test
    public void openingTheInterstitialLeavesTheApplication() {
        adapter.requestInterstitialAd(listener, activity, null, SERVER_PARAMETER, REQUEST, null);
        adapter.showInterstitial();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(getMainLooper()).idle();
        // The positive button opens the ad, and the leaving is reported before the dismissal.
        assertEquals(List.of("onReceivedAd", "onPresentScreen", "onLeaveApplication", "onDismissScreen"), listener.calls);
    }

    @Test
    public void destroyFreesTheBanner() {
        // Destroying before any banner exists must not throw.
        adapter.destroy();
        adapter.requestBannerAd(listener, activity, null, SERVER_PARAMETER, new AdSize(320, 50), REQUEST, null);
        adapter.destroy();
        assertTrue(logged("Ubee", "banner destroyed"));
        // onClick still arrives, but onLeaveApplication doesn't, because onDestroy clears the
        // view's loaded flag.
        listener.bannerView.performClick();
        assertEquals(List.of("onReceivedAd(AdView)", "onClick"), listener.calls);
    }

    @Test
    public void theRequestCarriesBirthdayGenderAndKeywordsWithTheAdmobAgent() {
        String request = NorneRaAdapter.createAdRequest(
                new MediationAdRequest(new Date(-1), Gender.FEMALE, Collections.singleton("night"))).toString();
        // A birthday of -1 ms is expected to be dropped as birthdate=null, while 86,400,000 ms
        // (one day) is kept; UNKNOWN and null gender both become UNDEFINED.
        assertTrue(request, request.contains("agent=admob, keywords=[night], UserProfile{birthdate=null, gender=FEMALE}"));
        List<String> profiles = Arrays.asList(
                NorneRaAdapter.createAdRequest(new MediationAdRequest(new Date(86_400_000), Gender.MALE, null)).toString(),
                NorneRaAdapter.createAdRequest(new MediationAdRequest(null, Gender.UNKNOWN, null)).toString(),
                NorneRaAdapter.createAdRequest(new MediationAdRequest(null, null, null)).toString());
        assertTrue(profiles.get(0), profiles.get(0).contains("birthdate=86400000, gender=MALE"));
        assertTrue(profiles.get(1), profiles.get(1).contains("birthdate=null, gender=UNDEFINED"));
        assertTrue(profiles.get(2), profiles.get(2).contains("birthdate=null, gender=UNDEFINED"));
    }
}
