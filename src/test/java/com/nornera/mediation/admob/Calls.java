/*
 * Records, in order, every callback the adapter makes on either AdMob listener into one shared
 * list, so a test can compare the whole sequence at once. onFailedToReceiveAd and the no-argument
 * onReceivedAd serve both the banner and the interstitial, so their entries do not show which ad
 * they came from.
 */
package com.nornera.mediation.admob;

import android.view.View;

import com.google.ads.mediation.customevent.CustomEventBannerListener;
import com.google.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.List;

/** AdMob's listeners as the host hands them to the adapter: records each call, and prints it when asked. */
class Calls implements CustomEventBannerListener, CustomEventInterstitialListener {

    final List<String> calls = new ArrayList<>();
    View bannerView;
    private final boolean print;

    Calls(boolean print) {
        this.print = print;
    }

    private void called(String call) {
        calls.add(call);
        if (print) {
            System.out.println("  -> " + call);
        }
    }

    @Override
    public void onReceivedAd(View view) {
        // Each banner received replaces the kept view, so after two loads this holds only the
        // second one; tests and the example click it or read its text.
        bannerView = view;
        // Only the view's simple class name is recorded, such as onReceivedAd(AdView), so a test
        // checks the type without holding the view.
        called("onReceivedAd(" + view.getClass().getSimpleName() + ")");
    }

    @Override
    public void onReceivedAd() {
        called("onReceivedAd");
    }

    @Override
    public void onFailedToReceiveAd() {
        called("onFailedToReceiveAd");
    }

    @Override
    public void onClick() {
        called("onClick");
    }

    @Override
    public void onPresentScreen() {
        called("onPresentScreen");
    }

    @Override
    public void onDismissScreen() {
        called("onDismissScreen");
    }

    @Override
    public void onLeaveApplication() {
        called("onLeaveApplication");
    }
}
