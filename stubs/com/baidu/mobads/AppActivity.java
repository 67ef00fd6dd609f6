/*
 * Stand-in for the ad service's landing page settings, which can't be had here.
 * There is no landing page, so the chosen action bar colour is not used.
 */
package com.baidu.mobads;

public class AppActivity {
	public enum ActionBarColorTheme { ACTION_BAR_RED_THEME }
	
	public static void setActionBarColorTheme(ActionBarColorTheme colorTheme){
	}
}
