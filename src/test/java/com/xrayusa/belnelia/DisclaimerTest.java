/*
 * Robolectric tests of the disclaimer screen. Reached on a first start, its Accept button stores
 * the flag in default shared preferences, finishes the screen and opens the main list. Reached
 * later from the info menu's fifth item, Accept is hidden.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.belnelia.info.DisclaimerActivity;
import com.zalvolio.belnelia.MainCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: the disclaimer. */
@RunWith(RobolectricTestRunner.class)
public class DisclaimerTest {

	@Test
	public void acceptStoresTheAcceptanceAndOpensTheMainList() {
		// With the preference unset, the splash timer is expected to lead to DisclaimerActivity,
		// which open asserts.
		App.start(false);
		DisclaimerActivity disclaimer = App.open(DisclaimerActivity.class).get();
		assertTrue(disclaimer.<TextView>findViewById(R.id.disclaimer_bio_tv).getText().toString()
				.startsWith("By clicking the 'Accept' button"));

		App.click(disclaimer.findViewById(R.id.accept_btn));

		assertTrue(PreferenceManager.getDefaultSharedPreferences(App.app()).getBoolean("isDisclaimerAccpted", false));
		assertTrue(disclaimer.isFinishing());
		App.open(MainCategoryActivity.class);
	}

	@Test
	public void onceAcceptedTheAcceptButtonIsHidden() {
		App.chooseFromInfoMenu(App.mainList(), 4);
		DisclaimerActivity disclaimer = App.open(DisclaimerActivity.class).get();

		assertEquals(View.GONE, disclaimer.findViewById(R.id.accept_btn).getVisibility());
	}
}
