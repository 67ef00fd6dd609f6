/*
 * Lists the category rows from tb_Class, either all rows of one Grade or a text search over Grade
 * 2 rows, with an image, name and description for each row. For each row it also stores a
 * comma-joined record in ClassSZ at the same index as its list position. onItemClick reads that
 * record back by position. A Grade of 1 opens the first question of the category in TopicShow, and
 * any other grade opens SMSList for the category. The search and refresh buttons both start a
 * keyword search in SMSList.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.ActivityStack;
import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ClassList extends PublicClass implements AdapterView.OnItemClickListener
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
	 * The back key is handled only by ActivityStack.DelSingle in place of the default behaviour.
	 */
	@Override
	public void onBackPressed() 
	{ 
		ActivityStack.DelSingle(this);
	} 
	
	@Override
    protected void onDestroy() 
	{
        adView2.destroy();
        super.onDestroy();
    }

	private EditText ETSearch;
	private Button searchButton,shuaxinButton;
	private ListView listView = null;
	private RelativeLayout adView;
	private AdView adView2;
	
	/**
	 * These default to level 1, no search and an empty key when the launching intent supplies
	 * none.
	 */
	private int Grade=1;
	private int IfSearch=0;
	private String key="";
	/**
	 * Record i describes list row i as "id,name,grade,attractions,url"; the list holds at most
	 * 1000 rows.
	 */
	private String[] ClassSZ=new String[1000];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(
		WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.list);
		BindingLayout();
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
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		// Inside the fixed range the ad container is made INVISIBLE, so its space in the layout
		// stays reserved.
		if (NowDate>=20161125 && NowDate<=20161128)
		{
			adView.setVisibility(View.INVISIBLE);
		}
		
		IfSearch=StringOper.getListActivityString(this, "IfSearch", 0);
		key=StringOper.getListActivityString(this, "key", "");
		Grade=StringOper.getListActivityString(this, "Grade", 1);
		String where="where Grade="+Grade;
		// A search applies only when IfSearch is 1 and the requested Grade is not 2. It then
		// always searches Grade 2 rows by name or description and ignores the requested grade.
		if (Grade!=2 && IfSearch==1) 
		{
			// 转义单引号，避免破坏SQL语句
			String safeKey=String.valueOf(key).replace("'", "''");
			where="where Grade=2 and (Name like '%"+safeKey+"%' or description like '%"+safeKey+"%')";
		}
		SqliteOper SO = new SqliteOper(this, "/YaoLiXueShiTiJiDaAn32/", "YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32); 
		// Rows are ordered by Sequence, and the loop below keeps that order in both ClassSZ and
		// the adapter list.
		Cursor cursor=SO.PublicSelect("id,Name,Grade,Url,ContainsAttractions,description", "tb_Class", where," order by Sequence asc");
		List<Map<String, Object>> lists = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		
		int i=0;
		String ContainsAttractions2="",Url="";
		while (cursor.moveToNext()) 
		{
			try
			{
				// The attractions text is decoded only for Grade 1 rows; for other grades the
				// variable keeps its initial empty value.
				if (Grade==1)
				{
					// Commas are swapped for the full-width "，" so the split(",") in onItemClick
					// still finds the id at index 0, the name at 1 and the grade at 2.
					ContainsAttractions2=Base.decode(cursor.getString(cursor.getColumnIndex("ContainsAttractions"))).replace(",", "，");
				}
				Url=Base.decode(cursor.getString(cursor.getColumnIndex("Url"))).replace(",", "，");
			}
			catch(Exception e){}
			
			ClassSZ[i]=cursor.getString(cursor.getColumnIndex("id"))+","+
					Base.decode(cursor.getString(cursor.getColumnIndex("Name"))).replace(",", "，")+","+
					cursor.getString(cursor.getColumnIndex("Grade"))+","+
					ContainsAttractions2+","+
					Url+"";
			i++;
			
			map = new HashMap<String, Object>();
			
			// The row image is the drawable named "c" plus the row id, e.g. id 12 looks up "c12".
			map.put("ImageView01", ResOper.getResourceId(ClassList.this,"c"+cursor.getString(cursor.getColumnIndex("id")),"drawable","com.example.YaoLiXueShiTiJiDaAn32"));
			
			try
			{
				// Literal "null" text is removed; if the description is missing, the exception
				// leaves TextView02 out of the map for that row.
				map.put("TextView02", cursor.getString(cursor.getColumnIndex("description")).replace("null", ""));
			}
			catch (Exception e) 
			{
			}
			map.put("TextView03", Base.decode(cursor.getString(cursor.getColumnIndex("Name"))));
			lists.add(map);
		}
		 
		// 要填充listActivity的适配器
		SimpleAdapter adapter = new SimpleAdapter(this,
				lists,// 数据源
				R.layout.activity_main_list_row, // 每行的布局
				// 动态数组中的数据源的键对应到定义布局的View中
				new String[] { "ImageView01", "TextView02","TextView03" },
				new int[] { R.id.ImageView01, R.id.TextView02,R.id.TextView03
			});
		// Each key maps to the view id at the same index, so ImageView01 receives the resource id
		// and the two TextViews receive the strings.
		setListAdapter(adapter);

		listView = getListView();

		// 设置监听事件
		listView.setOnItemClickListener(this);
		// The cursor is closed only after the list is built, because every map entry above reads
		// from it.
		cursor.close();
		SO.closeButDoNotDelete();
		
		// Both buttons take the current text of the search box and go through the same SetKey
		// check.
		searchButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				SetKey(ETSearch.getText().toString());
			}
		});
		shuaxinButton.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) 
			{
				SetKey(ETSearch.getText().toString());
			}
		});
		
	}
	
	private void SetKey(String key)
	{
		// An empty key only shows a prompt and does not navigate.
		if (key.length()<1) 
		{
			MessageOper.LocatableMessage(ClassList.this, "请输入搜索关键词", Toast.LENGTH_SHORT, 200, Gravity.CENTER_HORIZONTAL);
		}
		else
		{
			MessageOper.LocatableMessage(ClassList.this, "当前搜索的是"+key, Toast.LENGTH_SHORT, 200, Gravity.CENTER_HORIZONTAL);
			Intent intent=new Intent();
			// The search results open in SMSList with IfSearch "1", not in a new ClassList.
			intent.setClass(this, SMSList.class);
			intent.putExtra("key", key);
			intent.putExtra("IfSearch", "1");
			startActivity(intent);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true makes the inflated menu visible.
		return true;
	}
	
	public void  BindingLayout()
	{
		ETSearch=(EditText)findViewById(R.id.ETSearch);//搜索及跳转框
		searchButton=(Button)findViewById(R.id.searchButton);//搜索及跳转按钮
		shuaxinButton=(Button)findViewById(R.id.shuaxinButton);//刷新按钮
		adView=(RelativeLayout)findViewById(R.id.adView);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) 
	{
		Intent intent =  new Intent();
		
		//判断是否有子分类
		if (StringOper.ToInt(ClassSZ[position].split(",")[2])==1) //1试题，其他为列表
		{
			intent.setClass(this, TopicShow.class);
			
			SqliteOper SO = new SqliteOper(this, "/YaoLiXueShiTiJiDaAn32/", "YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32); 
			// Picks the lowest question id in the chosen category to start from, with both
			// counters reset to "0".
			Cursor cursor=SO.PublicSelect("id", "tb_SMS", "where ClassId="+ClassSZ[position].split(",")[0],"order by id asc");
			if(!cursor.moveToNext()) 
			{
				// A category without questions closes its resources and returns, so nothing is
				// opened.
				cursor.close();
				SO.closeButDoNotDelete();
				return;
			}
			intent.putExtra("id", cursor.getString(cursor.getColumnIndex("id")));
			intent.putExtra("Correct", "0");
			intent.putExtra("ErrorTotal", "0");
			Toast.makeText(this, "进入子分类", Toast.LENGTH_LONG).show();
			cursor.close();
			SO.closeButDoNotDelete();
		}
		else
		{
			// Non-question categories open SMSList with the id and name taken from fields 0 and 1
			// of the stored record.
			intent.setClass(this, SMSList.class);
			intent.putExtra("ClassId", ClassSZ[position].split(",")[0]);
			intent.putExtra("Name", ClassSZ[position].split(",")[1]);
			Toast.makeText(this, "进入列表", Toast.LENGTH_LONG).show();
		}
	
		startActivity(intent);
		
	}
	
	/** 
	 * 递归删除文件或目录 
	 */ 
	public void deleteFile(File file) 
	{  
	    if (file.exists()) 
	    {// 判断文件是否存在  
	        if (file.isFile()) 
	        {// 判断是否是文件  
	            file.delete();// 删除文件   
	        } 
	        else if (file.isDirectory()) 
	        {// 否则如果它是一个目录  
	            // Each child is deleted first, depth-first, so that the directory is empty when it
	            // is removed below.
	            File[] files = file.listFiles();// 声明目录下所有的文件 files[];  
	            for (int i = 0; i < files.length; i++) 
	            {// 遍历目录下所有的文件  
	                this.deleteFile(files[i]);// 把每个文件用这个方法进行迭代  
	            }  
	        }  
	        // This runs for files and for directories, after a directory's contents have been
	        // removed.
	        file.delete();// 删除文件夹  
	    }
	}
	
}
