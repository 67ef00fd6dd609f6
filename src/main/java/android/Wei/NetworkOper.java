/*
 * Reports connectivity as 1 or 0. GuideTheUser uses NetworkTest and shows a positioned toast only
 * when the result is 0.
 */
package android.Wei;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * 网络检测
 */
public class NetworkOper {
	//没有网络返回0，有网络返回1
	public static int NetworkTest(Context context){
		ConnectivityManager cm=(ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing ConnectivityManager and a missing active network both leave info null, so
		// either case yields 0.
		NetworkInfo info=cm==null?null:cm.getActiveNetworkInfo();
		return info!=null&&info.isConnected()?1:0;
	}
	
	//没有网络时提示用户
	public static void GuideTheUser(Context context,int gravity,int duration,int yOffset){
		if(NetworkTest(context)==0){
			MessageOper.LocatableMessage(context, "网络未连接，请检查网络设置！", duration, yOffset, gravity);
		}
	}
}
