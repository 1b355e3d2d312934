/*
 * Shows the subcategories of the category chosen on the previous screen and opens the exam list
 * for the one tapped. onCreate sizes the header, title button and list from the stored screen
 * size. It then reads the category id and name from the launching intent and fills the list either
 * with two fixed entries or with entries parsed from a bundled XML asset. A tap passes the entry's
 * id and name, plus the category name, on to ExamcategoriesActivity; the home button closes this
 * screen and another button opens a store page.
 */
package com.belnelia.subcategories;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnelia.exam.ExamcategoriesActivity;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class SubcategoriesActivity extends Activity {

	ListView subcategories_lv;

	ArrayList<BodyPartsHolder> bodyPartArraylist;

	String categories_name;

	/**
	 * Static reference to the latest instance, set in onCreate.
	 */
	public static Context context_subcat;

	RelativeLayout header_rel_out_subcategories;

	Button homebutton_subcategories;

	Button selectedcategorybutton;

	ImageButton getButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.subcategories_view);

		header_rel_out_subcategories = (RelativeLayout) findViewById(R.id.header_rel_out_subcategories);
		selectedcategorybutton = (Button) findViewById(R.id.selected_category_btn);
		subcategories_lv = (ListView) findViewById(R.id.subcategories_listview);
		homebutton_subcategories = (Button) findViewById(R.id.homebutton_subcategories);
		getButton = (ImageButton) findViewById(R.id.getButton);

		context_subcat = this;

		// Must follow the findViewById calls above, since configurationscreen sets params on those
		// views.
		configurationscreen();

		Intent intent = getIntent();

		String category_id = intent.getStringExtra("categories_id");

		categories_name = intent.getStringExtra("categories_name");

		selectedcategorybutton.setText(categories_name);

		InputStream is;

		XMLPullParserHandlerSubCat paserSubCat;

		try {

			paserSubCat = new XMLPullParserHandlerSubCat();

			// Category id "0" has no XML data: it gets two built-in entries with ids "0" and "00"
			// instead of parsed ones.
			if (category_id.equals("0")) {

				bodyPartArraylist = new ArrayList<BodyPartsHolder>();

				bodyPartArraylist.add(new BodyPartsHolder("Formulas", "0"));
				bodyPartArraylist.add(new BodyPartsHolder("Tables", "00"));

			}

			else {

				is = getAssets().open("iBodyParts.xml");

				// Parses the asset with the category id as the second argument; the result backs
				// both the adapter and the click handler.
				bodyPartArraylist = paserSubCat.parse(is, category_id);

			}

			ArrayAdapterSubCat adapter = new ArrayAdapterSubCat(this,
					R.layout.list_rowcategory, bodyPartArraylist);

			subcategories_lv.setAdapter(adapter);

		}

		catch (IOException e) {

			// If the asset can't be read, no adapter is set and the list stays empty.
			e.printStackTrace();
		}

		subcategories_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// The list position indexes the same ArrayList given to the adapter, so rows and
				// entries stay in step.
				BodyPartsHolder partsHolder = bodyPartArraylist.get(position);

				Intent intent = new Intent(SubcategoriesActivity.this,
						ExamcategoriesActivity.class);

				intent.putExtra("subcategory_id", partsHolder.getId());
				intent.putExtra("subcategory_name", partsHolder.getName());
				intent.putExtra("category_name", categories_name);

				// SINGLE_TOP reuses an ExamcategoriesActivity already on top of the task instead
				// of stacking a copy.
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

				startActivity(intent);

			}
		});
		homebutton_subcategories.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();

			}
		});
		getButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Tries the store app's market URI first; if no activity handles it, the same page
				// is retried as a web URL, and a second failure is ignored.
				Intent goToMarket = new Intent(Intent.ACTION_VIEW)
						.setData(Uri
								.parse("market://details?id=com.xrayusa.iradtechchiro"));
				try {
					startActivity(goToMarket);
				} catch (Exception e) {
					// open google play in browser
					goToMarket.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.xrayusa.iradtechchiro"));
					try {
						startActivity(goToMarket);
					} catch (Exception ex) {

					}
				}
			}
		});

	}

	public void configurationscreen() {

		// Header spans the full width and 14% of the height; for example, 1920 px tall gives 268
		// px.
		android.widget.RelativeLayout.LayoutParams parms = new android.widget.RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 100
						/ iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 14
						/ iradtechUtility.VAR_PERCENT);

		parms.addRule(RelativeLayout.ALIGN_TOP);

		header_rel_out_subcategories.setLayoutParams(parms);

		// Home button is 20% wide and 8% tall, placed 3% down and 2% in from the right of its
		// parent.
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 20
						/ iradtechUtility.VAR_PERCENT,
				iradtechUtility.mScreenHeight * 8 / iradtechUtility.VAR_PERCENT);

		layoutParams.topMargin = iradtechUtility.mScreenHeight * 3
				/ iradtechUtility.VAR_PERCENT;

		layoutParams.rightMargin = iradtechUtility.mScreenWidth * 2
				/ iradtechUtility.VAR_PERCENT;

		layoutParams.addRule(RelativeLayout.ALIGN_TOP);

		layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		homebutton_subcategories.setLayoutParams(layoutParams);

		parms = new android.widget.RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 100
						/ iradtechUtility.VAR_PERCENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		// The title button sits below the header and the list below the title button, so both
		// chains depend on these views' ids.
		parms.addRule(RelativeLayout.BELOW, header_rel_out_subcategories
				.getId());

		selectedcategorybutton.setLayoutParams(parms);

		parms = new android.widget.RelativeLayout.LayoutParams(
				iradtechUtility.mScreenWidth * 100
						/ iradtechUtility.VAR_PERCENT,
				android.widget.RelativeLayout.LayoutParams.WRAP_CONTENT);

		parms.addRule(RelativeLayout.BELOW, selectedcategorybutton.getId());

		subcategories_lv.setLayoutParams(parms);

	}
}
