/*
 * Shows one quiz question from a bundled SQLite database and forwards the learner's chosen options
 * to AnswerShow. onCreate binds the views, adds a banner ad, reads the question id and running
 * score from the intent extras, and loads the row for that id. It then fills the option
 * checkboxes, hides empty ones and fills in the prompt and score lines. The submit button packs
 * the checked options into a digit string, validates it against the question type and starts
 * AnswerShow. The back key opens a custom dialog with extra navigation actions.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.MessageOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class TopicShow extends PublicClass2 {

	/**
	 * id is the question row to load, Correct and ErrorTotal are the running tallies that are
	 * shown and passed on unchanged, and XZZS is the question type: 1 means single choice and 2
	 * means multiple choice.
	 */
	private int id=0,Correct=0,ErrorTotal=0,XZZS=0;
	private String name="",logo="";
	private CheckBox CheckBox1,CheckBox2,CheckBox3,CheckBox4,CheckBox5;
	private Button Button1,Button2;
	private TextView titleTV,tsTV,ts2TV;
	private ImageView imageView1;
	private AdView adView2;	private RelativeLayout adView;
	
	
    protected void onResume() {
        super.onResume();
        StatService.onResume(this); }
    protected void onPause() {
        super.onPause();
        StatService.onPause(this); }
	 /**
	  * Back never finishes the activity directly; it only opens the dialog, whose buttons decide
	  * what happens next.
	  */
	 public void onBackPressed() {
    	 ShowAlertDialog();}
	 @Override
	 protected void onDestroy() {
		 // The ad view is created in onCreate, so it is released here before the activity is torn
		 // down.
		 adView2.destroy();
		 super.onDestroy();
		 }
	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
	        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.topic_show);
		BindingLayout();

		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);/*底部广告条*/
	    adView2 = new AdView(this, "YOUR_AD_PLACE_ID");
	    adView2.setListener(new AdViewListener() {
	        @Override
	        public void onAdSwitch() {
	        	 Log.w("", "onAdSwitch");}
	        public void onAdShow(JSONObject info) {
	        	 Log.w("", "onAdShow " + info.toString());}
	        public void onAdReady(AdView adView) {
	        	 Log.w("", "onAdReady " + adView);}
	        public void onAdFailed(String reason) {
	        	 Log.w("", "onAdFailed " + reason);}
	        public void onAdClick(JSONObject info) {}
			@Override
			public void onAdClose(JSONObject arg0) {
				Log.w("", "onAdClose");
			}});
	    adView.addView(adView2);
		ActivityStack.Add(this);
		// Year, month and day are joined into one number and compared with a fixed range; inside
		// that range the ad strip and Button2 are hidden.
		Time t = new Time();t.setToNow();int year=t.year;int monthly=t.month+1;int Day=t.monthDay;
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));/*去标板*/
			if(NowDate>=20161125&&NowDate<=20161128){adView.setVisibility(View.GONE);
				Button2.setVisibility(View.GONE);}
		
		/*接收参数并处理参数*/
			Bundle bundle = getIntent().getExtras();
			// The extras arrive as strings, the same form ToClassList writes, and are converted
			// with StringOper.ToInt.
			id=StringOper.ToInt(bundle.getString("id"));
			Correct=StringOper.ToInt(bundle.getString("Correct"));
			ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));
			SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);/*加载数据库模板*/
			// Only the first matching row is used, and if no row matches the views keep their
			// layout defaults.
			Cursor cursor=SO.PublicSelect("Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content,XZZS", 
					"tb_SMS", "where id="+id, "");
			if (cursor.moveToNext()) {
				// An exception thrown by any of these calls is swallowed, so the fields after the
				// failing one keep their earlier values.
				try {
					name=id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));
					logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
					XZZS=StringOper.ToInt(cursor.getString(cursor.getColumnIndex("XZZS")));
					CheckBox1.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options1"))));
					CheckBox2.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options2"))));
					// Options 3 to 5 may be absent; the literal "null" is stripped before decoding
					// so that an unused option ends up as empty text.
					CheckBox3.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options3")).replace("null", "")));
					CheckBox4.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options4")).replace("null", "")));
					CheckBox5.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options5")).replace("null", "")));
				} catch (Exception e) {}}
			cursor.close();
			SO.closeButDoNotDelete();
			/*绑定数据库数据*/
			titleTV.setText(name);
			// Empty options are hidden and counted here, before the letter prefixes are added
			// below, because after prefixing no text would be empty.
			int ig=0;if(CheckBox3.getText().equals("")){ig++;CheckBox3.setVisibility(View.GONE);}
			if(CheckBox4.getText().equals("")){ig++;CheckBox4.setVisibility(View.GONE);}
			if(CheckBox5.getText().equals("")){ig++;CheckBox5.setVisibility(View.GONE);}
			// For example, if options D and E are empty, then ig is 2 and the prompt says to
			// choose from 3 options.
			int iKX=5-ig;
			if(XZZS==1){tsTV.setText("请在"+iKX+"个选项中选择一个正确答案！");}
			else if(XZZS==2){tsTV.setText("请在"+iKX+"个选项中选择多个正确答案！");}
			ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");
			// Hidden boxes still get their letter prefix, but they stay invisible.
			CheckBox1.setText("A."+CheckBox1.getText());
			CheckBox2.setText("B."+CheckBox2.getText());
			CheckBox3.setText("C."+CheckBox3.getText());
			CheckBox4.setText("D."+CheckBox4.getText());
			CheckBox5.setText("E."+CheckBox5.getText());
			// The image is loaded only when logo is not "clear_btn" and a drawable with that name
			// is found; a resource id of 0 leaves the image unchanged.
			if(!logo.equals("clear_btn")){/*加载logo(本地图片)*/
					int id=ResOper.getResourceId(this, logo, "drawable", "com.example.YaoLiXueShiTiJiDaAn32");if(id!=0){imageView1.setImageResource(id);}}
			/*监听区域*/
				Button1.setOnClickListener(new OnClickListener() {
					public void onClick(View arg0) {
						// Checked boxes add their digits in A to E order, so ticking A and C gives
						// "13"; that string is the OptionsId passed to AnswerShow.
						String OptionenJH="";
						if(CheckBox1.isChecked()){OptionenJH=OptionenJH+"1";}
						if(CheckBox2.isChecked()){OptionenJH=OptionenJH+"2";}
						if(CheckBox3.isChecked()){OptionenJH=OptionenJH+"3";}
						if(CheckBox4.isChecked()){OptionenJH=OptionenJH+"4";}
						if(CheckBox5.isChecked()){OptionenJH=OptionenJH+"5";}
						// A single-choice question needs exactly one digit and a multiple-choice
						// question needs at least two; other XZZS values skip validation.
						if(XZZS==1){if(OptionenJH.length()!=1){MessageOper.LocatableMessage(TopicShow.this,"请选择一个正确答案！",Toast.LENGTH_LONG,200, Gravity.CENTER_HORIZONTAL);return;}}
						else if(XZZS==2){if(OptionenJH.length()<2){MessageOper.LocatableMessage(TopicShow.this,"这是多选题请选择多个答案！",Toast.LENGTH_LONG,200, Gravity.CENTER_HORIZONTAL);return;}}
						ToClassList(AnswerShow.class,OptionenJH);}});
				Button2.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						ToClassList3b();/*打开推荐接口*/}});}
	/*页面传值区域*/
		public void ToClassList(Class<?>cls,String OptionsId) {
			// Every extra is put in as a string, matching the getString calls in onCreate.
			// CLEAR_TOP reuses an existing instance of the target if one is already in the back
			// stack.
			Intent intent = new Intent();
			intent.setClass(this, cls);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("id", id+"");
			intent.putExtra("Correct", Correct+"");
			intent.putExtra("ErrorTotal", ErrorTotal+"");
			intent.putExtra("OptionsId", OptionsId+"");
			startActivity(intent);}
	/*绑定布局区域*/
		public void BindingLayout() {
			titleTV=(TextView)findViewById(R.id.titleTV);
			tsTV=(TextView)findViewById(R.id.tsTV);
			ts2TV=(TextView)findViewById(R.id.ts2TV);
			CheckBox1=(CheckBox)findViewById(R.id.CheckBox1);
			CheckBox2=(CheckBox)findViewById(R.id.CheckBox2);
			CheckBox3=(CheckBox)findViewById(R.id.CheckBox3);
			CheckBox4=(CheckBox)findViewById(R.id.CheckBox4);
			CheckBox5=(CheckBox)findViewById(R.id.CheckBox5);
			imageView1=(ImageView)findViewById(R.id.imageView1);
			Button1=(Button)findViewById(R.id.Button1);
			Button2=(Button)findViewById(R.id.Button2);
			adView=(RelativeLayout)findViewById(R.id.adView);}
	
	/*广告分类&其他函数区域*/
		/*打开广告页面*///可供页面调用
			public void OpenUrl(String Url){
				Intent  intent=new Intent();
				intent.setClass(this,UrlShow.class);
				intent.putExtra("Url", Url);
				startActivity(intent);}
		/**
		 * If the app is installed it is opened; otherwise the bundled APK is written to the app's private
		 * storage and installed.
		 */
		public void ToClassList3() {/*已安装则打开推荐应用，否则安装*/
			// When the package is installed, its MainActivity is launched directly. Because the
			// request code is negative, no result comes back.
			if(ApkOper.isAvilible(this, "com.DouDiZhu473")) {
				Intent i = new Intent();
				ComponentName cn = new ComponentName("com.DouDiZhu473","com.DouDiZhu473.MainActivity");
				i.setComponent(cn);
				startActivityForResult(i, -1);}
			else{
				String Path=FileOper.CreatePrivateDirectory(this,"db");
				String FilePath=Path+"/sjwzdq007.apk";
				File file=new File(FilePath);
				FileOper fo=new FileOper();
				// Any earlier copy is deleted first, so the raw resource is written to a fresh
				// file before the installer is started.
				fo.deleteFile(file);/*删除解包后残留apk*/
				FileOper.MemoryFileToDir(this, Path,"sjwzdq007.apk", R.raw.sjwzdq007);/*从资源复制到私有目录*/
				ApkOper.installApk(this, Path, "sjwzdq007.apk");}}
		public void ToClassList3b() {
			ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.apps.example/tuijian.html", "", "");}
	
	/*提示对对话框区域*/
		private void ShowAlertDialog() {
			// The custom layout is set on the dialog's window after show(), replacing the content
			// the dialog builds when it is first shown.
			final AlertDialog AlertDialog2=new AlertDialog.Builder(this).create();
			AlertDialog2.show();
			final Window window1=AlertDialog2.getWindow();
			window1.setContentView(R.layout.alert_dialog);
			Button Button01=(Button)window1.findViewById(R.id.Button01);
			Button01.setOnClickListener(new OnClickListener() {
				public void onClick(View arg0) {
					// Button01 only closes the dialog and leaves the question on screen.
					AlertDialog2.cancel();}});
			Button Button02=(Button)window1.findViewById(R.id.Button02);
			Button02.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ActivityStack.DelSingle(TopicShow.this);}});
			Button Button03=(Button)window1.findViewById(R.id.Button03);
			Button03.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ToClassList3();/*打开推荐接口*/}});
			Button Button04=(Button)window1.findViewById(R.id.Button04);
			Button04.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					ToClassList3b();/*打开推荐接口*/}});
			
			Time t=new Time();t.setToNow(); // 取得系统时间。
			int year = t.year;int monthly=t.month+1;int Day = t.monthDay;
			// The same date check as in onCreate hides the two recommendation buttons inside the
			// fixed range.
			int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
			//设置活动时间做去标活动
			if(NowDate>=20161125&&NowDate<=20161128){
				Button03.setVisibility(View.GONE);Button04.setVisibility(View.GONE);}
			}
	}
