/*
 * Main screen listing the anatomical categories read from a bundled XML asset, followed by one
 * extra About row. Tapping a category opens SubcategoriesActivity with its id and name, while the
 * About row opens AboutActivity. An info image opens a context menu whose entries lead to info
 * screens or to sending an email. The header and info image are sized from the screen dimensions
 * stored in iradtechUtility.
 */
package com.zalvolio.belnelia;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.belnelia.info.AboutActivity;
import com.belnelia.info.AuthorBioActivity;
import com.belnelia.info.CoverActivity;
import com.belnelia.info.DisclaimerActivity;
import com.belnelia.subcategories.SubcategoriesActivity;
import com.belnelia.utility.iradtechUtility;
import com.xrayusa.belnelia.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MainCategoryActivity extends Activity {
	
	ListView listView;
	
	ArrayList<AnatomicalHolder> anatomicalArraylist;
	
	ImageView info_btnimv;
	
	RelativeLayout header_rel_out_mainscreen;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		header_rel_out_mainscreen = (RelativeLayout) findViewById(R.id.header_rel_out_mainscreen);
		info_btnimv = (ImageView) findViewById(R.id.info_button_imv);
		listView = (ListView) findViewById(R.id.categories_listview);
		
		// Called after the views are found because it sets their layout params; it relies on
		// screen sizes already stored, which are zero if never set.
		configurationscreen();
		
		InputStream is;
		
		XMLPullParserHandlerCat paser;
		
		try {
			
			 paser = new XMLPullParserHandlerCat();
			 
			 is = getAssets().open("iAnatomicalRegions.xml");
			 // The parsed list is the one the adapter shows and the click handler indexes, so rows
			 // and positions match.
			 anatomicalArraylist = paser.parse(is);
			 
			 // Appended last so it shows at the end; its id "About" is what the click handler
			 // checks to tell it apart from categories.
			 anatomicalArraylist.add(new AnatomicalHolder("About iRadTech Chiro Lite", "About"));
			
			ArrayAdapterCategory adapter = new ArrayAdapterCategory(this, R.layout.list_rowcategory, anatomicalArraylist);
			
			listView.setAdapter(adapter);
			
			
		} catch (IOException e) {
			// If the asset can't be opened or parsed, the list gets no adapter and stays empty.
			e.printStackTrace();
		}
	
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				
				AnatomicalHolder holder = anatomicalArraylist.get(position);
				
				if(holder.getId().equals("About"))
				{
					Intent intent = new Intent(MainCategoryActivity.this, AboutActivity.class);
					
					startActivity(intent);
				}
				else
				{
					Intent intent = new Intent(MainCategoryActivity.this, SubcategoriesActivity.class);
					
					intent.putExtra("categories_id", holder.getId());
					intent.putExtra("categories_name", holder.getName());
					
					// Keeps a single SubcategoriesActivity when one is already on top.
					intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					
					startActivity(intent);
				}
				
				
			}
		});
		
		info_btnimv.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				
				// Registration happens on the first tap, right before opening, so a long press
				// does nothing until the image has been tapped once.
				registerForContextMenu(info_btnimv);
				openContextMenu(info_btnimv);
			}
		});
	}
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		menu.setHeaderTitle("iRadTech Chiro Lite v. 2.0");
		// Every entry shares the anchor view's id, so onContextItemSelected can only tell them
		// apart by title.
		menu.add(0, v.getId(), 0, "About iRadTech Chiro Lite");
		menu.add(0, v.getId(), 0, "Authors Bio");
		menu.add(0, v.getId(), 0, "Share iRadTech Chiro Lite");
		menu.add(0, v.getId(), 0, "Contact Us");
		menu.add(0, v.getId(), 0, "Disclaimer");
		menu.add(0, v.getId(), 0, "Cover");
		
	}

    
	@Override
	public boolean onContextItemSelected(MenuItem item) {
		
		// Each branch compares the item's title with the literal used in onCreateContextMenu, so
		// the texts in both methods must stay the same.
		if(item.getTitle()== "About iRadTech Chiro Lite")
		{
				startActivity(new Intent(this,AboutActivity.class));
		}
		else if(item.getTitle()== "Authors Bio")
		{
			startActivity(new Intent(this,AuthorBioActivity.class));
		}
		else if(item.getTitle()== "Share iRadTech Chiro Lite")
		{
			
			// Share sends the HTML message as text through a chooser of apps that handle the
			// message/rfc822 type.
			Intent intent = new Intent(android.content.Intent.ACTION_SEND);
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "iRadTech Chiro Lite");
			intent.putExtra(android.content.Intent.EXTRA_TEXT, Html.fromHtml("<html><body><p>Check out iRadTech Chiro Lite! It's a free demo of the mobile Chiropractic Radiography Positioning Guide for your android phone or tablet! What are you waiting for? Get it now!!!<br/><br/><a href=\"https://play.google.com/store/apps/details?id=com.zalvolio.belnelia&hl=en\">https://play.google.com/store/apps/details?id=com.zalvolio.belnelia&hl=en</a><br/><br/><a href=\"http://www.radguide.example/\">http://www.radguide.example/</a></p></body></html>"));
			intent.setType("message/rfc822");
	        try {
	            startActivity(Intent.createChooser(intent, "Send mail..."));
	            Log.i("Finished sending email.", "");
	         } catch (ActivityNotFoundException ex) {
	            Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
	         }
		}
		else if(item.getTitle() == "Contact Us")
		{
			Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("message/rfc822");
			// Contact Us fills only the recipient and subject, leaving the body to the user.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{"info@radguide.example"});
		 	emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "iRadTech Chiro Lite");
		 	try {
		       startActivity(Intent.createChooser(emailIntent, "Send mail..."));
		       Log.i("Finished sending email.", "");
		    }
		    catch (ActivityNotFoundException ex) {
		       Toast.makeText(this, "There is no email client installed.", Toast.LENGTH_SHORT).show();
		    }
		}
		else if(item.getTitle()== "Disclaimer")
		{
			startActivity(new Intent(this,DisclaimerActivity.class));
		}
		else if(item.getTitle()== "Cover")
		{
			startActivity(new Intent(this,CoverActivity.class));
		}
		    
		// Returns true for every item, so the selection is always treated as handled here.
		return true;
	}	

	public void configurationscreen()
	{
		
		 // Header takes the full width and 14% of the height; 2400 px tall gives 336 px.
		 RelativeLayout.LayoutParams parms = new RelativeLayout.LayoutParams(
				
		 		(iradtechUtility.mScreenWidth * 100/iradtechUtility.VAR_PERCENT),
		 		(iradtechUtility.mScreenHeight * 14/iradtechUtility.VAR_PERCENT));
		 	
		 	parms.addRule(RelativeLayout.ALIGN_TOP);
		 	
		 	header_rel_out_mainscreen.setLayoutParams(parms);
		 	
		 	
		 	// Info image is 12% by 10% of the screen, pinned top-right with 2% margins; for
		 	// example, 1080 by 2400 gives 129 by 240 px with a 48 px top margin and a 21 px right
		 	// margin.
		 	RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
		 	                 (iradtechUtility.mScreenWidth * 12/iradtechUtility.VAR_PERCENT) , 
		 	                 (iradtechUtility.mScreenHeight * 10/iradtechUtility.VAR_PERCENT) );
		 	          
		 	 layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		 	layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		 	layoutParams.topMargin = iradtechUtility.mScreenHeight* 2 / iradtechUtility.VAR_PERCENT ;
		 	layoutParams.rightMargin = iradtechUtility.mScreenWidth* 2 / iradtechUtility.VAR_PERCENT ;
		 	info_btnimv.setLayoutParams(layoutParams);
		
		
	}
}
