/*
 * Shows the cover_view layout and nothing more; it holds no state and handles no input.
 */
package com.belnelia.info;

import android.app.Activity;
import android.os.Bundle;

import com.xrayusa.belnelia.R;

public class CoverActivity extends Activity 
{
	
   protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.cover_view); 				
        
 }
}
