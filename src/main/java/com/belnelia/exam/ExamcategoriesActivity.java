/*
 * Lists the exams of one subcategory chosen on an earlier screen, named in the "subcategory_id",
 * "subcategory_name" and "category_name" extras. The "Formulas" and "Tables" subcategories get
 * fixed two-item lists, and any other loads its items from the iExams.xml asset through
 * XMLPullParserHandlerExams. Tapping an item whose name matches one of the four fixed names opens
 * PinchZoomActivity with a chart image. Any other item opens ExamDetailsActivity with the exam's
 * images, title, CDATA text and id. The home button closes this screen and the subcategory screen,
 * and the get button opens a store listing.
 */
package com.belnelia.exam;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.belnelia.exam.examdetails.ExamDetailsActivity;
import com.belnelia.exam.examdetails.PinchZoomActivity;
import com.belnelia.subcategories.SubcategoriesActivity;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.IOException;
import java.util.ArrayList;

public class ExamcategoriesActivity extends Activity {

    ListView examcategories_lv;

    Button homebutton_examcategories;

    Button selectedcat_exambutton, selectedsubcat_exambutton;

    String subcategories_name;
    /**
     * The adapter and the click handler both use this list, so a tapped row's position indexes the
     * same ExamsHolder here.
     */
    ArrayList<ExamsHolder> examsArraylist;

    ImageButton getButton;

