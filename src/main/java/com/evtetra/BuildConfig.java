package com.evtetra;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
