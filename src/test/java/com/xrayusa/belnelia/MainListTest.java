/*
 * Robolectric tests of the main list and its info menu. They check the four regions plus a
 * trailing About row, the extras a region tap passes, the screen each of the six menu items
 * starts, and the toast shown when no mail app can take Share or Contact Us.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.belnelia.info.AboutActivity;
import com.belnelia.info.AuthorBioActivity;
import com.belnelia.info.CoverActivity;
import com.belnelia.info.DisclaimerActivity;
import com.belnelia.subcategories.SubcategoriesActivity;
import com.zalvolio.belnelia.AnatomicalHolder;
import com.zalvolio.belnelia.MainCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 3 and 4: the main list and its info menu. */
@RunWith(RobolectricTestRunner.class)
public class MainListTest {

	@Test
	public void listsTheRegionsThenAboutAndOpensTheTappedOne() {
		MainCategoryActivity main = App.mainList();
		ListView list = main.findViewById(R.id.categories_listview);

		// Five rows: four regions, then an About row whose id is the string About; tapping that
		// row opens AboutActivity rather than a parts list.
		assertEquals(5, list.getCount());
		assertEquals("Cervical Spine", ((AnatomicalHolder) list.getItemAtPosition(0)).getName());
		assertEquals("About", ((AnatomicalHolder) list.getItemAtPosition(4)).getId());

		App.clickRow(main, R.id.categories_listview, 1);
		Intent parts = App.open(SubcategoriesActivity.class).getIntent();
		assertEquals("2", parts.getStringExtra("categories_id"));
		assertEquals("Thoracic Spine", parts.getStringExtra("categories_name"));

		App.clickRow(main, R.id.categories_listview, 4);
		App.open(AboutActivity.class);
	}

	@Test
	public void eachInfoMenuItemOpensItsScreen() {
		MainCategoryActivity main = App.mainList();
		// Each entry's index is its place in the menu; null marks the two items that start a mail
		// chooser rather than a named screen.
		Class<?>[] screens = {AboutActivity.class, AuthorBioActivity.class, null, null,
				DisclaimerActivity.class, CoverActivity.class};
		for (int item = 0; item < screens.length; item++) {
			App.chooseFromInfoMenu(main, item);
			Intent started = App.started();
			if (screens[item] != null) {
				assertEquals(screens[item].getName(), started.getComponent().getClassName());
			} else {
				// Share and Contact Us: a chooser of the apps that send mail.
				assertEquals(Intent.ACTION_CHOOSER, started.getAction());
				Intent send = started.getParcelableExtra(Intent.EXTRA_INTENT);
				assertEquals(Intent.ACTION_SEND, send.getAction());
				assertEquals("message/rfc822", send.getType());
			}
		}
	}

	@Test
	public void withNoMailAppShareAndContactUsSayWhy() {
		MainCategoryActivity main = App.mainList();
		// With activity checking on, nothing handles the mail intent, so items 2 and 3 must each
		// show this toast; resetting first keeps one item's toast from passing for the other.
		shadowOf(App.app()).checkActivities(true);
		for (int item = 2; item <= 3; item++) {
			ShadowToast.reset();
			App.chooseFromInfoMenu(main, item);
			assertEquals("There is no email client installed.", ShadowToast.getTextOfLatestToast());
		}
	}
}
