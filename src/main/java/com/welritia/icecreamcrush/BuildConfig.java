package com.welritia.icecreamcrush;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
