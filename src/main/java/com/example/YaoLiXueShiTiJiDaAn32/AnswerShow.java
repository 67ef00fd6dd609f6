/*
 * Shows the result of one answered question: it loads the question row for the id passed in the
 * intent, compares the stored answer with the chosen option and updates the running right and
 * wrong counts. It then shows the letter answer, the explanation, the title and an optional image.
 * The first button moves to the next question through ToClassList, carrying the counts forward.
 * The second button opens a web search for the question's keyword. The database is opened and
 * closed around each query, and the ad view is created here and released in onDestroy.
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

public class AnswerShow extends PublicClass2 
{
	@Override
	protected void onResume() 
	{
		super.onResume();
		StatService.onResume(this);
	}
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		StatService.onPause(this);
	}
	
	/**
	 * The back key is handled only by ActivityStack.DelSingle, which takes over from the default
	 * finish.
	 */
	@Override
	public void onBackPressed() 
	{ 
		ActivityStack.DelSingle(this);
	} 
	
	@Override
    protected void onDestroy() 
	{
        // The ad view is released before super.onDestroy so it is torn down while the activity is
        // still valid.
        adView2.destroy();
        super.onDestroy();
    }
	
	private TextView titleTV;
	private TextView tsTV;
	private TextView ts2TV;
	private TextView stjsTV;
	private Button button1;
	private Button button2;
	private ImageView imageView1;
	private RelativeLayout adView;
	private AdView adView2;
	
	private int id=0;
	/**
	 * These running totals arrive as string extras, are raised by one in onCreate and are passed
	 * on as strings, so they accumulate across a run of questions.
	 */
	private int Correct=0;
	private int ErrorTotal=0;
	private int OptionsId=0;
	private String ClassId;
	private String Answer;
	private String name="";
	/**
	 * This is the search fallback when the row has no keyword column value; it is overwritten as
	 * soon as a row is read.
	 */
	private String keyword="好好学习天天向上";
	private String logo="";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_show);
		BindingLayout();//绑定控件
		AppActivity.setActionBarColorTheme(AppActivity.ActionBarColorTheme.ACTION_BAR_RED_THEME);//设定ActionBar
		adView2 = new AdView(this, "YOUR_BAIDU_AD_PLACE_ID");
        /** 设置监听器 */
        adView2.setListener(new AdViewListener() {
            public void onAdSwitch() {
                Log.w("", "onAdSwitch");
            }

            public void onAdShow(JSONObject info) {
            	Log.w("", "onAdShow " + info.toString());
            }

            public void onAdReady(AdView adView) {
                Log.w("", "onAdReady " + adView);
            }

            public void onAdFailed(String reason) {
                Log.w("", "onAdFailed " + reason);
            }
 
            public void onAdClick(JSONObject arg0) {
            	
            }

            public void onAdClose(JSONObject arg0) {
                Log.w("", "onAdClose");
            }
        });
        adView.addView(adView2); 
	  	ActivityStack.Add(this);
	  	
	  	//时间判断
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year=t.year;//年
		int monthly = t.month + 1;//月
		int Day=t.monthDay;//日
		// The year, month (Time.month is zero-based, hence +1) and day pieces are joined and
		// parsed as one integer, then checked against a fixed range.
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		// Inside that range the ad container and the search button are both hidden.
		if (NowDate>=20161125 && NowDate<=20161128)
		{
			adView.setVisibility(View.GONE);
			button2.setVisibility(View.GONE);
		}
	  	
		Bundle bundle = this.getIntent().getExtras();//获取缓存区中数据
        // Extras come in as strings and are converted here; OptionsId is the option the user
        // picked on the previous screen.
        id=StringOper.ToInt(bundle.getString("id"));
        Correct=StringOper.ToInt(bundle.getString("Correct"));
        ErrorTotal=StringOper.ToInt(bundle.getString("ErrorTotal"));
        OptionsId=StringOper.ToInt(bundle.getString("OptionsId"));
        
		SqliteOper SO = new SqliteOper(this, "/YaoLiXueShiTiJiDaAn32/", "YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32); 
		// Selects at most the one tb_SMS row whose id matches; without a row the fields keep their
		// defaults and the title stays empty.
		Cursor cursor=SO.PublicSelect("keyword,Explanation,Answer,Options1,Options2,Options3,Options4,Options5,name,logo,ClassId,Content", "tb_SMS", "where id="+id,"");
		if (cursor.moveToNext()) 
		{
			try
			{
				name=id+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name")));
				logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo")));
				ClassId=cursor.getString(cursor.getColumnIndex("ClassId"));
				Answer=cursor.getString(cursor.getColumnIndex("Answer"));
				keyword=Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));
				//判断是否正确
				if (StringOper.ToInt(Answer)!=OptionsId) 
				{
					// The count is raised before ts2TV is set below, so the summary already
					// includes this answer.
					ErrorTotal++;
					// intToABCD turns the stored digit into a letter, e.g. Answer "3" is shown as
					// "C".
					tsTV.setText("回答错误！正确答案是:"+intToABCD(Answer+""));
				}
				else
				{
					Correct++;
					tsTV.setText("回答正确！正确答案是:"+intToABCD(Answer+""));
				}
				String Explanation=Base.decode(cursor.getString(cursor.getColumnIndex("Explanation")));
				stjsTV.setText("试题解释："+Explanation);
				// An explanation shorter than 5 characters, e.g. a single placeholder character,
				// hides the whole explanation view.
				if (Explanation.length()<5) 
				{
					stjsTV.setVisibility(View.GONE);
				}
				ts2TV.setText("答对"+Correct+"题,答错"+ErrorTotal+"题");
			}
			catch (Exception e) {}
		}
		// Both the cursor and the database are closed whether or not a row was found; a later
		// query reopens them.
		cursor.close();
		SO.closeButDoNotDelete();
		
		titleTV.setText(name);
		// The value "clear_btn" leaves the layout's image untouched; any other name is looked up
		// as a drawable in this package.
		if (!logo.equals("clear_btn"))
		{
			// This local id shadows the question id field, so the field that ToClassList relies on
			// is left unchanged.
			int  id = ResOper.getResourceId(this,logo,"drawable","com.example.YaoLiXueShiTiJiDaAn32");  
			// A result of 0 means no drawable has that name, so the image view is hidden instead.
			if(id != 0) {imageView1.setImageResource(id);}
			else
			{
				imageView1.setVisibility(View.GONE);
			}
		}
		
		
		button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				ToClassList(TopicShow.class,"1");
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				// 关键词为空时改用题目名称搜索
				try
				{
					// "null" text is stripped first, so a keyword of "null" becomes empty (length
					// 0) and the title is searched instead.
					if (keyword.replace("null", "").length()<2) 
					{
						keyword=name;
					}
				}
				catch (Exception e) {keyword=name;}
				ToUrlShow(UrlShow.class,keyword);
				
			}
		});
	}
	
	/**
	 * Finds the question that follows the current one and opens cls with it, passing the updated
	 * counts but no chosen option.
	 */
	public void ToClassList(Class<?> cls,String OptionsId)
	{
		Intent intent =  new Intent();
		intent.setClass(this, cls);
		//判断最后一条
		String next="0";
		// CLEAR_TOP lets the earlier question screen be reused and the screens above it closed, so
		// the stack does not grow with every question.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);//关闭之前显示的页面
		SqliteOper SO = new SqliteOper(this, "/YaoLiXueShiTiJiDaAn32/", "YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32); 
		// Looks for the next higher id inside the same ClassId.
		Cursor cursor=SO.PublicSelect("id", "tb_SMS", "where ClassId="+ClassId+" and id>"+id,"order by id asc");
		if (cursor.moveToNext()) 
		{
			next=cursor.getString(cursor.getColumnIndex("id"));
		}
		else//去下一个分类的第一个
		{
			cursor.close();
			// When a class is finished, this takes the lowest id of the next higher ClassId above 0,
			// skipping class 5; after the last class it goes back to the lowest class.
			cursor=SO.PublicSelect("id", "tb_SMS", "where ClassId>0 and ClassId not in(5) and ClassId<>"+ClassId,"order by ClassId<"+ClassId+",ClassId asc,id asc");
			if (cursor.moveToNext()) 
			{
				next=cursor.getString(cursor.getColumnIndex("id"));
			}
		}
		cursor.close();
		SO.closeButDoNotDelete();
		
		// If neither query finds a row, "0" is sent as the id.
		intent.putExtra("id", next);
		intent.putExtra("Correct", Correct+"");
		intent.putExtra("ErrorTotal", ErrorTotal+"");
		
		startActivity(intent);
	}
	
	public void ToUrlShow(Class<?> cls,String Keyword)
	{
		Intent intent =  new Intent();
		intent.setClass(this, cls);
		// Uri.encode escapes spaces and non-ASCII characters so the keyword is carried as a single
		// query parameter.
		intent.putExtra("Url", "http://m.baidu.com/s?word="+Uri.encode(Keyword));
		startActivity(intent);
	}
	
	public void BindingLayout()
	{
		titleTV=(TextView)findViewById(R.id.titleTV);
		tsTV=(TextView)findViewById(R.id.tsTV);
		ts2TV=(TextView)findViewById(R.id.ts2TV);
		stjsTV=(TextView)findViewById(R.id.stjsTV);
		button1=(Button)findViewById(R.id.button1);
		button2=(Button)findViewById(R.id.button2);
		imageView1=(ImageView)findViewById(R.id.imageView1);
		adView=(RelativeLayout)findViewById(R.id.adView);
	}
	
	public void OpenUrl(String Url)
	{
		Intent intent =  new Intent();
		intent.setClass(this, UrlShow.class);
		intent.putExtra("Url",Url);
		startActivity(intent);
	}
	
	/**
	 * Replaces each digit 1 to 5 with A to E one after another, so "13" becomes "AC", while other
	 * characters pass through unchanged.
	 */
	public String intToABCD(String Str)
	{
		Str=Str.replace("1", "A");
		Str=Str.replace("2", "B");
		Str=Str.replace("3", "C");
		Str=Str.replace("4", "D");
		Str=Str.replace("5", "E");
		return Str;
	}
	
	public void ToClassList3()//软件推荐
	{
		String PackageName="com.DouDiZhu473";
		String MainActivity="com.DouDiZhu473.MainActivity";
		// When the package is installed, its main activity is launched directly.
		if (ApkOper.isAvilible(this, PackageName)) 
		{
			Intent i=new Intent();
		   	ComponentName cn=new ComponentName(PackageName,MainActivity);
		  	i.setComponent(cn);
		   	startActivityForResult(i,-1);
		} 
		else 
		{
			// Otherwise any old copy of the bundled APK is deleted, the raw resource is written
			// into the private "db" directory and the file is handed to ApkOper.installApk.
			String Path=FileOper.CreatePrivateDirectory(this,"db");
			String FilePath=Path+"/sjwzdq007.apk";
			File file = new File(FilePath);
			FileOper fo=new FileOper();
			fo.deleteFile(file);
			FileOper.MemoryFileToDir(this, Path,"sjwzdq007.apk", R.raw.sjwzdq007);
			ApkOper.installApk(this, Path, "sjwzdq007.apk");
	
		}
	}
	
	public void ToClassList3b()//软件推荐
	{
		// Opens the recommendation page inside UrlShow through ActivityOper.Skip.
		ActivityOper.Skip(AnswerShow.this, UrlShow.class,"Url","http://www.appmaker.example/tuijian.html","","");
	}

}
