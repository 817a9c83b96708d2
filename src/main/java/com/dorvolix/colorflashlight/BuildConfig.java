package com.dorvolix.colorflashlight;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean(null);
}
