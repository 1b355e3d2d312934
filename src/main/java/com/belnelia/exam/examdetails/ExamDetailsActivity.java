/*
 * Shows one exam: a title, an HTML body, two asset images and a check mark that tells whether a
 * note exists for the exam. onCreate reads everything from the launching Intent's extras and sizes
 * the views through configurationscreen. It then wires the taps: each image opens
 * PinchZoomActivity with that image's asset name, and the note button opens NoteSaveActivity with
 * exam_id. onResume queries tblNote for that same exam_id on every resume, so a note saved in
 * NoteSaveActivity shows the check mark when this screen returns.
 */
package com.belnelia.exam.examdetails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belnelia.dbhandler.DataBaseManager;
import com.belnelia.dbhandler.NoteSaveActivity;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.IOException;
import java.io.InputStream;

public class ExamDetailsActivity extends Activity 
{
	TextView exam_detail_titletv;
	ImageView examdetail_image1_imv,examdetail_image2_imv;
	WebView examdetail_webview;
	Button notebutton_examdetail;
	ImageView divider_line_imv,check_box_imv;
	String exam_image1_name,exam_image2_name;
	RelativeLayout header_examdetail_relout,exam_detail_note_relout;
	/**
	 * Static, so every instance shares it. It holds the result of the most recent onResume query:
	 * true when at least one note row matched.
	 */
	public static Boolean isCheckBoxVisible =false;
	public static final String TABLE_NAME = "tblNote";
	public static final String EXAM_ID_KEY = "Exam_ID";
	public static final String EXAM_NOTE_KEY = "Exam_Note";
	/**
	 * Read from the "exam_id" extra in onCreate, and null when that extra is absent. It is passed
	 * to NoteSaveActivity and used again in the onResume query.
	 */
	String exam_id;
	private DataBaseManager dataBase;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.examdetail_view);
		dataBase = DataBaseManager.instance();
		header_examdetail_relout = (RelativeLayout) findViewById(R.id.header_rel_out_examdetail);
		exam_detail_note_relout = (RelativeLayout) findViewById(R.id.exam_detailnote_relout);
		exam_detail_titletv = (TextView) findViewById(R.id.exam_detail_title_tv);
		divider_line_imv = (ImageView) findViewById(R.id.divider_line_imv);
		examdetail_image1_imv = (ImageView) findViewById(R.id.examdetail_image1_imv);
		examdetail_image2_imv = (ImageView) findViewById(R.id.examdetail_image2_imv);
		examdetail_webview = (WebView) findViewById(R.id.examdetail_webview);
		notebutton_examdetail = (Button) findViewById(R.id.notebutton_examdetails);
		check_box_imv = (ImageView) findViewById(R.id.checkbox_imv);
		// Must run after the findViewById calls, because it sets layout params on those views and
		// anchors rules to their ids.
		configurationscreen();
		// Transparent so the layout behind shows through the HTML, which is wrapped below in a
		// white font tag.
		examdetail_webview.setBackgroundColor(Color.TRANSPARENT);
		Intent intent = getIntent();
		exam_image1_name = intent.getStringExtra("exam_image1_name");
		exam_image2_name = intent.getStringExtra("exam_image2_name");
		String exam_title =  intent.getStringExtra("exam_title");
		String exam_detail_cdata =  intent.getStringExtra("exam_detail_cdata");
		exam_id =  intent.getStringExtra("exam_id");
		exam_detail_titletv.setText(exam_title);
		// The body goes inside the font tag unchanged as markup, so its tags still render. A null
		// extra becomes the literal text "null" through string concatenation.
		String newdata = "<font color='"+"white"+"'>"+ exam_detail_cdata+"</font>";
		// With a null base URL the page has no base for relative links. The mime type and encoding
		// make the web view parse the string as UTF-8 HTML.
		examdetail_webview.loadDataWithBaseURL(null, newdata, "text/html", "UTF-8",null);

		// Both images share one try block. If the first asset fails to open, the exception also
		// skips the second, and both views keep whatever the layout gave them.
		try 
		{
			examdetail_image1_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image1_name));
			examdetail_image2_imv.setImageBitmap(getTexturedBitmapFromAsset(exam_image2_name));
		} 
		catch (IOException e) 
		{
			e.printStackTrace();
		}

		// The listener reads exam_image1_name when tapped rather than when registered, so it sees
		// the value assigned above.
		examdetail_image1_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent pinchZoomActivity = new Intent(ExamDetailsActivity.this, PinchZoomActivity.class);
				pinchZoomActivity.putExtra("image_name", exam_image1_name);
				// SINGLE_TOP reuses an instance already at the top of the task instead of stacking
				// a second one.
				pinchZoomActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(pinchZoomActivity);
			}
		});

		examdetail_image2_imv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Intent pinchZoomActivity = new Intent(ExamDetailsActivity.this, PinchZoomActivity.class);
				pinchZoomActivity.putExtra("image_name", exam_image2_name);
				pinchZoomActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(pinchZoomActivity);
			}
		});

		notebutton_examdetail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The same exam_id keys the note, which onResume then looks up.
				Intent noteSaveActivity = new Intent(ExamDetailsActivity.this, NoteSaveActivity.class);
				noteSaveActivity.putExtra("exam_id", exam_id);
				noteSaveActivity.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				startActivity(noteSaveActivity);
			}
		});
	}
	
	
	// Sizes and positions the views as percentages of the screen size
	public void configurationscreen(){
		// Each size is a screen dimension times a share, divided by VAR_PERCENT. Multiplying first
		// means the integer division truncates only once. For example, with a width of 1080 and a
		// divisor of 100, the note button's 18 gives 1080 * 18 / 100 = 19440 / 100 = 194 pixels.
		RelativeLayout.LayoutParams header_examdetail_relout_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 100/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 14/iradtechUtility.VAR_PERCENT);
		header_examdetail_relout_lp.addRule(RelativeLayout.ALIGN_TOP);
		header_examdetail_relout.setLayoutParams(header_examdetail_relout_lp);
		
		RelativeLayout.LayoutParams notebutton_examdetail_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 18/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 8/iradtechUtility.VAR_PERCENT);
		notebutton_examdetail_lp.topMargin = iradtechUtility.mScreenHeight * 3/iradtechUtility.VAR_PERCENT;
		notebutton_examdetail_lp.rightMargin = iradtechUtility.mScreenWidth * 2/iradtechUtility.VAR_PERCENT;
		notebutton_examdetail_lp.addRule(RelativeLayout.ALIGN_TOP);
		notebutton_examdetail_lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		notebutton_examdetail.setLayoutParams(notebutton_examdetail_lp);


		RelativeLayout.LayoutParams check_box_imv_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 8/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 8/iradtechUtility.VAR_PERCENT);
		check_box_imv_lp.topMargin = iradtechUtility.mScreenHeight * 3/iradtechUtility.VAR_PERCENT;
		check_box_imv_lp.rightMargin = iradtechUtility.mScreenWidth * 2/iradtechUtility.VAR_PERCENT;
		check_box_imv_lp.addRule(RelativeLayout.ALIGN_TOP);
		// Puts the check box directly left of the note button, with the same top and right
		// margins, so the two sit side by side.
		check_box_imv_lp.addRule(RelativeLayout.LEFT_OF,notebutton_examdetail.getId());
		check_box_imv.setLayoutParams(check_box_imv_lp);


		RelativeLayout.LayoutParams exam_detail_note_relout_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 100/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 100/iradtechUtility.VAR_PERCENT);
		// The BELOW and RIGHT_OF rules in this method resolve only if getId() returns the ids
		// assigned in the layout.
		exam_detail_note_relout_lp.addRule(RelativeLayout.BELOW,header_examdetail_relout.getId());
		exam_detail_note_relout_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		exam_detail_note_relout.setLayoutParams(exam_detail_note_relout_lp);
		
		RelativeLayout.LayoutParams exam_detail_titletv_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 84/iradtechUtility.VAR_PERCENT,ViewGroup.LayoutParams.WRAP_CONTENT);
		exam_detail_titletv_lp.topMargin = iradtechUtility.mScreenHeight * 9/iradtechUtility.VAR_PERCENT;
		exam_detail_titletv_lp.leftMargin = iradtechUtility.mScreenWidth * 8/iradtechUtility.VAR_PERCENT;
		// The title sits below the header, indented by the same 8 share that leaves it an 84 share
		// wide and centred.
		exam_detail_titletv_lp.addRule(RelativeLayout.BELOW,header_examdetail_relout.getId());
		exam_detail_titletv.setLayoutParams(exam_detail_titletv_lp);

		RelativeLayout.LayoutParams divider_line_imv_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 84/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 2/iradtechUtility.VAR_PERCENT);
		divider_line_imv_lp.addRule(RelativeLayout.BELOW,exam_detail_titletv.getId());
		divider_line_imv_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		divider_line_imv.setLayoutParams(divider_line_imv_lp);

		RelativeLayout.LayoutParams examdetail_image1_imv_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 35/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 30/iradtechUtility.VAR_PERCENT);
		examdetail_image1_imv_lp.leftMargin = iradtechUtility.mScreenWidth * 10/iradtechUtility.VAR_PERCENT;
		// This forms a vertical chain: divider under title, both images under divider, image 2
		// right of image 1, and the web view under image 2.
		examdetail_image1_imv_lp.addRule(RelativeLayout.BELOW,divider_line_imv.getId());
		examdetail_image1_imv.setLayoutParams(examdetail_image1_imv_lp);

		RelativeLayout.LayoutParams examdetail_image2_imv_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 35/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 30/iradtechUtility.VAR_PERCENT);
		examdetail_image2_imv_lp.leftMargin = iradtechUtility.mScreenWidth * 12/iradtechUtility.VAR_PERCENT;
		examdetail_image2_imv_lp.addRule(RelativeLayout.BELOW,divider_line_imv.getId());
		examdetail_image2_imv_lp.addRule(RelativeLayout.RIGHT_OF,examdetail_image1_imv.getId());
		examdetail_image2_imv.setLayoutParams(examdetail_image2_imv_lp);

		
		RelativeLayout.LayoutParams examdetail_webview_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 84/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 60/iradtechUtility.VAR_PERCENT);
		examdetail_webview_lp.bottomMargin = iradtechUtility.mScreenHeight * 5/iradtechUtility.VAR_PERCENT;
		// Anchored to the second image alone. Both images have the same height, so this places the
		// web view under the whole image row.
		examdetail_webview_lp.addRule(RelativeLayout.BELOW,examdetail_image2_imv.getId());
		examdetail_webview_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		examdetail_webview.setLayoutParams(examdetail_webview_lp);
	}
	
	
	/**
	 * Opens ContentImages/<strName> from the APK assets and decodes it. open throws IOException
	 * when no such asset exists, and callers catch it. decodeStream returns null for data it
	 * cannot decode, which leaves the view with no image.
	 */
	public Bitmap getTexturedBitmapFromAsset(String strName) throws IOException {  
		AssetManager mngr = getAssets();  
		InputStream is = mngr.open("ContentImages/" + strName);  
		Bitmap tex = BitmapFactory.decodeStream(is);  
		// Closed only after decodeStream has consumed the stream.
		is.close();  
		return tex;  
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Show the check mark when a note exists for this exam
		// sqlEscapeString quotes the id and doubles any single quote inside it. A null id becomes
		// Exam_ID=null, which in SQL matches no row, so the check mark stays hidden.
		String examIdLiteral = exam_id == null ? "null" : DatabaseUtils.sqlEscapeString(exam_id);
		// Any matching row counts; the note text itself is never read here.
		Cursor c =  dataBase.select("select * from "+TABLE_NAME +" "+"where" + " "+EXAM_ID_KEY + "=" + examIdLiteral );
		// Zero rows hides the check mark and removes it from layout (GONE); one or more rows shows
		// it.
		if(c.getCount() !=0)
		{
			check_box_imv.setVisibility(ImageView.VISIBLE);
			isCheckBoxVisible = true;
		}
		else
		{
			check_box_imv.setVisibility(ImageView.GONE);
			isCheckBoxVisible = false;
		}
		// Closed right after counting, since a fresh cursor is created on each resume.
		c.close();
	}

}
