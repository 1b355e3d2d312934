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
 * Shows the author biography from the asset file author_bio.txt. It uses the same
 * percentage-of-screen layout as the about screen.
 */
public class AuthorBioActivity extends Activity{
	
	
	TextView author_title_tv; 												 // Used to display author title
	TextView author_bio_tv; 												 // Used to display about author
	
	RelativeLayout header_rel_out_author;				   					 // Header on xml screen 
	RelativeLayout scroll_view__relout_author;			  					 // Scroll view on the xml screen
	
	ScrollView SCROLLER_ID; 												 // Reference to xml when using dynamic screen set to program
	
	/**
	 * Empty start value, so a missing asset leaves a blank bio instead of "null".
	 */
	String res=""; 															 // Used for displaying read author details from text file
	
	protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.authors_bio_view); 														   // Setting the xml view
        header_rel_out_author=(RelativeLayout)findViewById(R.id.header_rel_out_author); 				       // Get the referance for header relative view
        scroll_view__relout_author=(RelativeLayout)findViewById(R.id.scroll_view__relout_author);              // Get the referance for to scroll view
        author_title_tv=(TextView)findViewById(R.id.author_title_tv); 										   // Get the referance for author title 
        author_bio_tv=(TextView)findViewById(R.id.author_bio_tv); 											   // Get the referance for author details 
        SCROLLER_ID=(ScrollView)findViewById(R.id.SCROLLER_ID); 											   // Get the referance for scroll view
       
        // Reading file from text file and showing on prograsm
        try 
        {
			// Each line is read without its terminator and rejoined with "\n". An empty file
			// yields an empty string.
			BufferedReader bufferReader=new BufferedReader(new InputStreamReader(getAssets().open("author_bio.txt")));
			String data_line=bufferReader.readLine();
			while(data_line !=null){
				res=res+data_line+"\n";
				data_line=bufferReader.readLine();
				
			}
			bufferReader.close();
			
			
		} catch (IOException e) 
		{
			// Lines read before the failure remain in res and are still shown.
			Toast.makeText(getApplicationContext(),"Error Opening the File !!!",Toast.LENGTH_LONG).show();
		
		}
		
     
		// Placed after the try block, so it runs on both success and failure.
		author_bio_tv.setText(res);					   					// Showing read author details	  	
		configurationscreen();                                          //Configuring screen for dynamic screen

	}
	
	
	    /**
	     * Sizes come from iradtechUtility.mScreenWidth and mScreenHeight, so those must be set
	     * before this screen opens. With a height of 1280, the 14% header is 179 px and the 80%
	     * content area is 1024 px.
	     */
	    public void configurationscreen(){
		
	    //SETTING VIEW CONTENT
		RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*100/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *14/iradtechUtility.VAR_PERCENT);
		relativeParams.addRule(RelativeLayout.ALIGN_TOP);
		header_rel_out_author.setLayoutParams(relativeParams);
		
		RelativeLayout.LayoutParams content_layout_param = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*100/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *80/iradtechUtility.VAR_PERCENT);
		// The content area is positioned by the header's id, so renaming or removing that id
		// breaks the stacking.
		content_layout_param.addRule(RelativeLayout.BELOW, header_rel_out_author.getId());
		scroll_view__relout_author.setLayoutParams(content_layout_param);
		
		
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
	    titleParams.topMargin=iradtechUtility.mScreenHeight*4/iradtechUtility.VAR_PERCENT;
		titleParams.addRule(RelativeLayout.BELOW, header_rel_out_author.getId());
		titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		author_title_tv.setLayoutParams(titleParams);
		
		// The scroller is 90% wide and 60% high, with a 5% top margin below the title. With a
		// width of 720 the width is 648 px.
		RelativeLayout.LayoutParams scrollerparam = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*90/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight*60/iradtechUtility.VAR_PERCENT);
		scrollerparam.topMargin = iradtechUtility.mScreenHeight * 5 / iradtechUtility.VAR_PERCENT;
		scrollerparam.addRule(RelativeLayout.BELOW, author_title_tv.getId());
		scrollerparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
		SCROLLER_ID.setLayoutParams(scrollerparam);
		
	}

}
