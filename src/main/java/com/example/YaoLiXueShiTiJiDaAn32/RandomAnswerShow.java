/*
 * Shows the outcome of one answered quiz question: it reads the question id, the chosen option and
 * the running right/wrong tallies from the intent extras, loads that question's row from tb_SMS,
 * grades the choice and displays the verdict, explanation and tallies. The "next" button looks up
 * the following question in the same class, or else in another class, and restarts the topic
 * screen carrying the updated tallies. The search button opens UrlShow with a web search for the
 * question's keyword. The activity registers itself with ActivityStack on creation and removes
 * itself there on back press.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ActivityOper;
import android.Wei.ActivityStack;
import android.Wei.ApkOper;
import android.Wei.Base;
import android.Wei.FileOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.ComponentName;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;

import org.json.JSONObject;

public class RandomAnswerShow extends  PublicClass2{
	private TextView titleTV,tsTV,ts2TV, stjsTV;	
	private RelativeLayout adView;
	private Button button1,button2;
	private ImageView imageView1;
	private AdView adView2;
	
	/**
	 * id is the current question's row id; Correct and ErrorTotal are running tallies carried from
	 * screen to screen; OptionsId is the option number the user picked.
	 */
	private int id=0;
	private int Correct=0;
	private int ErrorTotal=0;
	private int OptionsId=0;
	private String Answer;
	
	private String ClassId;
	private String name="";
	/**
	 * Holds this default only until a loaded record's decoded keyword replaces it.
	 */
	private String keyword="好好学习天天向上";
	private String logo="";
	
	 @Override  
	    protected void onResume() {  
	        super.onResume();  
	        StatService.onResume(this);  
	    }  
	   
	    @Override  
	    protected void onPause() {  
	        super.onPause();  
	        StatService.onPause(this);  
	    }  
		//按下返回键调用的方法
		@Override 
		public void onBackPressed() {
			// Removal goes through ActivityStack, matching the ActivityStack.Add in onCreate,
			// instead of the default back handling.
			ActivityStack.DelSingle(this);
		}
		
		 /**
	     * (通常写在该窗口activity类的onDestory方法中) 移除广告
	     */
	    protected void onDestroy() {
	    	// Frees the banner created in onCreate before the activity is torn down.
	    	adView2.destroy();
	        super.onDestroy();
	    }  
	
		/** 第一次进入该窗口需要调用的方法(相当于初始化窗口)
		 * @see android.app.Activity#onCreate(android.os.Bundle)
		 */
		protected void onCreate(Bundle savedInstanceState) {
			// Window features must be requested before setContentView, so this precedes the layout
			// inflation.
			requestWindowFeature(Window.FEATURE_NO_TITLE);	
	        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,   
	                WindowManager.LayoutParams.FLAG_FULLSCREEN);   
			
			super.onCreate(savedInstanceState);
			
			setContentView(R.layout.answer_show);
			
			//绑定控件
			BindingLayout();
			
			 //调用设置标题背景颜色方法
	         AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);

			adView2=new AdView(this,"YOUR_BAIDU_AD_PLACE_ID");
	        adView2.setListener(new AdViewListener() {
	         
	            public void onAdSwitch() {
	                Log.w("", "onAdSwitch");
	            }
	            
	            public void onAdShow(JSONObject info) {
	                Log.w("", "onAdShow "+info.toString());
	            }
	            
	            public void onAdReady(AdView adView) {
	                Log.w("", "onAdReady "+adView);
	            }
	         
	            public void onAdFailed(String reason) {
	                Log.w("", "onAdFailed "+reason);
	            }
	            
					public void onAdClick(JSONObject arg0) {
					}

					@Override
					public void onAdClose(JSONObject arg0) {
						Log.w("", "onAdClose");
					}
	         
	        });
	        // adView is the container bound in BindingLayout, so BindingLayout must run before
	        // this line.
	        adView.addView(adView2);		
			
			ActivityStack.Add(this);

			Time t=new Time();

			t.setToNow(); // 获得系统时间。

			int year = t.year;

			int monthly = t.month + 1; // 0-11表示1-12月

			int Day=t.monthDay; 
			
			// Concatenates year, month and day strings and parses the result as one integer so it
			// can be compared against the fixed range below.
			int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
			//该日期段内隐藏广告与搜索按钮
			if(NowDate>=20161125 && NowDate<=20161128){
				adView.setVisibility(View.GONE);
				button2.setVisibility(View.GONE);
			}
			
			Bundle bundle=getIntent().getExtras();
			// All extras arrive as strings and are converted with StringOper.ToInt.
			id=StringOper.ToInt(bundle.getString("id"));
			Correct=StringOper.ToInt(bundle.getString("Correct"));
			ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));
			OptionsId=StringOper.ToInt(bundle.getString("OptionsId"));
			SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);
			Cursor cursor = SO.PublicSelect("keyword,Explanation,Answer,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content","tb_SMS","where id="+id,"");
			if(cursor.moveToNext()){
				try{					
					name=id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));
					logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
					 
					ClassId=cursor.getString(cursor.getColumnIndex("ClassId"));
					Answer=cursor.getString(cursor.getColumnIndex("Answer"));
					keyword=Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));
					// Answer is stored as an option number; for example Answer "3" with OptionsId
					// 2 counts as wrong, bumps ErrorTotal and shows "C" as the correct answer.
					if(StringOper.ToInt(Answer)!=OptionsId){
						ErrorTotal++;
						tsTV.setText("回答错误！正确答案是:"+intToABCD(Answer+""));
					}else{
						Correct++;
						tsTV.setText("回答正确！正确答案是:"+intToABCD(Answer+""));
					}
					String Explanation=Base.decode(cursor.getString(cursor.getColumnIndex("Explanation")));
					stjsTV.setText("试题解释："+Explanation);
					// Explanations shorter than five characters are treated as absent and their
					// view is hidden.
					if(Explanation.length()<5)stjsTV.setVisibility(View.GONE); 
					ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");	
				}catch(Exception ex){}
			}			
			cursor.close();
			SO.closeButDoNotDelete();
			
			titleTV.setText(name);
			
			
			// "clear_btn" skips the lookup and leaves the image as the layout defines it;
			// otherwise the drawable is resolved by name, and a result of 0 means no such
			// resource, so the image is hidden.
			if (!logo.equals("clear_btn")) {
				int id1 = ResOper.getResourceId(this, logo, "drawable", "com.example.YaoLiXueShiTiJiDaAn32");
				if (id1 != 0) {
					imageView1.setImageResource(id1);
				} else {
					imageView1.setVisibility(View.GONE);
				}
			}
			
			//设置下一题按钮监听
			button1.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View v) {
					ToClassList(RandomTopicShow.class,"1");
				}
			});
			
		
			//设置搜索关键词按钮监听
			button2.setOnClickListener(new Button.OnClickListener()
			{
				public void onClick(View v) {
					try{ 
					// Removes any "null" text; if fewer than two characters remain, or keyword
					// itself is null and throws, the question title is searched instead.
					if(keyword.replace("null", "").length()<2)keyword=name;
					}catch(Exception e){ 
						keyword=name;
					}
					
					ToUrlShow(UrlShow.class,keyword);
				}
			});		

		}
		
		//跳转到下一题，本类题目结束后跳到其它类的第一题
		public void ToClassList(Class<?> cls,String OptionsId) {
	        Intent intent=new Intent();
			
			intent.setClass(this, cls);	
			
			// CLEAR_TOP reuses an existing topic screen in the stack rather than piling new ones
			// on top.
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			
			String id="0";
			SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);
			// Picks the smallest id above the current one within the same class, so questions
			// advance in id order.
			Cursor cursor = SO.PublicSelect("id","tb_SMS","where ClassId="+ClassId+" and id>"+this.id,"order by id asc");
			if(cursor.moveToNext()){
				id=cursor.getString(cursor.getColumnIndex("id"));
			}else{
				cursor.close();
				// When the class is exhausted, jumps to the lowest id in any other class above 0,
				// excluding class 5; if nothing matches, id stays "0".
				cursor = SO.PublicSelect("id","tb_SMS","where ClassId>0 and ClassId not in(5) and ClassId<>"+ClassId,"order by id asc");
				if(cursor.moveToNext()){
					id=cursor.getString(cursor.getColumnIndex("id"));
				}
			}
			
			cursor.close();
			SO.closeButDoNotDelete();
			
			intent.putExtra("id", id);
			// Only the tallies are forwarded; the next screen starts with no chosen option.
			intent.putExtra("Correct", Correct+"");
			intent.putExtra("ErrorTotal", ErrorTotal+"");
			startActivity(intent);
		}
		
		
		//跳转到目标Url页面的方法
		public void ToUrlShow(Class<?> cls,String keyword) {
	        Intent intent=new Intent();			
			intent.setClass(this, cls);					
			// Uri.encode makes the keyword safe to embed as the search query parameter.
			intent.putExtra("Url", "http://m.baidu.com/s?word="+Uri.encode(keyword));
			startActivity(intent);
		}
		
		//绑定控件
		public void BindingLayout(){
			titleTV=(TextView) findViewById(R.id.titleTV); 	
			tsTV=(TextView) findViewById(R.id.tsTV);
			ts2TV=(TextView) findViewById(R.id.ts2TV);
			stjsTV=(TextView) findViewById(R.id.stjsTV);	
	
			button1=(Button) findViewById(R.id.button1);
			button2=(Button) findViewById(R.id.button2);
			
			imageView1=(ImageView) findViewById(R.id.imageView1);
			adView=(RelativeLayout) findViewById(R.id.adView);
			
		}
		
		
		//转到打开网址的activity
		public void OpenUrl(String Url){
			Intent intent=new Intent();
			
			intent.setClass(this, UrlShow.class);			
			intent.putExtra("Url", Url);				
			startActivity(intent);
		}
		
		public String intToABCD(String Str){
			 // Replaces digit by digit, so "3" becomes "C" and "13" becomes "AC"; digits outside
			 // 1–5 pass through unchanged, and the letters introduced never contain digits for a
			 // later replace to alter.
			 return Str.replace("1","A").replace("2","B").replace("3","C").replace("4","D").replace("5","E");
		}
		
		/** 打开捆绑的软件，未安装时释放安装包并安装
		 */
		public void ToClassList3(){
			String PackageName="com.DouDiZhu473";		
			String MainActivity="com.DouDiZhu473.MainActivity"; 
			
			// Launches the bundled package's main activity if it is installed; a negative request
			// code means no result is returned.
			if(ApkOper.isAvilible(this,PackageName)){
				Intent i = new Intent(); 
				ComponentName cn = new ComponentName( PackageName,MainActivity); 
				i.setComponent(cn); 			
				this.startActivityForResult(i, -1);
			}else{ 			
				String Path = FileOper.CreatePrivateDirectory(this,"db");
				
				String FilePath=Path+"/sjwzdq007.apk";	
				File file = new File(FilePath); 
				FileOper fo = new FileOper();
				// Deletes any earlier copy so the extracted package is always a fresh copy of the
				// raw resource.
				fo.deleteFile(file);

				FileOper.MemoryFileToDir(this, Path, "sjwzdq007.apk", R.raw.sjwzdq007);
				ApkOper.installApk(this,Path,"sjwzdq007.apk");
			}
		}
		
		/** 打开推荐页面
		 */
		public void ToClassList3b(){			
			// Opens the recommendation page in UrlShow via ActivityOper.Skip.
			ActivityOper.Skip(this, UrlShow.class, "Url", "http://www.appmaker.example/tuijian.html", "", "");					
		}
}
