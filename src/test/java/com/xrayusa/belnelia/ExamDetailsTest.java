/*
 * Robolectric test of the exam details screen reached by Cervical Spine, Cervical Routine and AP
 * Open Mouth. It checks the title, both images, the HTML text and the hidden note check mark, and
 * that taps open the zoom screen for each image and the note screen. openExamDetails is shared
 * with NotesTest, and the database singleton is dropped after each test.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnelia.dbhandler.NoteSaveActivity;
import com.belnelia.exam.ExamcategoriesActivity;
import com.belnelia.exam.examdetails.ExamDetailsActivity;
import com.belnelia.exam.examdetails.PinchZoomActivity;
import com.belnelia.subcategories.SubcategoriesActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 10: the exam details. */
@RunWith(RobolectricTestRunner.class)
public class ExamDetailsTest {

	/** From the start: Cervical Spine, Cervical Routine, AP Open Mouth. */
	static ActivityController<ExamDetailsActivity> openExamDetails() {
		// Row 0 of the first two lists and then row 1 of the exams gives exam 112, the id the note
		// screen receives at the end.
		App.clickRow(App.mainList(), R.id.categories_listview, 0);
		App.clickRow(App.open(SubcategoriesActivity.class).get(), R.id.subcategories_listview, 0);
		App.clickRow(App.open(ExamcategoriesActivity.class).get(), R.id.examcategories_listview, 1);
		return App.open(ExamDetailsActivity.class);
	}

	/**
	 * DataBaseManager keeps a static instance between tests; dropping it makes the next test open
	 * its own database.
	 */
	@After
	public void forgetDatabase() throws ReflectiveOperationException {
		App.forgetDatabase();
	}

	@Test
	public void showsTheExamAndOpensItsImagesAndNote() {
		ExamDetailsActivity details = openExamDetails().get();

		assertEquals("AP Open Mouth", details.<TextView>findViewById(R.id.exam_detail_title_tv).getText().toString());
		for (int image : new int[] {R.id.examdetail_image1_imv, R.id.examdetail_image2_imv}) {
			assertEquals(240, ((BitmapDrawable) details.<ImageView>findViewById(image).getDrawable()).getBitmap().getWidth());
		}
		// The WebView shadow records the last loadDataWithBaseURL call, and the screen's HTML is
		// expected to wrap the exam text in a white font tag.
		String html = shadowOf(details.<WebView>findViewById(R.id.examdetail_webview)).getLastLoadDataWithBaseURL().data;
		assertTrue(html.startsWith("<font color='white'><b>Position:</b> upright or supine, mouth wide open"));
		// No note has been stored for this exam in this test, so the check mark is expected to be
		// gone.
		assertEquals(View.GONE, details.findViewById(R.id.checkbox_imv).getVisibility());

		App.click(details.findViewById(R.id.examdetail_image1_imv));
		assertEquals("ap_open_mouth_position.png", App.open(PinchZoomActivity.class).getIntent().getStringExtra("image_name"));
		App.click(details.findViewById(R.id.examdetail_image2_imv));
		assertEquals("ap_open_mouth_film.png", App.open(PinchZoomActivity.class).getIntent().getStringExtra("image_name"));
		App.click(details.findViewById(R.id.notebutton_examdetails));
		assertEquals("112", App.open(NoteSaveActivity.class).getIntent().getStringExtra("exam_id"));
	}
}
