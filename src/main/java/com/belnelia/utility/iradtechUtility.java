/*
 * Screen pixel size shared across screens; VAR_PERCENT divides percentage sizes.
 */
package com.belnelia.utility;

public class iradtechUtility {
	
	public static int mScreenWidth;
	public static int mScreenHeight;
	
	public static final int VAR_PERCENT = 100;
}