    RelativeLayout header_rel_out_examcategories;

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.examcategories_view);

        header_rel_out_examcategories = (RelativeLayout) findViewById(R.id.header_rel_out_examcategories);

        selectedcat_exambutton = (Button) findViewById(R.id.selected_category_exambtn);
        selectedsubcat_exambutton = (Button) findViewById(R.id.selected_subcategory_exambtn);
        examcategories_lv = (ListView) findViewById(R.id.examcategories_listview);

        homebutton_examcategories = (Button) findViewById(R.id.homebutton_examcategories);
        getButton = (ImageButton) findViewById(R.id.getButton);

        // Runs after all the findViewById calls, because it sets params on those views.
        configurationscreen();

        Intent intent = getIntent();
        String selectsubcategory_id = intent.getStringExtra("subcategory_id");
        // These names only label the two header buttons, and the subcategory name also selects the
        // data source below.
        subcategories_name = intent.getStringExtra("subcategory_name");
        String selectcategory_name = intent.getStringExtra("category_name");

        selectedcat_exambutton.setText(selectcategory_name);
        selectedsubcat_exambutton.setText(subcategories_name);
        try {

            XMLPullParserHandlerExams parser = new XMLPullParserHandlerExams();

            // The comparison here is exact and case-sensitive, so only these exact names get the
            // fixed lists.
            if (subcategories_name.equals("Formulas")) {

                examsArraylist = new ArrayList<ExamsHolder>();

                examsArraylist.add(new ExamsHolder("Grid Conversion Factors"));
                examsArraylist.add(new ExamsHolder(
                        "Orthopedic Cast Technique Adjustments"));

            } else if (subcategories_name.equals("Tables")) {

                examsArraylist = new ArrayList<ExamsHolder>();

                examsArraylist
                        .add(new ExamsHolder("External Surface Landmarks"));
                examsArraylist.add(new ExamsHolder("SID Conversion Chart"));

            } else {

                // Parses the bundled asset, passing the subcategory id to the parser.
                examsArraylist = parser.parse(getAssets().open("iExams.xml"),
                        selectsubcategory_id);

            }

            ArrayAdapterExams adapter = new ArrayAdapterExams(
                    ExamcategoriesActivity.this, R.layout.list_rowcategory,
                    examsArraylist);

            examcategories_lv.setAdapter(adapter);

        } catch (IOException e) {
            // If the asset can't be opened, examsArraylist stays null, no adapter is set and the
            // list shows no rows to tap.
            e.printStackTrace();

        }

        examcategories_lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {

                // Uses position directly, which holds because the adapter was built on this same
                // list.
                ExamsHolder exm = examsArraylist.get(position);

                // Matching is case-insensitive and by name alone, so an XML exam with one of these
                // four names would also open the image viewer.
                if (exm.getName().equalsIgnoreCase("Grid Conversion Factors")) {

                    Intent i = new Intent(ExamcategoriesActivity.this,
                            PinchZoomActivity.class);

                    i.putExtra("image_name", "GridConversionFactors.png");

                    // With SINGLE_TOP, an instance already at the top of the task is reused
                    // instead of a second one being stacked.
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(i);
                } else if (exm.getName().equalsIgnoreCase(
                        "Orthopedic Cast Technique Adjustments")) {

                    Intent i = new Intent(ExamcategoriesActivity.this,
                            PinchZoomActivity.class);

                    i.putExtra("image_name", "OrthopedicCastTechniqueAdjustments.png");


                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(i);
                } else if (exm.getName().equalsIgnoreCase(
                        "External Surface Landmarks")) {

                    Intent i = new Intent(ExamcategoriesActivity.this,
                            PinchZoomActivity.class);

                    i.putExtra("image_name", "ExternalSurfaceLandmarks.png");
					
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(i);
                } else if (exm.getName()
                        .equalsIgnoreCase("SID Conversion Chart")) {

                    Intent i = new Intent(ExamcategoriesActivity.this,
                            PinchZoomActivity.class);

                    i.putExtra("image_name", "SIDConversion.png");
                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(i);
                } else {

                    // Every other item goes to the detail screen, carrying the holder's fields as
                    // extras.
                    Intent i = new Intent(ExamcategoriesActivity.this,
                            ExamDetailsActivity.class);

                    i.putExtra("exam_image1_name", exm.getImage1());
                    i.putExtra("exam_image2_name", exm.getImage2());
                    i.putExtra("exam_title", exm.getName());
                    i.putExtra("exam_detail_cdata", exm.getCdata());
                    i.putExtra("exam_id", exm.getId());

                    i.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(i);
                }
            }

        });

        homebutton_examcategories.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Closes this screen first, then the subcategory screen through the static context
                // that SubcategoriesActivity keeps.
                ExamcategoriesActivity.this.finish();
                ((Activity) SubcategoriesActivity.context_subcat).finish();

            }
        });
        getButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tries the store app's market: URI first.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri
                        .parse("market://details?id=com.example.fullapp"));

                try {
                    startActivity(intent);

                } catch (Exception e) {
                    // No store app installed; fall back to the web store page.
                    intent.setData(Uri
                            .parse("https://play.google.com/store/apps/details?id=com.example.fullapp"));

                    try {
                        // If the web page can't be opened either, the press does nothing.
                        startActivity(intent);

                    } catch (Exception e2) {

                    }

                }

            }
        });

    }


    /**
     * Stacks the views from the top down: header at the top, category button below it, subcategory
     * button below that, and the list below the subcategory button. The home button sits at the
     * top right with margins. Sizes use the same screen-share formula, multiplying before dividing
     * by VAR_PERCENT in integer arithmetic, and BELOW rules need each anchor view's id from the
     * layout.
     */
    public void configurationscreen() {

        RelativeLayout.LayoutParams Params_header_rel_out_examcategories = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT,
                iradtechUtility.mScreenHeight * 14 / iradtechUtility.VAR_PERCENT);

        Params_header_rel_out_examcategories
                .addRule(RelativeLayout.ALIGN_PARENT_TOP);
        header_rel_out_examcategories
                .setLayoutParams(Params_header_rel_out_examcategories);

        RelativeLayout.LayoutParams Params_homebutton_examcategories = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 20 / iradtechUtility.VAR_PERCENT,
                iradtechUtility.mScreenHeight * 8 / iradtechUtility.VAR_PERCENT);

        Params_homebutton_examcategories.topMargin = iradtechUtility.mScreenHeight * 3 / iradtechUtility.VAR_PERCENT;
        Params_homebutton_examcategories.rightMargin = iradtechUtility.mScreenWidth * 2 / iradtechUtility.VAR_PERCENT;
        Params_homebutton_examcategories.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        Params_homebutton_examcategories.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        homebutton_examcategories.setLayoutParams(Params_homebutton_examcategories);


        RelativeLayout.LayoutParams Params_selectedcat_exambutton = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Params_selectedcat_exambutton.addRule(RelativeLayout.BELOW,
                header_rel_out_examcategories.getId());
        selectedcat_exambutton.setLayoutParams(Params_selectedcat_exambutton);


        RelativeLayout.LayoutParams Params_selectedsubcat_exambutton = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Params_selectedsubcat_exambutton.addRule(RelativeLayout.BELOW,
                selectedcat_exambutton.getId());
        selectedsubcat_exambutton
                .setLayoutParams(Params_selectedsubcat_exambutton);


        RelativeLayout.LayoutParams Params_examcategories_lv = new RelativeLayout.LayoutParams(
                iradtechUtility.mScreenWidth * 100 / iradtechUtility.VAR_PERCENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        Params_examcategories_lv.addRule(RelativeLayout.BELOW,
                selectedsubcat_exambutton.getId());
        examcategories_lv.setLayoutParams(Params_examcategories_lv);


    }

}
