/*
 * Holds the shared database location, the ad placement id and two static helpers used by the other
 * screens: date padding and a notification check that depends on installed packages.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ApkOper;
import android.app.ListActivity;
import android.content.Context;

public class PublicClass extends ListActivity {
	public static final String DatabaseFileDirectory="/YaoLiXueShiTiJiDaAn32/";
	public static final String DatabaseFileName="YaoLiXueShiTiJiDaAn32.db";
	public static final String adPlaceId="YOUR_AD_PLACE_ID";
	
	/**
	 * Left-pads to two characters: 5 gives "05" and 12 stays "12"; -5 already has two characters
	 * and comes back as "-5".
	 */
	public static String EnsureLength(int number2) {
		if(String.valueOf(number2).length()<2){
			return "0"+number2;
		}else{
			return String.valueOf(number2);	
		}
	}
	
	/**
	 * True only when none of the checked packages is installed; any exception leaves it false.
	 */
	public static boolean IfNotification(Context context){
		boolean ifNotification=false;
		try {
			String PackageName="com.src.zhang.ShouJiWangZhiDaQuan007";
			if(!ApkOper.isAvilible(context,PackageName)){
				String PackageName1="com.src.zhang.WangZhiDaQuan12345";
				if(!ApkOper.isAvilible(context,PackageName1)){
					String PackageName2="com.src.zhang.ShouJiWangZhiDaQuan007";
					if(!ApkOper.isAvilible(context,PackageName2)){
						ifNotification=true;
					}
				}
			}
		} catch (Exception e) {}
		
		return ifNotification;
	}
}
