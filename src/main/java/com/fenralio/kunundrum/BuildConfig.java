package com.fenralio.kunundrum;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
