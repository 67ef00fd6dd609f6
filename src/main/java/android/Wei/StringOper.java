/*
 * String-to-number conversions that fall back to 0, a null-aware equality check, and reads of
 * intent string extras with defaults.
 */
package android.Wei;

import android.app.Activity;
import android.app.ListActivity;

/**
 * 字符串处理
 */
public class StringOper {
	//转整数，空值或非数字为0
	public static int ToInt(String str){
		try {
			// trim drops surrounding spaces, so " 12 " gives 12. A null input throws
			// NullPointerException and text like "1.5" throws NumberFormatException, and both are
			// caught as 0.
			return Integer.parseInt(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
	
	//转小数，空值或非数字为0
	public static double ToDouble(String str){
		try {
			return Double.parseDouble(str.trim());
		} catch (Exception e) {
			return 0;
		}
	}
	
	public static boolean equals(String str1,String str2){
		// Two nulls count as equal, and a null never equals a non-null string.
		return str1==null?str2==null:str1.equals(str2);
	}
	
	//取页面传来的字符串参数，没有时取默认值
	public static String getActivityString(Activity activity,String key,String defaultValue){
		String value=activity.getIntent().getStringExtra(key);
		return value==null?defaultValue:value;
	}
	
	public static int getListActivityString(ListActivity activity,String key,int defaultValue){
		// The default is turned into text and parsed back. A missing extra yields defaultValue,
		// and a non-numeric one yields 0.
		return ToInt(getActivityString(activity,key,String.valueOf(defaultValue)));
	}
	
	public static String getListActivityString(ListActivity activity,String key,String defaultValue){
		return getActivityString(activity,key,defaultValue);
	}
}
