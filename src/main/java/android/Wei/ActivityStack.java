/*
 * Keeps one process-wide list of open activities. Add records a page. DelSingle removes the page
 * from that list if it is there, then finishes it in either case.
 */
package android.Wei;

import android.app.Activity;

import java.util.LinkedList;
import java.util.List;

/**
 * 页面管理器：记录已打开的页面，统一关闭
 */
public class ActivityStack {
	private static List<Activity> activityList=new LinkedList<Activity>();
	
	//添加页面
	public static void Add(Activity activity){
		activityList.add(activity);
	}
	
	//关闭单个页面
	public static void DelSingle(Activity activity){
		activityList.remove(activity);
		activity.finish();
	}
}
