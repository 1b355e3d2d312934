/*
 * Shows a fixed disclaimer text with an Accept button and remembers acceptance across launches in
 * the default shared preferences. onCreate binds the views and sizes them from the screen
 * dimensions. It then loads the saved flag into the static isDisclaimerAccepted, which onResume
 * reads to show or hide the button. Accepting saves the flag, closes this screen and opens
 * MainCategoryActivity. Because the flag is static, every instance in the process sees the same
 * value, and each onCreate overwrites it from storage.
 */
package com.belnelia.info;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnelia.utility.iradtechUtility;
import com.zalvolio.belnelia.MainCategoryActivity;
import com.xrayusa.belnelia.R;

public class DisclaimerActivity extends Activity  {

	TextView disclaimer_bio_tv; 														        // Used to set disclaimer details
	
	Button accept_btn; 																			// Used to give accept button
	Button disclaimer_title_btn; 																// Used to set title of activity
	
	RelativeLayout header_rel_out_disclaimer; 													// Header on xml screen
	RelativeLayout scroll_view__relout_disclaimer;												// Scroll view on the xml screen
	
	String res=""; 																				
	/**
	 * Filled only by loadSavedPreferencesregister, and false when the key is absent.
	 */
	Boolean isRegistered=false;																	// Boolean value used for checking device registered

	/**
	 * Static, so it outlives this activity instance; onCreate reloads it from storage, so after a
	 * restart the stored value decides the state rather than this initial false.
	 */
	static Boolean isDisclaimerAccepted=false; 													// Boolean value used for checking previously disclaimer accepted or not		

	/**
	 * Sized in configurationscreen to sit below the title button.
	 */
	ScrollView SCROLLER_ID; 												
																				
	protected void onCreate(Bundle savedInstanceState) {
     super.onCreate(savedInstanceState);
     
     setContentView(R.layout.disclaimer_view); 																						// Setting the xml view
     header_rel_out_disclaimer=(RelativeLayout)findViewById(R.id.header_rel_out_disclaimer); 										// Get the referance for header view
     scroll_view__relout_disclaimer=(RelativeLayout)findViewById(R.id.scroll_view__relout_disclaimer);                              // Get the referance view for scroll view
     disclaimer_title_btn=(Button)findViewById(R.id.disclaimer_title_btn); 															// Get the referance view for title set
     disclaimer_bio_tv=(TextView)findViewById(R.id.disclaimer_bio_tv); 																// Get the referance for disclaimer details set 
     SCROLLER_ID=(ScrollView)findViewById(R.id.SCROLLER_ID);																		// Get the referance for scroll view 
     accept_btn=(Button)findViewById(R.id.accept_btn); 																				// Get the referance for accept button 
    
     // The wording is set in code rather than read from an asset file, so changing it means
     // editing this string.
     disclaimer_bio_tv.setText("By clicking the 'Accept' button below I acknowledge that I have read and agreed to the following waiver, and I signify that I understand all of the following contained in this full disclaimer statement:  I understand that to the fullest extent allowed by law, the authors, owners, service providers and any of their agents ('Provider') are not responsible for any injury and/or damage to persons or property arising from any use of this product or the material communicated therein (this/the Product).  Some states do not allow the exclusion or limitation of incidental or consequential damages, so the above limitation or exclusion may not apply to you.  I accept responsibility for my use of this Product and will not misuse the Product.  I understand that only registered practitioners who have a license, degree, or are working toward a degree should use this Product.  I understand that knowledge, best practices, and standards in this field are constantly changing and there is no guarantee that the practices presented in any part of this Product are the most current or best method for any individual examination.  I understand that it is the responsibility of the practitioner, relying on his or her own experience and knowledge of the specific patient, to perform a proper examination for each patient, and to take all safety precautions to comply with the proper standard of care.  I am aware that as new research, experience and technology expand our knowledge and capabilities, changes in practice, treatment and methodology may become necessary or appropriate.  I should continually monitor and utilize technology updates or content updates for this Product.  I understand that every technology can and does have periodic failures and release Provider from liability or damage for any such reasonable failure.   All terms, terminology and language used in this Product are based upon the common language used in the relevant community in the United States and any derivations of English or translations into other languages, or dialects are expressly prohibited without express written consent of the authors and owners and the Provider waives any liability for any such translation or language differences among users of this Product.   This product and all associated services are sold 'as is' and 'with all faults'.  The entire risk as to the quality and performance of the product is with the buyer; and if the good proves defective after purchase, the buyer and not the manufacturer, distributor or retailer assumes the entire cost of all necessary servicing or repair, unless your seller provided their own express written mechanical warranty.  I understand that there are no warranties which extend beyond the description on the face hereof.");
  		

   
     // Must run after all the findViewById calls above, since it sets layout params on each of
     // those views.
     configurationscreen();
     // Must run here because the system calls onResume after onCreate, so the button state there
     // reflects the stored value; this key string must match the one passed to savePreferences
     // exactly, or the flag always reads as false.
     this.loadSavedPreferences("isDisclaimerAccpted"); 												// Getting boolean value for checking disclaimer previously accepted or not			
     
   
     
     // On first acceptance the flag is set, saved and this screen finished; MainCategoryActivity
     // is then started either way, since finish only schedules closing and does not end this
     // method.
     accept_btn.setOnClickListener(new View.OnClickListener() {
		public void onClick(View v) 
		{
			// Setting value in sharedpreferences based on status of disclaimer accepted or not 
		 	if(!isDisclaimerAccepted){
		 		
		 		isDisclaimerAccepted=true;
		 		// savePreferences uses commit, which writes synchronously, so the flag is stored
		 		// before this screen closes.
		 		DisclaimerActivity.this.savePreferences("isDisclaimerAccpted",isDisclaimerAccepted );   
		 		
		 		DisclaimerActivity.this.finish();
		 		
		 	}
		 			
			
			// When the flag was already true, onResume hides and disables the button, so this line
			// is normally reached only right after acceptance.
			Intent intent=new Intent(DisclaimerActivity.this,MainCategoryActivity.class);
			startActivity(intent);

		}
     });
				
	}
	
	
	/**
	 * Runs after onCreate and on every return to this screen, so once accepted, later visits show
	 * the text without an Accept button.
	 */
	protected void onResume() {
     super.onResume();
     if(isDisclaimerAccepted){
			accept_btn.setVisibility(View.GONE);
			accept_btn.setEnabled(false);
			
		}else{
			accept_btn.setVisibility(View.VISIBLE);
			accept_btn.setEnabled(true);
		}
	}
	
