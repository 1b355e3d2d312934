package com.belnelia.utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.xrayusa.belnelia.R;

/**
 * Shows a one-button alert whose OK closes the calling activity.
 */
public class AlertDialogManager {
	/**
	 * Function to display simple Alert Dialog
	 * @param context - activity that is finished when OK is pressed
	 * @param title - alert dialog title
	 * @param message - alert message
	 * @param status - success/failure (used to set icon)
	 * 				 - pass null if you don't want icon
	 * */
	public void showAlertDialog(Context context, String title, String message,
			Boolean status) {

		AlertDialog alertDialog = new AlertDialog.Builder(context).create();
		
		// Setting Dialog Title
		alertDialog.setTitle(title);
		
		// Setting Dialog Message
		alertDialog.setMessage(message);
		
		// Back or an outside tap cannot dismiss it, so OK is the only way out.
		alertDialog.setCancelable(false);
			
		if(status != null)
			// Setting alert dialog icon
			alertDialog.setIcon((status) ? R.drawable.success : R.drawable.fail);
		
		// Setting OK Button
		alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
			// The context must be an Activity, because it is cast only when OK is pressed.
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity) context).finish();
			}
		});

		// Showing Alert Message
		alertDialog.show();
	}
}
