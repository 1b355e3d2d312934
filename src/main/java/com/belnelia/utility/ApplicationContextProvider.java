package com.belnelia.utility;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application (named in the manifest). It keeps the application context for classes
 * that have none of their own, such as DataBaseManager.
 */
public class ApplicationContextProvider extends Application {

	private static Context sContext;

	@Override
	public void onCreate() {
		super.onCreate();
		sContext = getApplicationContext();
	}

	public static Context getContext() {
		return sContext;
	}
}
