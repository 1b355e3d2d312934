/*
 * Robolectric tests that pick About, Authors' bio and Cover from the main list's info menu (items
 * 0, 1 and 5). Each checks that the opened screen shows the matching asset text or the cover
 * drawable.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.info.AboutActivity;
import com.belnelia.info.AuthorBioActivity;
import com.belnelia.info.CoverActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Jobs 5, 6 and 7: About, Authors' bio and Cover, opened from the info menu. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {

	/**
	 * Reads a whole asset as UTF-8 so it can be compared with the text a screen shows;
	 * try-with-resources closes the stream whether or not reading fails.
	 */
	private static String asset(String name) throws IOException {
		try (InputStream in = App.app().getAssets().open(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	@Test
	public void aboutShowsItsText() throws IOException {
		App.chooseFromInfoMenu(App.mainList(), 0);
		AboutActivity about = App.open(AboutActivity.class).get();

		assertEquals(asset("about_chirolite.txt"), about.<TextView>findViewById(R.id.about_tv).getText().toString());
	}

	@Test
	public void authorsBioShowsItsText() throws IOException {
		App.chooseFromInfoMenu(App.mainList(), 1);
		AuthorBioActivity bio = App.open(AuthorBioActivity.class).get();

		assertEquals(asset("author_bio.txt"), bio.<TextView>findViewById(R.id.author_bio_tv).getText().toString());
	}

	@Test
	public void coverShowsTheCoverView() {
		App.chooseFromInfoMenu(App.mainList(), 5);
		CoverActivity cover = App.open(CoverActivity.class).get();

		// The cover screen's content is expected to hold an ImageView as its first child, whose
		// drawable Robolectric records as made from R.drawable.cover.
		ViewGroup content = cover.findViewById(android.R.id.content);
		ImageView coverImage = (ImageView) content.getChildAt(0);
		assertEquals(R.drawable.cover, shadowOf(coverImage.getDrawable()).getCreatedFromResId());
	}
}
