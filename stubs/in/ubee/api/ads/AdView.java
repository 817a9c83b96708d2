package in.ubee.api.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.widget.TextView;

import in.ubee.api.Ubee;

/**
 * Stand-in for the NorneRa SDK's banner view (see in.ubee.api.Ubee): a plain view naming its type.
 * A click on a loaded banner opens the ad, which leaves the application.
 */
public class AdView extends TextView {

    private AdType type;
    private AdViewListener listener;
    private boolean loaded;

    public AdView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0, 96, 160));
    }

    /** The stand-in never refreshes, so there is nothing to turn off. */
    public void setAutoRefreshDisabled() {
    }

    public void setType(AdType type) {
        this.type = type;
    }

    public void setAdListener(AdViewListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        Log.i(Ubee.TAG, "banner " + type + " requested: " + request);
        AdError error = Ubee.setupError(getContext());
        if (error != null) {
            listener.onAdError(this, error);
            return;
        }
        loaded = true;
        setText("NorneRa " + type + " ad");
        listener.onAdViewReady(this);
    }

    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (loaded) {
            Log.i(Ubee.TAG, "banner opened");
            listener.onAdLeftApplication(this);
        }
        return handled;
    }

    public void onDestroy() {
        loaded = false;
        setText("");
        Log.i(Ubee.TAG, "banner destroyed");
    }
}
