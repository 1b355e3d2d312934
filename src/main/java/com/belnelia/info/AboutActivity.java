package com.belnelia.info;

import android.app.Activity;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the about text from the asset file about_chirolite.txt. Views are sized as percentages of
 * the screen size held in iradtechUtility.
 */
public class AboutActivity extends Activity  {
	
	
	TextView about_title_tv; 					// Used to set about title
	RelativeLayout header_rel_out_about;		// Header in xml screen
	RelativeLayout scroll_view__relout_about;	// Scroll view in xml screen
	TextView about_tv; 							// Used to set the about information
	
	
	/**
	 * Starts empty, so a failed read leaves the text view blank rather than showing "null".
	 */
	String res=""; 								// Used for displaying read about details from text file
	ScrollView SCROLLER_ID;						// Reference to xml when using dynamic screen set to program
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.about_view); 																// Setting the xml view
        header_rel_out_about=(RelativeLayout)findViewById(R.id.header_rel_out_about); 						// Get the referance for header 
        scroll_view__relout_about=(RelativeLayout)findViewById(R.id.scroll_view__relout_about); 			// Get the referance for scroll view
        about_title_tv=(TextView)findViewById(R.id.about_title_tv); 										// Get the referance for about title 
        about_tv=(TextView)findViewById(R.id.about_tv); 													// Get the referance about details 
        SCROLLER_ID=(ScrollView)findViewById(R.id.SCROLLER_ID); 											// Get the referance scroll view 
  
        // Reding text file for reading the about details 
        try 
        {
			// readLine strips line endings, so each line gets "\n" back. Non-empty text always
			// ends with a newline.
			BufferedReader bufferReader=new BufferedReader(new InputStreamReader(getAssets().open("about_chirolite.txt")));
			String data_line=bufferReader.readLine();
			while(data_line !=null){
				res=res+data_line+"\n";
				data_line=bufferReader.readLine();
				
			}
			bufferReader.close();
			
			
		} catch (IOException e) 
		{
			// Whatever lines were read before the error stay in res.
			Toast.makeText(getApplicationContext(),"Error Opening the File !!!",Toast.LENGTH_LONG).show();
		
		}
		
		
		// Runs whether or not the read succeeded, so an error shows partial or empty text.
		about_tv.setText(res);										// Showing read about details	  	
		configurationscreen();                                      //Configuring screen for dynamic screen

	}
	
	
	    /**
	     * Integer percentages multiply before dividing, so the result is truncated only once. For
	     * a height of 1920, 14% is 26880/100 = 268 px.
	     */
	    public void configurationscreen(){ 
	
	    //SETTING VIEW CONTENT
	    RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*100/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *14/iradtechUtility.VAR_PERCENT);
		relativeParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    header_rel_out_about.setLayoutParams(relativeParams);
		
		RelativeLayout.LayoutParams content_layout_param = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*100/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *80/iradtechUtility.VAR_PERCENT);
		// Anchored by the header's view id, so the header must keep its id in the layout.
		content_layout_param.addRule(RelativeLayout.BELOW, header_rel_out_about.getId());
	    scroll_view__relout_about.setLayoutParams(content_layout_param);
		
	    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    titleParams.topMargin=iradtechUtility.mScreenHeight*4/iradtechUtility.VAR_PERCENT;
		titleParams.addRule(RelativeLayout.BELOW, header_rel_out_about.getId());
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		about_title_tv.setLayoutParams(titleParams);
		
		// The scroller is 90% wide, 60% high and 5% below the title. For a height of 1920 that is
		// 1152 px high with a 96 px gap.
		RelativeLayout.LayoutParams scrollerparam = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*90/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight*60/iradtechUtility.VAR_PERCENT);
		scrollerparam.topMargin = iradtechUtility.mScreenHeight * 5 / iradtechUtility.VAR_PERCENT;
		scrollerparam.addRule(RelativeLayout.BELOW, about_title_tv.getId());
		scrollerparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		SCROLLER_ID.setLayoutParams(scrollerparam);

		
	
	}

}
