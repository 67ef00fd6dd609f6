/*
 * Reads and writes string settings in one private preferences file named after the package, so
 * every page shares the same keys.
 */
package android.Wei;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置读写（应用自己的SharedPreferences）
 */
public class PreferencesOper {
	private static SharedPreferences getPreferences(Context context){
		return context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
	}
	
	public static String GetPreferences(Context context,String key,String defaultValue){
		return getPreferences(context).getString(key, defaultValue);
	}
	
	public static void SetPreferences(Context context,String key,String value){
		// commit writes before returning, so a read immediately afterwards sees the new value.
		getPreferences(context).edit().putString(key, value).commit();
	}
}
