/*
 * Extends the Corona activity so that an ad aggregator, created in onCreate, receives each
 * lifecycle callback and back press, and exposes ad show and hide methods for other code to call
 * on the running activity.
 */
package com.fenralio.kunundrum;

import android.os.Bundle;

import com.crittercism.app.Crittercism;
import com.kiwi.ads.Aggregator;

public class CoronaActivity extends com.ansca.corona.CoronaActivity {
	
	/**
	 * Assigned only in onCreate, so the ad methods below must not run before onCreate has
	 * completed.
	 */
	Aggregator aggregator;
	
	public void showAd() {
		aggregator.showAd();
	}
	
	public void showAd(String locationName, String locationId, Integer levelNum) {
		aggregator.showAd(locationName, locationId, levelNum);
	}
	
	public void showXpromoAd(Integer levelNum) {
		aggregator.showXpromoAd(levelNum);
	}
	
	public void hideXpromoAd() {
		aggregator.hideXpromoAd();
	}
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	Crittercism.initialize(getApplicationContext(), "YOUR_CRITTERCISM_APP_ID");
        super.onCreate(savedInstanceState);
        aggregator = new Aggregator(this, BuildConfig.DEBUG);
    }
    
    @Override
    protected void onStart() {
        super.onStart();
        aggregator.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        aggregator.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        aggregator.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        aggregator.onPause();
    }
    
    @Override
    public void onBackPressed() {
        // The aggregator returns false when it did not handle the press, and only then does the
        // default back behavior run.
        if (aggregator.onBackPressed() == false) {
     	   super.onBackPressed();
        }
    }
}
