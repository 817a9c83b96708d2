/*
 * Tests how banners rotate across ad networks and how often interstitials are requested, as seen
 * through the flashlight and night light screens. Banner checks read the single TextView that the
 * served network puts in the adPlaceholder view. Throttling is driven by the per-network
 * "timeOfLast…Request" timestamps in Host.prefs: tests back-date them to choose which networks
 * count as recently asked.
 */
package com.dorvolix.colorflashlight;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    @Before
    public void setUp() throws Exception {
        Host.setUpDevice(true);
    }

    /**
     * Fails unless the placeholder holds exactly one child, and expects that child to be a
     * TextView whose text names the network.
     */
    private static String banner(ChristActivity activity) {
        ViewGroup placeholder = activity.findViewById(R.id.adPlaceholder);
        assertEquals(1, placeholder.getChildCount());
        return ((TextView) placeholder.getChildAt(0)).getText().toString();
    }

    @Test
    public void eachResumeWithin30SecondsIsServedByTheNextNetwork() {
        // Each pause and resume shows a new banner; the expected order is facebook, amazon,
        // google, flurry, then the smaato fallback once all four were asked within the last 30 s.
        try (ActivityController<ChristActivity> screen = Host.flashlight(1)) {
            assertEquals("facebook ad", banner(screen.get()));
            for (String next : new String[] {"amazon ad", "google ad", "flurry ad", "smaato test ad"}) {
                screen.pause().resume();
                assertEquals(next, banner(screen.get()));
            }
        }
        long now = System.currentTimeMillis();
        // Only the four networks that can be skipped have a stamp here; the longs are compared as
        // doubles with a 5000 ms tolerance.
        for (String network : new String[] {"Facebook", "Amazon", "Google", "Flurry"}) {
            long stamp = Host.prefs().getLong("timeOfLast" + network + "BannerRequest", 0);
            assertEquals(network, now, stamp, 5000.0);
        }
    }

    @Test
    public void aNetworkAsked10SecondsAgoIsSkippedAndOneAsked60SecondsAgoIsNot() {
        long now = System.currentTimeMillis();
        // Facebook, Amazon and Google are stamped 10 s ago and Flurry 60 s ago, so only Flurry is
        // old enough to be served.
        Host.prefs().edit().putLong("timeOfLastFacebookBannerRequest", now - 10_000)
                .putLong("timeOfLastAmazonBannerRequest", now - 10_000)
                .putLong("timeOfLastGoogleBannerRequest", now - 10_000)
                .putLong("timeOfLastFlurryBannerRequest", now - 60_000).commit();
        try (ActivityController<ChristActivity> screen = Host.flashlight(1)) {
            assertEquals("flurry ad", banner(screen.get()));
        }
        Host.prefs().edit().putLong("timeOfLastFlurryBannerRequest", now - 10_000).commit();
        try (ActivityController<ChristActivity> screen = Host.flashlight(1)) {
            assertEquals("smaato test ad", banner(screen.get()));
            // Google's stamp keeps its back-dated value, so a skipped network does not get a fresh
            // stamp.
            assertEquals(now - 10_000, Host.prefs().getLong("timeOfLastGoogleBannerRequest", 0));
        }
    }

    @Test
    public void anInterstitialIsRequestedAtMostOnceIn20SecondsAndShownOnce() {
        try (ActivityController<NightLight> screen = Robolectric.buildActivity(NightLight.class).setup()) {
            // The interstitial is shown explicitly here, and the count stays at 1 after closing,
            // so closing does not show it again.
            screen.get().displayInterstitialAd();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("facebook interstitial", ShadowToast.getTextOfLatestToast());

        try (ActivityController<NightLight> screen = Robolectric.buildActivity(NightLight.class).setup()) {
            // A second screen within 20 s of the first request neither requests nor shows an
            // interstitial, during the screen or after it closes.
            assertEquals("asked within 20 s", 1, ShadowToast.shownToastCount());
        }
        assertEquals(1, ShadowToast.shownToastCount());

        // Back-dating the last request to 25 s ago allows a new one.
        Host.prefs().edit().putLong("timeOfLastFacebookInterstitialRequest", System.currentTimeMillis() - 25_000).commit();
        try (ActivityController<NightLight> screen = Robolectric.buildActivity(NightLight.class).setup()) {
            assertEquals(1, ShadowToast.shownToastCount());
        }
        // The second toast appears only after the screen closes, so leaving is what shows the
        // loaded interstitial.
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
