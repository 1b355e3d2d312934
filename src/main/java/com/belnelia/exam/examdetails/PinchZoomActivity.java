/*
 * Shows a single asset image in a zoomable TouchImageView. onCreate builds the view in code and
 * adds it to pinch_zoom_relout, sizes the header and image through configurationscreen, then loads
 * the image named by the "image_name" extra from ContentImages in the assets.
 */
package com.belnelia.exam.examdetails;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.IOException;
import java.io.InputStream;

public class PinchZoomActivity  extends Activity{

	TouchImageView imageDetail;
	RelativeLayout header_relout,pinchzoom_relout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pinchzoom_view);
		imageDetail = new TouchImageView(this);

		header_relout = (RelativeLayout) findViewById(R.id.header_rel_out_pinchzoom);
		pinchzoom_relout = (RelativeLayout) findViewById(R.id.pinch_zoom_relout);

		// Added before configurationscreen runs, so the params set there replace the defaults that
		// addView supplied.
		pinchzoom_relout.addView(imageDetail);

		configurationscreen();
		Intent intent = getIntent();
		String imagePath = intent.getStringExtra("image_name");

		try {
			imageDetail.setImageBitmap(getTexturedBitmapFromAsset(imagePath));
			// The zoom limit of 10 is set only when loading succeeds. An IOException skips it and
			// leaves the view empty.
			imageDetail.setMaxZoom(10f);

		} catch (IOException e) {
			e.printStackTrace();
		}	
	}


	/**
	 * Same asset lookup as in ExamDetailsActivity: a missing name throws IOException, and
	 * undecodable data gives a null bitmap.
	 */
	public Bitmap getTexturedBitmapFromAsset(String strName) throws IOException {  
		AssetManager mngr = getAssets();  
		InputStream is = mngr.open("ContentImages/" + strName);  
		Bitmap tex = BitmapFactory.decodeStream(is);  
		is.close();  
		return tex;  
	}  
	
	public void configurationscreen(){
		RelativeLayout.LayoutParams header_relout_lp = new RelativeLayout.LayoutParams
				(iradtechUtility.mScreenWidth * 100/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight * 14/iradtechUtility.VAR_PERCENT);
		// Pinned to the top at a 14 share of screen height, the same header height as the details
		// screen.
		header_relout_lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		header_relout.setLayoutParams(header_relout_lp);

		RelativeLayout.LayoutParams imageDetail_lp = new RelativeLayout.LayoutParams
				(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
		imageDetail_lp.addRule(RelativeLayout.BELOW,header_relout.getId());
		imageDetail_lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageDetail.setLayoutParams(imageDetail_lp);
	}

}
