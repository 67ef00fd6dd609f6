/*
 * Shows one quiz question, taken as the least-clicked row of tb_SMS, and counts the visit by
 * raising that row's Click value. The user's ticked options are passed on to RandomAnswerShow.
 * onCreate binds the views, attaches the banner ad, reads the running Correct and ErrorTotal
 * tallies from the launching intent, then loads the question and builds the prompt. The submit
 * handler turns the ticked boxes into a digit string and sends it on with id and the tallies
 * through ToClassList. Back opens a custom dialog instead of leaving. Both onCreate and that
 * dialog hide the promotional controls when today's date falls inside a fixed range.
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

public class RandomTopicShow extends PublicClass2{
	private String id="0";
	/**
	 * Correct and ErrorTotal only pass through this screen: they are read from the intent in
	 * onCreate and handed on unchanged by ToClassList. XZZS comes from the question row. A value
	 * of 1 requires exactly one ticked option, 2 requires at least two, and any other value skips
	 * the count check on submit.
	 */
	private int Correct=0,ErrorTotal=0,XZZS=0;
	private String name="",logo="";
	private TextView titleTV,tsTV,ts2TV;
	private ImageView imageView1;  
	private CheckBox CheckBox1,CheckBox2,CheckBox3,CheckBox4,CheckBox5;
	private Button Button1,Button2; 
	private RelativeLayout adView;  
	 
	private AdView adView2;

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
     
    public void onBackPressed() {
 	   ShowAlertDialog();
    }
	@Override
     protected void onDestroy() {
       // 移除广告2  
       adView2.destroy();
       super.onDestroy();
     }  
    @Override
    protected void onCreate(Bundle savedInstanceState) {        
        // requestWindowFeature has to run before any content is set, which Android enforces, so
        // the no-title and fullscreen settings come ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.topic_show);
		// Must follow setContentView, because the findViewById lookups need the inflated layout,
		// and every step below writes into the fields it fills.
		BindingLayout();
		
        AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);
		adView2= new AdView(this, "YOUR_AD_PLACE_ID");  
		adView2.setListener(new AdViewListener() {   
	            @Override
	            public void onAdSwitch() { 
	                Log.w("", "onAdSwitch");
	            }

	            @Override
	            public void onAdShow(JSONObject info) {
	                Log.w("", "onAdShow " + info.toString());
	            }

	            @Override
	            public void onAdReady(com.baidu.mobads.AdView adView) { 
	                // 广告已经渲染完成时触发
	                Log.w("", "onAdReady " + adView);
	            }
	 
	            @Override
	            public void onAdFailed(String reason) { 
	                Log.w("", "onAdFailed " + reason);
	            }

	            @Override
	            public void onAdClick(JSONObject info) { 
	            }

				@Override
				public void onAdClose(JSONObject arg0) {
					Log.w("", "onAdClose");
				}
	             
	        });
		// The ad is nested inside the layout container adView, so hiding that container later
		// hides the ad as well.
		adView.addView(adView2);  
		
	    //添加页面到页面管理器进行统一关闭 
    	ActivityStack.Add(this); 

		//判断时间是否超过
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int monthly=t.month+1;
		int Day=t.monthDay;
		// Time.month is zero-based, hence the +1. Year, month and day go through
		// PublicClass.EnsureLength, are concatenated and parsed into one int, so the date can be
		// tested against the year-month-day bounds below with two integer comparisons.
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+""+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		// Inside the range the ad container and Button2 are hidden. ShowAlertDialog repeats the
		// same test to hide Button03 and Button04.
		if(NowDate >= 20161125 && NowDate <= 20161128)
		{
			adView.setVisibility(RelativeLayout.GONE);
			Button2.setVisibility(View.GONE);
		}
		
		// The launching intent must carry extras. Correct and ErrorTotal arrive as strings and are
		// converted with StringOper.ToInt.
		Bundle bundle = this.getIntent().getExtras();	
		Correct=StringOper.ToInt(bundle.getString("Correct"));
		ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));  
		SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);
		//取点击次数最少的一题
    	String field="id,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content,XZZS";
    	String fromcause="tb_SMS";
    	String wherecause="where 1=1";
    	// Ascending Click order puts the least-shown question first. Only that first row is read,
    	// and its Click is raised below, so repeated visits drift toward questions that have been
    	// shown less.
    	String orderbycause="order by Click asc";
        Cursor cursor=SO.PublicSelect(field, fromcause, wherecause, orderbycause);
		
		// If the table is empty, the fields keep their initial values: id "0", empty name and
		// logo, and XZZS 0. The option boxes keep whatever text the layout gave them.
		if(cursor.moveToNext()){
			try
	        {
				id=cursor.getString(cursor.getColumnIndex("id"));
				name=id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));
		        logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
		        XZZS=StringOper.ToInt(cursor.getString(cursor.getColumnIndex("XZZS")));
		        CheckBox1.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options1"))));
		        CheckBox2.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options2"))));
		        // For options 3 to 5, the literal text "null" is stripped from the stored value
		        // before Base.decode. The checks further down treat an option whose text is empty
		        // as unused.
		        CheckBox3.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options3")).replace("null", "")));
		        CheckBox4.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options4")).replace("null", "")));
		        CheckBox5.setText(Base.decode(cursor.getString(cursor.getColumnIndex("Options5")).replace("null", "")));
				// The update runs only after every column has been read. Any exception while
				// reading skips it silently and leaves the fields partly filled.
				SO.PublicUpdate("tb_SMS", "set Click=Click+1", "where id="+id);
	        }catch(Exception e){
	        	
	        }
		}    
		cursor.close(); 
		SO.closeButDoNotDelete(); 
		
		titleTV.setText(name);  
		//判断有效选项
		int ig=0;
		// Emptiness must be checked before the letter prefixes are added below, because afterwards
		// no option text is empty. ig counts the hidden options. For example, options 4 and 5
		// empty gives ig 2, so iKX is 3.
		if(CheckBox3.getText().equals(""))
        {
			ig+=1;
            CheckBox3.setVisibility(View.GONE);
        }
        if(CheckBox4.getText().equals(""))
        {
        	ig+=1;
            CheckBox4.setVisibility(View.GONE);
        }
        if(CheckBox5.getText().equals(""))
        {
        	ig+=1;
            CheckBox5.setVisibility(View.GONE);
        }
        int iKX=5-ig; 
        
        // If XZZS is neither 1 nor 2, tsTV keeps its layout text.
        if(XZZS==1)
        {
            tsTV.setText("请在"+iKX+"个选项中选择一个正确答案！");
        }
        else if(XZZS==2)
        {
        	tsTV.setText("请在"+iKX+"个选项中选择多个正确答案！");
        }
        ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");
        //添加字母标识
        CheckBox1.setText("A."+CheckBox1.getText());
        CheckBox2.setText("B."+CheckBox2.getText());
        CheckBox3.setText("C."+CheckBox3.getText());
        CheckBox4.setText("D."+CheckBox4.getText());
        CheckBox5.setText("E."+CheckBox5.getText());
        //设置图片
        if(!logo.equals("clear_btn"))
        {
	    	// This local id shadows the field. ToClassList still sends the question id held in the
	    	// field.
	    	int id=ResOper.getResourceId(this, logo, "drawable", "com.example.YaoLiXueShiTiJiDaAn32");
	        if(id!=0)
		    {
	        	imageView1.setImageResource(id);
		    }
        }
        Button1.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   
		        // Ticked boxes are appended in A to E order, so the answer is in ascending digits.
		        // For example, B and D ticked gives "24". The length equals the number of ticked
		        // options.
		        String OptionenJH="";
				if(CheckBox1.isChecked())
		        {
		        	OptionenJH=OptionenJH+"1";
		        }
		        if(CheckBox2.isChecked())
		        {
		        	OptionenJH=OptionenJH+"2";
		        }
		        if(CheckBox3.isChecked())
		        {
		        	OptionenJH=OptionenJH+"3";
		        }
		        if(CheckBox4.isChecked())
		        {
		        	OptionenJH=OptionenJH+"4";
		        }
		        if(CheckBox5.isChecked())
		        {
		        	OptionenJH=OptionenJH+"5";
		        }
			    // A failed check shows a toast and returns without leaving the screen. With any
			    // other XZZS, including 0 after an empty load, any selection is sent on, even "".
			    if(XZZS==1)
			    { 
			        if(OptionenJH.length()!=1)
			        {
			        	MessageOper.LocatableMessage(RandomTopicShow.this, "请选择一个正确答案！", Toast.LENGTH_LONG, 200, Gravity.CENTER_HORIZONTAL);
			            return;
			        }
			    }
			    else if(XZZS==2)
			    {
			        if(OptionenJH.length()<2)
			        { 
			        	MessageOper.LocatableMessage(RandomTopicShow.this, "这是多选题请选择多个答案！", Toast.LENGTH_LONG, 200, Gravity.CENTER_HORIZONTAL);
			            return;
			        }
			    }
				ToClassList(RandomAnswerShow.class, OptionenJH);  
			}
		});
        
        Button2.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   
				ToClassList3b();
			}
		});
    }
    
  /**
   * Every value is sent as a string extra. FLAG_ACTIVITY_CLEAR_TOP finishes any activities above
   * an existing instance of cls, so answer screens do not pile up.
   */
  public void ToClassList(Class<?> cls,String OptionsId)
	{
		Intent intent = new Intent();
        intent.setClass(this, cls); 
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("id",id+"");
        intent.putExtra("Correct",Correct+""); 
        intent.putExtra("ErrorTotal",ErrorTotal+""); 
        intent.putExtra("OptionsId",OptionsId+"");  
	    startActivity(intent);  
	}
	public void BindingLayout()
	{
		titleTV = (TextView) findViewById(R.id.titleTV); 
		tsTV = (TextView) findViewById(R.id.tsTV); 
		ts2TV = (TextView) findViewById(R.id.ts2TV); 
		CheckBox1 = (CheckBox) findViewById(R.id.CheckBox1); 
		CheckBox2 = (CheckBox) findViewById(R.id.CheckBox2); 
		CheckBox3 = (CheckBox) findViewById(R.id.CheckBox3); 
		CheckBox4 = (CheckBox) findViewById(R.id.CheckBox4); 
		CheckBox5 = (CheckBox) findViewById(R.id.CheckBox5); 
		imageView1 = (ImageView) findViewById(R.id.imageView1); 
		Button1 = (Button) findViewById(R.id.Button1); 
		Button2 = (Button) findViewById(R.id.Button2); 
		adView = (RelativeLayout) findViewById(R.id.adView); 
	} 
	//打开浏览器
	public void OpenUrl(String Url)
	{
		Intent intent = new Intent();
        intent.setClass(this, UrlShow.class); 
        intent.putExtra("Url",Url); 
        startActivity(intent);
	}
	//打开推荐应用，未安装时先安装
	public void ToClassList3()
	{
		String PackageName="com.DouDiZhu473";
		String MainActivity="com.DouDiZhu473.MainActivity";
		// If the package is installed, its main activity is started by explicit component. A
		// negative request code means no result comes back. Otherwise the bundled raw APK is
		// written into the private "db" directory and passed to the installer.
		if(ApkOper.isAvilible(this, PackageName))
		{
			Intent i=new Intent(); 
			ComponentName cn=new ComponentName(PackageName,MainActivity);
			i.setComponent(cn);
			startActivityForResult(i,-1);
		}
		else
		{ 
			String Path=FileOper.CreatePrivateDirectory(this,"db");
			String FilePath=Path+"/sjwzdq007.apk";  
		    File file = new File(FilePath);
		    FileOper fo=new FileOper();
		    // Any copy left from an earlier attempt is removed before the raw resource is written
		    // out again.
		    fo.deleteFile(file);
		    FileOper.MemoryFileToDir(this,Path,"sjwzdq007.apk",R.raw.sjwzdq007);
			ApkOper.installApk(this, Path,"sjwzdq007.apk");
		}
	}
	//打开推荐页面
	public void ToClassList3b()
	{
		ActivityOper.Skip(this, UrlShow.class, "Url","http://www.apps.example/tuijian.html","",""); 
	}
	
	private void ShowAlertDialog() 
	{	
		final AlertDialog AlertDialog2 = new AlertDialog.Builder(RandomTopicShow.this).create(); 
		
		// show() comes before setContentView on the window, because the dialog installs its own
		// layout when first shown, and that would replace content set earlier.
		AlertDialog2.show();   
		Window window1 = AlertDialog2.getWindow();
		window1.setContentView(R.layout.alert_dialog); 
		// Button01 closes the dialog, and Button02 removes this activity through ActivityStack.
		// Button03 runs ToClassList3 and Button04 runs ToClassList3b.
		Button Button01 = (Button)window1.findViewById(R.id.Button01);
		Button01.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   
				AlertDialog2.cancel();
			}
		});   
		Button Button02 = (Button)window1.findViewById(R.id.Button02);
		Button02.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   				
				//关闭页面
				ActivityStack.DelSingle(RandomTopicShow.this);
			}
		});
		Button Button03 = (Button)window1.findViewById(R.id.Button03);
		Button03.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   
				ToClassList3();
			}
		});  
		Button Button04 = (Button)window1.findViewById(R.id.Button04);
		Button04.setOnClickListener(new OnClickListener(){
			public void onClick(View v){   
				ToClassList3b();
			}
		});
		//判断时间是不是
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int monthly=t.month+1;
		int Day=t.monthDay;
		// Same date encoding and range test as in onCreate.
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+""+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		if(NowDate >= 20161125 && NowDate <= 20161128)
		{
			Button03.setVisibility(View.GONE);
			Button04.setVisibility(View.GONE);
		}
	}
}
