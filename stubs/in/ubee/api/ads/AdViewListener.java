package in.ubee.api.ads;

/** Stand-in for the NorneRa SDK's banner listener (see in.ubee.api.Ubee). */
public interface AdViewListener {

    void onAdViewReady(AdView view);

    void onAdLeftApplication(AdView view);

    void onAdError(AdView view, AdError error);
}