	// Saving a boolean value in the default shared preferences
	public void savePreferences(String key, Boolean value) {
		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 SharedPreferences.Editor edit = sp.edit();
		 // A null value would throw when unboxed for putBoolean.
		 edit.putBoolean(key, value);
		 // Blocks until the write finishes; its boolean result is ignored.
		 edit.commit();
		 }
		 // Loading saved disclaimer accepted status
	public void loadSavedPreferences(String key) {

		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 // Writes the static field, so the result is visible to every instance; a missing key
		 // yields false.
		 DisclaimerActivity.isDisclaimerAccepted = sp.getBoolean(key, false);
		 

		 }
	
	public void loadSavedPreferencesregister(String key) {

		 SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
		 isRegistered = sp.getBoolean(key, false);
		 

		 }
	
	
	/**
	 * Each size is a screen dimension times a share divided by VAR_PERCENT, multiplied first so
	 * integer division truncates only once; for example a height of 2000 with VAR_PERCENT of 200
	 * gives a header of 2000*14/200 = 140 pixels. If mScreenWidth and mScreenHeight are zero when
	 * this runs, every view gets zero size.
	 */
	public void configurationscreen(){
    //SETTING VIEW CONTENT
	RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*100/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *14/iradtechUtility.VAR_PERCENT);
	relativeParams.addRule(RelativeLayout.ALIGN_TOP);
    header_rel_out_disclaimer.setLayoutParams(relativeParams);
	
	RelativeLayout.LayoutParams content_layout_param = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*96/iradtechUtility.VAR_PERCENT ,iradtechUtility.mScreenHeight *76/iradtechUtility.VAR_PERCENT);
	content_layout_param.addRule(RelativeLayout.BELOW, header_rel_out_disclaimer.getId());
	content_layout_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
    // The 14-share header, the 76-share panel and this 6-share bottom margin add up to 96 shares
    // of the height.
    content_layout_param.bottomMargin = iradtechUtility.mScreenHeight * 6/ iradtechUtility.VAR_PERCENT;
    scroll_view__relout_disclaimer.setLayoutParams(content_layout_param);
	
    
    RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*90/iradtechUtility.VAR_PERCENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.topMargin=iradtechUtility.mScreenHeight*4/iradtechUtility.VAR_PERCENT;
	titleParams.addRule(RelativeLayout.BELOW, header_rel_out_disclaimer.getId());
	titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
	disclaimer_title_btn.setLayoutParams(titleParams);
	
	
	// Placed 5 shares below the title and centered, with the same 90-share width as the title.
	RelativeLayout.LayoutParams scrollerparam = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*90/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight*56/iradtechUtility.VAR_PERCENT);
	scrollerparam.topMargin = iradtechUtility.mScreenHeight * 5 / iradtechUtility.VAR_PERCENT;
	scrollerparam.addRule(RelativeLayout.BELOW, disclaimer_title_btn.getId());
	scrollerparam.addRule(RelativeLayout.CENTER_HORIZONTAL);
	SCROLLER_ID.setLayoutParams(scrollerparam);
	
	
	// This button has no anchor rule, so its margins place it from the parent's top-left: it spans
	// 89 to 95 shares of the height and 65 to 95 shares of the width.
	RelativeLayout.LayoutParams acceptbtnparam = new RelativeLayout.LayoutParams(iradtechUtility.mScreenWidth*30/iradtechUtility.VAR_PERCENT,iradtechUtility.mScreenHeight*6/iradtechUtility.VAR_PERCENT);
	acceptbtnparam.topMargin = iradtechUtility.mScreenHeight * 89 / iradtechUtility.VAR_PERCENT;
	acceptbtnparam.leftMargin=iradtechUtility.mScreenWidth * 65 / iradtechUtility.VAR_PERCENT;
	accept_btn.setLayoutParams(acceptbtnparam);
}
}
