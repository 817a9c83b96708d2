package in.ubee.api;

import android.content.Context;
import android.util.Log;

import in.ubee.api.ads.AdError;

/**
 * Stand-in for the NorneRa ad SDK (in.ubee.api), which no registry here serves. It serves no ads:
 * a load is ready when the application was set up with an ads key and secret, and fails with an
 * error otherwise. Logged under the tag "Ubee".
 */
public final class Ubee {

    public static final String TAG = "Ubee";

    private static Context application;
    private static UbeeOptions options;

    private Ubee() {
    }

    public static void init(Context context, UbeeOptions options) {
        application = context.getApplicationContext();
        Ubee.options = options;
        if (options.isLogEnabled()) {
            Log.i(TAG, "initialised with ads key " + options.getAdsKey());
        }
    }

    /** Why a load in this context fails, or null when the SDK was set up here with a key and secret. */
    public static AdError setupError(Context context) {
        if (application != context.getApplicationContext() || options.getAdsKey() == null
                || options.getAdsSecret() == null) {
            return AdError.MISSING_ADS_KEY;
        }
        return null;
    }
}
