/*
 * Checks whether a package is installed and hands an apk file to the system installer through the
 * app's FileProvider.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 应用安装与检测
 */
public class ApkOper {
	//是否已安装该包名的应用
	public static boolean isAvilible(Context context,String packageName){
		// getPackageInfo throws NameNotFoundException for an absent package, so the catch is how
		// "not installed" is reported.
		try {
			context.getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
	
	//调用系统安装器安装apk：dirPath须是file_paths.xml列出的私有目录，安装器经FileProvider只读取得
	public static void installApk(Context context,String dirPath,String fileName){
		Intent intent=new Intent(Intent.ACTION_VIEW);
		// The authority must be the package name plus .fileprovider to match the declared
		// provider. getUriForFile throws IllegalArgumentException when the file lies outside that
		// provider's configured roots.
		Uri uri=FileProvider.getUriForFile(context, context.getPackageName()+".fileprovider", new File(dirPath,fileName));
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		// NEW_TASK lets the install start from a context that is not an activity. The read grant
		// lets the installer open the content URI.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_GRANT_READ_URI_PERMISSION);
		context.startActivity(intent);
	}
}
