package com.czt.android.gkdlm.common;

/**
 * Intent常量
 * 
 */
public class IntentConstants {

	// Parameters
	public static final String KEY_TITLE = "title";

}
