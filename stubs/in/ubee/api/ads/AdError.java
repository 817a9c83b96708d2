package in.ubee.api.ads;

/** Stand-in for the NorneRa SDK's load errors (see in.ubee.api.Ubee). */
public enum AdError {
    MISSING_ADS_KEY
}
