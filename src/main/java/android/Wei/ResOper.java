/*
 * Looks up a resource id by name, type and package. getIdentifier returns 0 when nothing matches,
 * and the catch also maps any exception to 0.
 */
package android.Wei;

import android.content.Context;

/**
 * 资源查找
 */
public class ResOper {
	//按名称取资源编号，没有时为0
	public static int getResourceId(Context context,String name,String type,String packageName){
		try {
			return context.getResources().getIdentifier(name, type, packageName);
		} catch (Exception e) {
			return 0;
		}
	}
}
