/*
 * Opens another page from an activity and passes two string extras under keys the caller chooses;
 * the new page reads them back from its intent.
 */
package android.Wei;

import android.app.Activity;
import android.content.Intent;

/**
 * 页面跳转
 */
public class ActivityOper {
	//带两个参数打开页面
	public static void Skip(Activity activity,Class<?> cls,String key1,String value1,String key2,String value2){
		Intent intent=new Intent();
		intent.setClass(activity, cls);
		intent.putExtra(key1, value1);
		intent.putExtra(key2, value2);
		activity.startActivity(intent);
	}
}
