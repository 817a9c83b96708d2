package com.google.ads;

/** Stand-in for AdMob's legacy mediation API (see AdSize): the user's gender in a request. */
public class AdRequest {

    public enum Gender {
        UNKNOWN, MALE, FEMALE
    }
}
