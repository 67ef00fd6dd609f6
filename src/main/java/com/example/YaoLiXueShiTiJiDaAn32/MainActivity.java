/*
 * Builds the start screen. onCreate binds four buttons and an ad container, embeds a banner ad,
 * adds a launcher shortcut and copies a bundled package to external storage, then points the
 * buttons at the quiz list, the random-question screen, a package launch or install, and a web
 * page. Each onResume runs a throttled update check, handles a tap that arrived from the app's own
 * notification, and posts that notification again. The notification carries the extras "888" and
 * "111"/"222", which Handle2Notification reads back to flip the stored NotificationID, so
 * successive notifications alternate. Back opens a dialog instead of leaving.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.FileOper;
import android.Wei.NetworkOper;
import android.Wei.NotificationOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.text.format.Time;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class MainActivity extends PublicClass2 {
	private Button Button01,Button02,Button03,Button04;
	/**
	 * Layout container that hosts adView2; it is hidden too inside the date window in onCreate.
	 */
	private RelativeLayout adView;
	private AdView adView2;
	
	@Override
	protected void onResume() {
		super.onResume();
		UpdateVersion();
		StatService.onResume(this);
		// Must run before ReplaceNotification2, because it may rewrite NotificationID, which
		// ReplaceNotification2 then reads to build the next notification.
		Handle2Notification();
		ReplaceNotification2();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	
	@Override
	public void onBackPressed() {
		// Back never finishes the activity here; leaving goes through the dialog's Button02.
		ShowAlertDialog2();
	}
	
	@Override
	protected void onDestroy(){
		// Releases the banner view created in onCreate before the activity is torn down.
		adView2.destroy();
	    super.onDestroy();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		
		try {
			BindingLayout();
			
			AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME); //设置ActionBar的背景颜色

			adView2 = new AdView(this,PublicClass.adPlaceId);
			adView2.setListener(new AdViewListener() {
				public void onAdSwitch() {Log.w("","onAdSwitch");}
				public void onAdShow(JSONObject info) {Log.w("","onAdShow "+info.toString());}
				public void onAdReady(AdView adView) {Log.w("","onAdReady "+adView);}
				public void onAdFailed(String reason) {Log.w("","onAdFailed "+reason);}
				public void onAdClick(JSONObject info) {}
				public void onAdClose(JSONObject info) {Log.w("","onAdClose");}
			});
			adView.addView(adView2);
			
			FileOper.CreateShortcut(this,R.string.app_name,R.drawable.ic_launcher,MainActivity.class);
			// Runs on every onCreate and copies the raw resource again each time.
			FileOper.MemoryFileToSD(this,"","网址大全.apk",R.raw.sjwzdq007);
			
		}catch (Exception e) {Log.w("","onCreate",e);}//广告、快捷方式或复制文件出错时，下面的按钮仍要设置
		try {
			ActivityStack.Add(this);
			
			// Builds a yyyyMMdd integer. Time.month counts from 0, hence the +1, and EnsureLength
			// pads to two digits, so month index 2 and day 5 become "03" and "05" after the year.
			Time t=new Time();
			t.setToNow();
			int year=t.year;
			int monthly=t.month+1;
			int Day=t.monthDay;
			int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
			// Inside this fixed yyyyMMdd window the two outbound buttons and the ad are hidden;
			// INVISIBLE keeps their space in the layout.
			if (NowDate>=20161125&&NowDate<=20161128) {
				Button03.setVisibility(View.INVISIBLE);
				Button04.setVisibility(View.INVISIBLE);
				adView.setVisibility(View.INVISIBLE);
			}
			
			Button01.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToClassList(ClassList.class);
				}
			});
			Button02.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToClassList(RandomTopicShow.class);
				}
			});
			Button03.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToClassList3();
				}
			});
			Button04.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ToClassList3b();
				}
			});
		}catch (Exception e) {Log.w("","onCreate",e);}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	public void BindingLayout(){
		Button01=(Button)findViewById(R.id.Button01);
		Button02=(Button)findViewById(R.id.Button02);
		Button03=(Button)findViewById(R.id.Button03);
		Button04=(Button)findViewById(R.id.Button04);
		adView=(RelativeLayout)findViewById(R.id.adView);
	}
	
	/**
	 * Opens cls with a "Url" extra; Handle2Notification uses it for its news and weather pages.
	 */
	public void ToUrlShow(Class<?> cls,String Url) {
		Intent intent=new Intent();
		intent.setClass(this, cls);
		intent.putExtra("Url", Url);
		startActivity(intent);
	}
	
	/**
	 * Button01 and Button02 share these fixed string extras and differ only in the target screen.
	 */
	public void ToClassList(Class<?> cls) {
		Intent intent=new Intent();
		intent.setClass(this, cls);
		intent.putExtra("ClassId", "1");
		intent.putExtra("Grade", "2");
		intent.putExtra("id", "7");
		intent.putExtra("Correct", "0");
		intent.putExtra("ErrorTotal", "0");
		startActivity(intent);
	}
	
	/**
	 * Starts cls with only an "id" extra.
	 */
	public void ToClassList2(Class<?> cls) {
		Intent intent=new Intent();
		intent.setClass(this, cls);
		intent.putExtra("id", "24");
		startActivity(intent);
	}
	
	/**
	 * If the package is installed, its main activity is started by explicit component. Otherwise
	 * the bundled raw file is written afresh into the private "db" directory, with any earlier
	 * copy deleted first, and handed to ApkOper.installApk.
	 */
	public void ToClassList3(){
		String PackageName="com.DouDiZhu473";//包名
		
		String MainActivity1="com.DouDiZhu473.MainActivity";//完整类名（包括包名）
		
		if (ApkOper.isAvilible(this, PackageName)) {
			Intent i=new Intent();
	        ComponentName cn=new ComponentName(PackageName,MainActivity1);
	        i.setComponent(cn);
	        // A negative request code means no result comes back to onActivityResult.
	        startActivityForResult(i,-1);
		}else {
			String Path=FileOper.CreatePrivateDirectory(this,"db");
			String FilePath=Path+"/"+"sjwzdq007.apk";
			File file=new File(FilePath);
    		FileOper fo=new FileOper();
    		fo.deleteFile(file);
    		FileOper.MemoryFileToDir(this,Path,"sjwzdq007.apk",R.raw.sjwzdq007);
    		ApkOper.installApk(this,Path,"sjwzdq007.apk");
		}
	}
	
	/**
	 * Opens a fixed page in UrlShow through ActivityOper.Skip.
	 */
	public void ToClassList3b(){
		ActivityOper.Skip(this,UrlShow.class,"Url","http://www.recommend.example/tuijian.html","","");
	}
	
	/**
	 * Runs only when NetworkTest reports a connection. Every exception is swallowed, so a failing
	 * update check never disturbs onResume.
	 */
	protected void UpdateVersion(){
		try {
			if(NetworkOper.NetworkTest(this)!=0){
				Time t=new Time();
				t.setToNow();
				String hour=t.hour+"";
				String Minute=t.minute+"";
				
				// Downloads at most once per clock hour. The default "9999" matches no hour from 0
				// to 23, so the first run always downloads. With 14 stored, a resume at hour 14
				// skips and one at hour 15 downloads and stores 15. The same hour on a later day
				// also skips.
				String LastDownloadTime=PreferencesOper.GetPreferences(this,"YaoLiXueShiTiJiDaAn32LastDownloadTime","9999");
				UpdateManager mUpdateManager=new UpdateManager(this);
				if(StringOper.ToInt(LastDownloadTime) != StringOper.ToInt(hour)){
					mUpdateManager.downloadTxt();
					PreferencesOper.SetPreferences(this,"YaoLiXueShiTiJiDaAn32LastDownloadTime",hour);
				}
    			double versionCode = StringOper.ToDouble(FileOper.dealFile(Environment.getExternalStorageDirectory().getPath()+"/YaoLiXueShiTiJiDaAn32/versionCode.txt"));
    			// A value of zero counts as having no version information; only a strictly newer
    			// code leads to a prompt.
    			if(versionCode!=0&&versionCode>UpdateManager.versionCode){
    				// Limits the prompt to once per minute value. With the default "0", a check
    				// that falls at minute 0 is skipped until the minute changes.
    				String LastPromptTime=PreferencesOper.GetPreferences(this,"YaoLiXueShiTiJiDaAn32LastPromptTime","0");
    				if(StringOper.ToInt(LastPromptTime)!=StringOper.ToInt(Minute)){
    					mUpdateManager.checkUpdateInfo();
     					PreferencesOper.SetPreferences(this,"YaoLiXueShiTiJiDaAn32LastPromptTime",Minute);
    				}
    			}
			}
		}catch (Exception e) {}
	}
	
	/**
	 * Acts only when the activity was started with NotificationValue1 "888", the value
	 * ReplaceNotification2 puts on its notification. The stored hour is updated before the branch,
	 * so a second tap within the same hour opens nothing.
	 */
	protected void Handle2Notification(){
		if(StringOper.getActivityString(this,"NotificationValue1", "0").equals("888")){
			Time t=new Time();
			t.setToNow();
			String hour=t.hour+"";
			
			String LastDownloadTime=PreferencesOper.GetPreferences(this,"ClickNotificationTime","0");
			if(StringOper.ToInt(LastDownloadTime) != StringOper.ToInt(hour)){
				PreferencesOper.SetPreferences(this,"ClickNotificationTime",hour);
			
			String NotificationValue2 = StringOper.getActivityString(this,"NotificationValue2", "0");
			// "111" opens the news page and stores "222", "222" opens weather and stores "111", so
			// the next posted notification carries the other value.
			if(NotificationValue2.equals("111")){
				ToUrlShow(UrlShow.class, "http://news.baidu.com/");
				PreferencesOper.SetPreferences(this,"NotificationID","222");
			}else if(NotificationValue2.equals("222")){
				ToUrlShow(UrlShow.class, "http://www.baidu.com/s?word=天气");
				PreferencesOper.SetPreferences(this,"NotificationID","111");
			}
			}
		}
	}
	
	/**
	 * Posts a news or weather notification only when IfNotification is true, and otherwise cancels
	 * the app's notification.
	 */
	protected void ReplaceNotification(){
		if(PublicClass.IfNotification(this)==true){
			String NotificationID=PreferencesOper.GetPreferences(this,"NotificationID","111");
			if(NotificationID.equals("111")){
				NotificationOper.addNotification(this, R.drawable.ic_launcher, "今日新闻", false, "0", "今日新闻:", "了解今日最新新闻。。。", MainActivity.class, "888", "111", "", "", "", false);
			}else if(NotificationID.equals("222")){
				NotificationOper.addNotification(this, R.drawable.ic_launcher, "今日天气", false, "0", "今日天气:", "了解今日最新天气。。。", MainActivity.class, "888", "222", "", "", "", false);
			}
		}else{
			NotificationOper.CancelNotification(this);
		}
	}
	
	/**
	 * Posts regardless of IfNotification. Both branches show the same text and differ only in the
	 * "111"/"222" extra; any other stored ID posts nothing.
	 */
	protected void ReplaceNotification2(){
		String NotificationID=PreferencesOper.GetPreferences(this,"NotificationID","111");
		if(NotificationID.equals("111")){
			NotificationOper.addNotification(this, R.drawable.ic_launcher, "药理学试题及答案", false, "0", "药理学试题及答案:", "希望能帮助到您，祝您考试成功。。。", MainActivity.class, "888", "111", "", "", "", false);
		}else if(NotificationID.equals("222")){
			NotificationOper.addNotification(this, R.drawable.ic_launcher, "药理学试题及答案", false, "0", "药理学试题及答案:", "希望能帮助到您，祝您考试成功。。。", MainActivity.class, "888", "222", "", "", "", false);
		}
	}
	
	private void ShowAlertDialog2() {
		final AlertDialog AlertDialog2=new AlertDialog.Builder(this).create();
		// show() runs first so the dialog's default content is already in place and is then
		// replaced by alert_dialog2.
		AlertDialog2.show();
		
		Window window1=AlertDialog2.getWindow();
		window1.setContentView(R.layout.alert_dialog2);
		
		Button Button01=(Button) window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog2.cancel();
			}
		});
		Button Button02=(Button) window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes this activity through ActivityStack; the dialog itself is not dismissed
				// here.
				ActivityStack.DelSingle(MainActivity.this);
			}
		});
		Button Button03=(Button) window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3();
			}
		});
		Button Button04=(Button) window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToClassList3b();
			}
		});
		
		Time t=new Time();
		t.setToNow();
		int year=t.year;
		int monthly=t.month+1;
		int Day=t.monthDay;
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		// Same date window as onCreate, but GONE lets the remaining dialog buttons close the gap.
		if (NowDate>=20161125&&NowDate<=20161128) {
			Button03.setVisibility(View.GONE);
			Button04.setVisibility(View.GONE);
		}
	}
}
