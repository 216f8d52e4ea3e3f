package com.crittercism.app;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Crittercism crash-reporting service: logs the app id that it is given.
 */
public final class Crittercism {
    public static void initialize(Context context, String appId) {
        Log.i("Crittercism", "initialize(" + appId + ")");
    }
}
