/*
 * Logs every call and fetches no ad; each show call sets an ad-up flag that hideXpromoAd clears
 * and onBackPressed reports once, then resets.
 */
package com.kiwi.ads;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Kiwi ad aggregator: logs each call with its arguments and keeps whether an ad
 * is up. No ad is fetched or shown.
 */
public class Aggregator {
    private static final String TAG = "Aggregator";
    private boolean adUp;

    public Aggregator(Activity activity, boolean debug) {
        Log.i(TAG, "Aggregator(" + activity.getClass().getName() + ", " + debug + ")");
    }

    private void show(String call) {
        Log.i(TAG, call);
        adUp = true;
    }

    public void showAd() {
        show("showAd()");
    }

    public void showAd(String locationName, String locationId, Integer levelNum) {
        show("showAd(" + locationName + ", " + locationId + ", " + levelNum + ")");
    }

    public void showXpromoAd(Integer levelNum) {
        show("showXpromoAd(" + levelNum + ")");
    }

    public void hideXpromoAd() {
        Log.i(TAG, "hideXpromoAd()");
        adUp = false;
    }

    public void onStart() {
        Log.i(TAG, "onStart()");
    }

    public void onStop() {
        Log.i(TAG, "onStop()");
    }

    public void onResume() {
        Log.i(TAG, "onResume()");
    }

    public void onPause() {
        Log.i(TAG, "onPause()");
    }

    public boolean onBackPressed() {
        boolean taken = adUp;
        adUp = false;
        Log.i(TAG, "onBackPressed() -> " + taken);
        return taken;
    }
}
