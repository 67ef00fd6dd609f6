/*
 * Helpers for desktop shortcuts, copying raw resources to storage, creating directories, deleting
 * trees and reading a file as text. MemoryFileToSD calls CreateDirectory first and then
 * MemoryFileToDir, so the target directory exists before the output file is opened. SqliteOper
 * relies on the same two steps. The directory helpers return absolute paths, which the copy and
 * read helpers take as input.
 */
package android.Wei;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * 文件操作
 */
public class FileOper {
	//创建桌面快捷方式
	public static void CreateShortcut(Context context,int appNameRes,int iconRes,Class<?> cls){
		String name=context.getString(appNameRes);
		Intent launchIntent=new Intent(context, cls);
		launchIntent.setAction(Intent.ACTION_MAIN);
		// The legacy launcher broadcast is always sent. Launchers that honour it add the icon, and
		// duplicate=false asks them not to add a second copy.
		Intent shortcut=new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, name);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, iconRes));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
		shortcut.putExtra("duplicate", false);
		context.sendBroadcast(shortcut);
		//Android 8.0起由ShortcutManager请求
		ShortcutManager shortcutManager=context.getSystemService(ShortcutManager.class);
		// getSystemService can return null, and pinning is requested only when the launcher
		// supports it. Otherwise the broadcast above is the only request made.
		if(shortcutManager!=null&&shortcutManager.isRequestPinShortcutSupported()){
			shortcutManager.requestPinShortcut(new ShortcutInfo.Builder(context, cls.getName())
					.setShortLabel(name).setIcon(Icon.createWithResource(context, iconRes)).setIntent(launchIntent).build(), null);
		}
	}
	
	//把raw资源写到SD卡的dir目录
	public static void MemoryFileToSD(Context context,String dir,String fileName,int rawId){
		MemoryFileToDir(context,CreateDirectory(dir),fileName,rawId);
	}
	
	//把raw资源写到dirPath目录
	public static void MemoryFileToDir(Context context,String dirPath,String fileName,int rawId){
		try {
			// Every exception ends in the empty catch, so the method returns normally whether or
			// not the file was written.
			InputStream is=context.getResources().openRawResource(rawId);
			FileOutputStream fos=new FileOutputStream(new File(dirPath,fileName));
			byte[] buffer=new byte[8192];
			int count;
			// read returns -1 at end of stream, which ends the loop. Only the count bytes actually
			// filled are written, so a short last read such as 300 of 8192 writes 300 bytes.
			while((count=is.read(buffer))>0){
				fos.write(buffer, 0, count);
			}
			fos.close();
			is.close();
		} catch (Exception e) {}
	}
	
	//在SD卡上建目录，返回其路径
	public static String CreateDirectory(String dir){
		// mkdirs returns false when the directory already exists. That result is ignored, so the
		// path is returned either way.
		File file=new File(Environment.getExternalStorageDirectory(),dir);
		file.mkdirs();
		return file.getAbsolutePath();
	}
	
	//在应用私有目录下建目录，返回其路径；其他应用不能改写其中的文件
	public static String CreatePrivateDirectory(Context context,String dir){
		File file=new File(context.getFilesDir(),dir);
		file.mkdirs();
		return file.getAbsolutePath();
	}
	
	//递归删除文件或目录
	public void deleteFile(File file){
		// Children are deleted before the directory itself, because File.delete removes only empty
		// directories.
		if(file.exists()){
			if(file.isDirectory()){
				for(File child:file.listFiles()){
					deleteFile(child);
				}
			}
			file.delete();
		}
	}
	
	//读文件内容，文件不存在时为""
	public static String dealFile(String path){
		try {
			FileInputStream fis=new FileInputStream(path);
			// For a local file, available() gives its remaining length, so one read fills the
			// buffer. For an empty file read returns -1, and Math.max turns that into length 0,
			// giving "".
			byte[] buffer=new byte[fis.available()];
			int length=fis.read(buffer);
			fis.close();
			return new String(buffer, 0, Math.max(length, 0), "UTF-8");
		} catch (Exception e) {
			return "";
		}
	}
}
