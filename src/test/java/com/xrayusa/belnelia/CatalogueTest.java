/*
 * Robolectric tests that walk from the splash screen through the main list into a region's parts,
 * then a part's exams, then exam details or the chart zoom screen. They check the lists' rows and
 * the extras each started intent carries. The helpers chain App.clickRow and App.open, so each
 * test starts the app afresh. The last test calls the two list parsers directly on the bundled
 * assets.
 */
package com.xrayusa.belnelia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.Button;
import android.widget.ListView;

import com.belnelia.exam.ExamcategoriesActivity;
import com.belnelia.exam.ExamsHolder;
import com.belnelia.exam.XMLPullParserHandlerExams;
import com.belnelia.exam.examdetails.ExamDetailsActivity;
import com.belnelia.exam.examdetails.PinchZoomActivity;
import com.belnelia.subcategories.BodyPartsHolder;
import com.belnelia.subcategories.SubcategoriesActivity;
import com.belnelia.subcategories.XMLPullParserHandlerSubCat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;

/** Jobs 8 and 9: the parts of a region and the exams of a part. */
@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

	/** From the start: the main list's row at the given place opens its parts. */
	private static SubcategoriesActivity partsOf(int region) {
		// App.mainList accepts the disclaimer beforehand and builds the main list; open fails its
		// assert unless the tapped row started SubcategoriesActivity.
		App.clickRow(App.mainList(), R.id.categories_listview, region);
		return App.open(SubcategoriesActivity.class).get();
	}

	private static ExamcategoriesActivity examsOf(int region, int part) {
		App.clickRow(partsOf(region), R.id.subcategories_listview, part);
		return App.open(ExamcategoriesActivity.class).get();
	}

	/**
	 * Rows are ExamsHolder objects on the exams screen and BodyPartsHolder objects on the parts
	 * screen, so the name is read through whichever type the adapter holds; any other item type
	 * fails the cast.
	 */
	private static String row(Activity screen, int listId, int position) {
		Object item = screen.<ListView>findViewById(listId).getItemAtPosition(position);
		return item instanceof ExamsHolder ? ((ExamsHolder) item).getName() : ((BodyPartsHolder) item).getName();
	}

	@Test
	public void aRegionListsItsPartsAndAPartOpensItsExams() {
		SubcategoriesActivity parts = partsOf(0);
		assertEquals("Cervical Spine", parts.<Button>findViewById(R.id.selected_category_btn).getText().toString());
		// Region 0 has two parts; position 1 is Cervical Stress Views, whose id 12 is passed on to
		// the exams screen below.
		assertEquals(2, parts.<ListView>findViewById(R.id.subcategories_listview).getCount());
		assertEquals("Cervical Stress Views", row(parts, R.id.subcategories_listview, 1));

		App.clickRow(parts, R.id.subcategories_listview, 1);
		Intent exams = App.open(ExamcategoriesActivity.class).getIntent();
		assertEquals("12", exams.getStringExtra("subcategory_id"));
		assertEquals("Cervical Stress Views", exams.getStringExtra("subcategory_name"));
		assertEquals("Cervical Spine", exams.getStringExtra("category_name"));
	}

	@Test
	public void aPartListsItsExamsAndAnExamOpensItsDetails() {
		// Region 2, part 1 is Pelvis under Lumbar Spine and Pelvis; its second exam, id 322,
		// passes its title, both image names and its HTML text as extras.
		ExamcategoriesActivity exams = examsOf(2, 1);
		assertEquals("Lumbar Spine and Pelvis", exams.<Button>findViewById(R.id.selected_category_exambtn).getText().toString());
		assertEquals("Pelvis", exams.<Button>findViewById(R.id.selected_subcategory_exambtn).getText().toString());
		assertEquals(2, exams.<ListView>findViewById(R.id.examcategories_listview).getCount());

		App.clickRow(exams, R.id.examcategories_listview, 1);
		Intent details = App.open(ExamDetailsActivity.class).getIntent();
		assertEquals("322", details.getStringExtra("exam_id"));
		assertEquals("AP Axial Sacroiliac Joints", details.getStringExtra("exam_title"));
		assertEquals("ap_axial_si_position.png", details.getStringExtra("exam_image1_name"));
		assertEquals("ap_axial_si_film.png", details.getStringExtra("exam_image2_name"));
		assertTrue(details.getStringExtra("exam_detail_cdata").startsWith("<b>Position:</b> supine"));
	}

	@Test
	public void formulasAndTablesListTheirChartsWhichOpenInTheZoom() {
		// Expected image names, one row for each part of region 3 and one column for each chart;
		// these rows open PinchZoomActivity rather than exam details.
		String[][] charts = {{"GridConversionFactors.png", "OrthopedicCastTechniqueAdjustments.png"},
				{"ExternalSurfaceLandmarks.png", "SIDConversion.png"}};
		SubcategoriesActivity parts = partsOf(3);
		assertEquals("Formulas", row(parts, R.id.subcategories_listview, 0));
		assertEquals("Tables", row(parts, R.id.subcategories_listview, 1));
		for (int part = 0; part < 2; part++) {
			// The parts screen stays built between rounds, so the same instance is tapped for the
			// second part; each open takes the next started intent off the queue.
			App.clickRow(parts, R.id.subcategories_listview, part);
			ExamcategoriesActivity exams = App.open(ExamcategoriesActivity.class).get();
			for (int chart = 0; chart < 2; chart++) {
				App.clickRow(exams, R.id.examcategories_listview, chart);
				assertEquals(charts[part][chart], App.open(PinchZoomActivity.class).getIntent().getStringExtra("image_name"));
			}
		}
	}

	@Test
	public void homeOnThePartsGoesBackAndHomeOnTheExamsClosesBothLists() {
		SubcategoriesActivity parts = partsOf(0);
		App.click(parts.findViewById(R.id.homebutton_subcategories));
		assertTrue(parts.isFinishing());

		parts = partsOf(1);
		App.clickRow(parts, R.id.subcategories_listview, 0);
		ExamcategoriesActivity exams = App.open(ExamcategoriesActivity.class).get();
		// Home on the exams screen must finish the parts screen under it too, which is why both
		// isFinishing checks are made.
		App.click(exams.findViewById(R.id.homebutton_examcategories));
		assertTrue(exams.isFinishing());
		assertTrue(parts.isFinishing());
	}

	@Test
	public void getOpensTheStoreAppOrElseTheStoreWebPage() {
		// With activity checking off, every start succeeds, so each Get button's first choice, the
		// market link, is what gets started.
		Activity[] lists = {partsOf(0), examsOf(0, 0)};
		for (Activity list : lists) {
			App.click(list.findViewById(R.id.getButton));
			assertEquals("market", App.started().getData().getScheme());
		}

		// No store app: only a browser takes the link.
		shadowOf(App.app()).checkActivities(true);
		// An implicit startActivity only resolves to filters with CATEGORY_DEFAULT, so the fake
		// browser's VIEW filter needs it as well as the https scheme.
		ComponentName browser = new ComponentName("test.browser", "test.browser.Browser");
		IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
		web.addCategory(Intent.CATEGORY_DEFAULT);
		web.addDataScheme("https");
		shadowOf(App.app().getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(App.app().getPackageManager()).addIntentFilterForActivity(browser, web);
		for (Activity list : lists) {
			App.click(list.findViewById(R.id.getButton));
			assertEquals("https", App.started().getData().getScheme());
		}
	}

	@Test
	public void theParsersKeepOnlyTheRowsOfTheGivenId() throws IOException {
		// Region 2 has parts 21 and 22, and part 21 has exam 211 and then Lateral Thoracic, which
		// shows rows with other ids are skipped and file order is kept.
		ArrayList<BodyPartsHolder> parts = new XMLPullParserHandlerSubCat()
				.parse(App.app().getAssets().open("iBodyParts.xml"), "2");
		assertEquals(2, parts.size());
		assertEquals("21", parts.get(0).getId());
		assertEquals("22", parts.get(1).getId());

		ArrayList<ExamsHolder> exams = new XMLPullParserHandlerExams()
				.parse(App.app().getAssets().open("iExams.xml"), "21");
		assertEquals(2, exams.size());
		assertEquals("211", exams.get(0).getId());
		assertEquals("Lateral Thoracic", exams.get(1).getName());
		assertTrue(exams.get(1).getCdata().contains("inferior angle of the scapula"));
	}
}
