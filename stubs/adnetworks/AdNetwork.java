package adnetworks;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for the ad networks' SDKs (facebook, amazon, google, flurry, smaato), an ad service
 * that is not rebuilt here: a banner is a plain view naming its network, an interstitial a toast
 * naming it, and both are logged under the tag "AdNetwork".
 */
public final class AdNetwork {

    public static final String TAG = "AdNetwork";

    private final String name;
    private final String packageName;

    public AdNetwork(String name, String packageName) {
        this.name = name;
        this.packageName = packageName;
    }

    public View loadBanner(Context context, String gender, int age, float latitude, float longitude) {
        Log.i(TAG, name + " banner for " + packageName + " (gender '" + gender + "', age " + age
                + ", location " + latitude + "," + longitude + ")");
        TextView banner = new TextView(context);
        banner.setText(name + " ad");
        banner.setTextColor(Color.BLACK);
        banner.setBackgroundColor(Color.YELLOW);
        return banner;
    }

    public void loadInterstitial(String gender, int age) {
        Log.i(TAG, name + " interstitial loaded for " + packageName + " (gender '" + gender + "', age " + age + ")");
    }

    public void showInterstitial(Context context) {
        Log.i(TAG, name + " interstitial shown");
        Toast.makeText(context, name + " interstitial", Toast.LENGTH_LONG).show();
    }
}
