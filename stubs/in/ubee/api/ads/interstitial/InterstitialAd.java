package in.ubee.api.ads.interstitial;

import android.app.AlertDialog;
import android.content.Context;
import android.util.Log;

import in.ubee.api.Ubee;
import in.ubee.api.ads.AdError;
import in.ubee.api.ads.AdRequest;

/**
 * Stand-in for the NorneRa SDK's interstitial (see in.ubee.api.Ubee): shown as a plain dialog
 * whose "Open" leaves the application; closing the dialog closes the ad. Shown once per load.
 */
public class InterstitialAd {

    private final Context context;
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setInterstitialAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(Ubee.TAG, "interstitial requested: " + request);
        AdError error = Ubee.setupError(context);
        if (error != null) {
            listener.onAdError(this, error);
            return;
        }
        loaded = true;
        listener.onAdReady(this);
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        loaded = false;
        new AlertDialog.Builder(context)
                .setMessage("NorneRa interstitial")
                .setPositiveButton("Open", (dialog, which) -> listener.onAdLeftApplication(this))
                .setNegativeButton("Close", null)
                .setOnDismissListener(dialog -> listener.onAdClosed(this))
                .show();
        listener.onAdOpened(this);
    }
}
