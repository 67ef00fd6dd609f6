/*
 * Fetches update information and installs a newer version of the app. downloadTxt fetches
 * versionCode.txt on a background thread into a folder on external storage. checkUpdateInfo shows
 * a prompt whose download button calls showDownloadDialog. That fetches the apk into private
 * storage with a progress bar, then starts the installer on the main thread. Both fetches go
 * through download, which writes a .tmp file and reports success as its return value.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 版本更新：从更新服务器取版本号文件，有新版本时提示下载安装
 */
public class UpdateManager {
	//当前版本号
	public static double versionCode=1.0;
	
	/**
	 * Used as a subdirectory name under both external storage and the private files directory.
	 */
	private static final String savePath="/YaoLiXueShiTiJiDaAn32/";
	private static final String apkName="YaoLiXueShiTiJiDaAn32.apk";
	
	private Context mContext;
	//更新服务器地址，可由设置UpdateServer修改
	private String updateUrl;
	private ProgressBar mProgress;
	private Dialog downloadDialog;
	/**
	 * Bound to the main looper so the background download threads can post progress and the
	 * install step to the UI thread.
	 */
	private Handler mHandler=new Handler(Looper.getMainLooper());
	
	public UpdateManager(Context context){
		this.mContext=context;
		// A saved UpdateServer value takes precedence over the default. File names are appended
		// directly to it, so the base must end with a slash.
		updateUrl=PreferencesOper.GetPreferences(context,"UpdateServer","http://www.apps.example/YaoLiXueShiTiJiDaAn32/");
	}
	
	//后台下载版本号文件
	public void downloadTxt(){
		new Thread(new Runnable() {
			public void run() {
				// The boolean result of download is not used here.
				download(FileOper.CreateDirectory(savePath),"versionCode.txt");
			}
		}).start();
	}
	
	//提示有新版本
	public void checkUpdateInfo(){
		AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
		builder.setTitle("软件版本更新");
		builder.setMessage("有最新的软件包，快下载吧！");
		builder.setPositiveButton("下载", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				showDownloadDialog();
			}
		});
		builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
	
	//下载新版本，显示进度，完成后安装
	private void showDownloadDialog(){
		View v=LayoutInflater.from(mContext).inflate(R.layout.progress, null);
		// mProgress is assigned before the download thread starts, so the apk download posts
		// progress. When downloadTxt runs before any dialog, mProgress is null and no progress is
		// posted.
		mProgress=(ProgressBar)v.findViewById(R.id.progress);
		downloadDialog=new AlertDialog.Builder(mContext).setTitle("软件版本更新").setView(v).create();
		downloadDialog.show();
		//安装包放在应用私有目录，其他应用不能改写
		final String dirPath=FileOper.CreatePrivateDirectory(mContext,savePath);
		new Thread(new Runnable() {
			public void run() {
				// Only a successful download posts the dismiss and install steps.
				if(download(dirPath,apkName)){
					mHandler.post(new Runnable() {
						public void run() {
							downloadDialog.dismiss();
							ApkOper.installApk(mContext,dirPath,apkName);
						}
					});
				}
			}
		}).start();
	}
	
	//下载到dirPath目录，先写临时文件，成功后再替换，失败时保持原样
	private boolean download(String dirPath,String fileName){
		try {
			HttpURLConnection conn=(HttpURLConnection)new URL(updateUrl+fileName).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			// Any status other than 200 returns false before any file is opened.
			if(conn.getResponseCode()!=HttpURLConnection.HTTP_OK){
				return false;
			}
			// Returns -1 when the server sends no length, and the progress update below is then
			// skipped.
			int length=conn.getContentLength();
			File file=new File(dirPath,fileName);
			File tmp=new File(file.getPath()+".tmp");
			InputStream is=conn.getInputStream();
			FileOutputStream fos=new FileOutputStream(tmp);
			byte[] buffer=new byte[8192];
			int count,total=0;
			while((count=is.read(buffer))>0){
				fos.write(buffer,0,count);
				total+=count;
				if(mProgress!=null&&length>0){
					// Multiplying as a long keeps large files from overflowing int. For example,
					// 4,000,000 of 8,000,000 bytes gives 400,000,000 / 8,000,000 = 50.
					final int progress=(int)(total*100L/length);
					mHandler.post(new Runnable() {
						public void run() {
							mProgress.setProgress(progress);
						}
					});
				}
			}
			fos.close();
			is.close();
			// The target is replaced only after the whole body is written. If the rename fails,
			// false is returned and the earlier file stays as it was.
			return tmp.renameTo(file);
		} catch (Exception e) {
			return false;
		}
	}
}
