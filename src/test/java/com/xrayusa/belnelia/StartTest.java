/*
 * Checks where the app's start leads under Robolectric. The flag passed to App.start picks the
 * path: false must end at the disclaimer and true at the main category list, and the screen size
 * is recorded on the way.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.belnelia.info.DisclaimerActivity;
import com.belnelia.utility.iradtechUtility;
import com.zalvolio.belnelia.MainCategoryActivity;
import com.zalvolio.belnelia.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 1: the start. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void firstRunOpensTheDisclaimerAfterThreeSecondsAndRecordsTheScreenSize() {
		ActivityController<SplashActivity> splash = App.start(false);

		// After the start, iradtechUtility's static width and height must equal the display
		// metrics' pixel size.
		assertEquals(App.app().getResources().getDisplayMetrics().widthPixels, iradtechUtility.mScreenWidth);
		assertEquals(App.app().getResources().getDisplayMetrics().heightPixels, iradtechUtility.mScreenHeight);
		assertEquals(DisclaimerActivity.class.getName(), App.started().getComponent().getClassName());
		// Once it has handed over to the next screen, the splash activity must be finishing.
		assertTrue(splash.get().isFinishing());
	}

	@Test
	public void onceAcceptedTheStartOpensTheMainList() {
		App.start(true);

		assertEquals(MainCategoryActivity.class.getName(), App.started().getComponent().getClassName());
	}
}
