package in.ubee.api;

import android.content.Context;

/** Stand-in for the NorneRa SDK's options (see Ubee): one set for each application. */
public final class UbeeOptions {

    private static UbeeOptions instance;

    private final Context application;
    private String adsKey;
    private String adsSecret;
    private boolean logEnabled;

    private UbeeOptions(Context application) {
        this.application = application;
    }

    public static synchronized UbeeOptions getInstance(Context context) {
        if (instance == null || instance.application != context.getApplicationContext()) {
            instance = new UbeeOptions(context.getApplicationContext());
        }
        return instance;
    }

    public void setAdsKey(String adsKey, String adsSecret) {
        this.adsKey = adsKey;
        this.adsSecret = adsSecret;
    }

    public void setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
    }

    String getAdsKey() {
        return adsKey;
    }

    String getAdsSecret() {
        return adsSecret;
    }

    boolean isLogEnabled() {
        return logEnabled;
    }
}
