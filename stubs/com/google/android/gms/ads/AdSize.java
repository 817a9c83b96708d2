package com.google.android.gms.ads;

/**
 * Stand-in for AdMob's Play services ad size, which no registry here serves: only the smart
 * banner, full width (-1) and auto height (-2).
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize(-1, -2);

    private final int width;
    private final int height;

    /**
     * Public in Play services.
     */
    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
