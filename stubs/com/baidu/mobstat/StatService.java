/*
 * Stand-in for the outside usage statistics service, which can't be had here.
 * It records and sends nothing.
 */
package com.baidu.mobstat;

import android.content.Context;

public class StatService {
	public static void onResume(Context context){
	}
	
	public static void onPause(Context context){
	}
}
