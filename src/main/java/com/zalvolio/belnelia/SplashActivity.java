/*
 * Shows a splash screen, then opens the main category list if the disclaimer was accepted before,
 * or the disclaimer screen otherwise. It also records the display size in iradtechUtility, which
 * later screens use for their layouts.
 */
package com.zalvolio.belnelia;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;

import com.belnelia.info.DisclaimerActivity;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

public class SplashActivity extends Activity {

	// Splash screen timer
	private static int SPLASH_TIME_OUT = 3000;

	Boolean isDisclaimerAccpted = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash);

		// Must run here, before any later screen sizes its views from these static fields.
		setScreenParameters();

		// Read before the delayed task is posted, so the task sees the stored answer; a missing
		// key counts as not accepted.
		loadSavedPreferences("isDisclaimerAccpted");

		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent i;

				if (isDisclaimerAccpted) {
					i = new Intent(SplashActivity.this, MainCategoryActivity.class);
					startActivity(i);
				}
				else {

					i = new Intent(SplashActivity.this, DisclaimerActivity.class);
					startActivity(i);
				}

				// Finishing removes the splash from the back stack, so Back from the next screen
				// does not return here.
				finish();
			}
		}, SPLASH_TIME_OUT);
	}

	/**
	 * Loads whether the disclaimer was accepted, stored in the default
	 * preferences under the given key.
	 */
	public void loadSavedPreferences(String key) {
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		isDisclaimerAccpted = sp.getBoolean(key, false);
	}

	public void setScreenParameters() {
		DisplayMetrics mMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(mMetrics);

		iradtechUtility.mScreenHeight = mMetrics.heightPixels;
		iradtechUtility.mScreenWidth = mMetrics.widthPixels;

		Log.e("height", iradtechUtility.mScreenHeight + "");
		Log.e("width", iradtechUtility.mScreenWidth + "");

		System.out.println("Height = " + iradtechUtility.mScreenHeight);
		System.out.println("Width = " + iradtechUtility.mScreenWidth);
	}

}
