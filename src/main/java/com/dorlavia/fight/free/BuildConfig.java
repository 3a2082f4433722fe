package com.dorlavia.fight.free;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.dorlavia.fight.free";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "freeGoogle";
    public static final int VERSION_CODE = 34;
    public static final String VERSION_NAME = "fight-34.0";
    public static final String FLAVOR_market = "google";
    public static final String FLAVOR_package = "free";
    public static final boolean DEBUG_DORLAVIA = false;
}
