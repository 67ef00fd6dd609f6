/*
 * Lists questions from tb_SMS and opens the one tapped. It shows either the rows of one ClassId
 * or, when a search key is given, the rows whose name or Explanation contains that key. onCreate
 * binds views, attaches the banner ad, reads ClassId and key from the intent, builds the WHERE
 * clause and fills a SimpleAdapter from the cursor. The same loop records each row's id and
 * ClassId in SMSSZ, so onItemClick can map a list position back to a row. Searching restarts this
 * same activity with a new key through SetKey.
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
import android.view.View.OnClickListener;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class SMSList extends PublicClass implements AdapterView.OnItemClickListener{
	private EditText ETSearch; 
	private Button searchButton,shuaxinButton;  
	private ListView listView=null;
	private int ClassId=0;
	/**
	 * Each entry is "id,ClassId", stored by list position. Capacity is fixed at 600 rows.
	 */
	private String[] SMSSZ=new String[600];
	/**
	 * "0" means no search.
	 */
	private String key="";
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
    	//关闭页面
    	ActivityStack.DelSingle(this);
    }
	@Override
     protected void onDestroy() {
       // 移除广告2  
       adView2.destroy();
       super.onDestroy();
     }  
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.list);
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
		adView.addView(adView2);   
    	ActivityStack.Add(this);
		//判断时间是不是
		Time t = new Time();
		t.setToNow(); // 取得系统时间。
		int year = t.year;
		int monthly=t.month+1;
		int Day=t.monthDay;
		// Same date encoding as elsewhere. Inside the range only the ad container is hidden here.
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+""+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));
		if(NowDate >= 20161125 && NowDate <= 20161128)
		{
			adView.setVisibility(RelativeLayout.GONE);
		}
    	
    	ClassId=StringOper.getListActivityString(this, "ClassId", 0);
    	key=StringOper.getListActivityString(this, "key", "0");
  
    	String tablevalue;
		String where="where ClassId="+ClassId;

		// A key other than "0" replaces the ClassId filter rather than narrowing it, so matches
		// come from every class. For example, key "ab" lists every row whose name or Explanation
		// contains "ab".
		if(!StringOper.equals(key,"0")){
			//转义单引号，防止拼接出错误的SQL
			String safeKey=String.valueOf(key).replace("'", "''");
			where="where name like '%"+safeKey+"%' or Explanation like '%"+safeKey+"%'";
		}
		
		/**
    	 * 实例化对象
    	 */
    	SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);
    	
    	
    	/**
    	 * 查询字段、表名、条件、排列方式
    	 */
        Cursor cursor=SO.PublicSelect("id,name,ClassId,Content", "tb_SMS", where, "order by id asc");
        // i advances in step with lists.add, so list position n always corresponds to SMSSZ[n].
        int i=0;
        List<Map<String, Object>> lists =new ArrayList<Map<String, Object>>();  
        while (cursor.moveToNext()) { 
        	SMSSZ[i]=cursor.getString(cursor.getColumnIndex("id"))+","+cursor.getString(cursor.getColumnIndex("ClassId"));
        	i++;
        	Map<String, Object> map = new HashMap<String, Object>(); 
		    // If the "expand" drawable is not found, the map gets no ImageView01 entry.
		    int id=ResOper.getResourceId(this, "expand", "drawable", "com.example.YaoLiXueShiTiJiDaAn32");
		    if(id!=0)
		    {
		    	map.put("ImageView01", id);
		    } 
        	tablevalue=cursor.getString(cursor.getColumnIndex("id")); 
			map.put("TextView03", tablevalue+"、"+Base.decode(cursor.getString(cursor.getColumnIndex("name"))));
			lists.add(map);
        }
        // Keys and view ids pair up by position. Each row map supplies only ImageView01 and
        // TextView03.
        SimpleAdapter adapter = new SimpleAdapter
        (
    		this, 
    		lists, 
    		R.layout.list_row, 
    		new String[]{"ImageView01","TextView02","TextView03"}, 
    		new int[]{R.id.ImageView01,R.id.TextView02,R.id.TextView03}
        ); 
    	// The adapter holds the built maps rather than the cursor, which is why the cursor can be
    	// closed further down.
    	this.setListAdapter(adapter); 
    	
		listView=getListView();
		listView.setOnItemClickListener(this);
		//////关闭资源
		cursor.close();
		SO.closeButDoNotDelete();
		//搜索按钮事件
		searchButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){    
	            //获取输入值
				SetKey(ETSearch.getText().toString());
			}
		});
		//刷新按钮事件
		shuaxinButton.setOnClickListener(new OnClickListener(){
			public void onClick(View v){    
	            //获取输入值
				SetKey(ETSearch.getText().toString());
			}
		});
		
    }   
	/**
	 * The parameter shadows the key field. Empty input only shows a toast. Otherwise this activity
	 * is relaunched with FLAG_ACTIVITY_CLEAR_TOP and the new key, so onCreate runs again with the
	 * search filter.
	 */
	private void SetKey(String key)
	{
		if(key.length()<1)
		{
			MessageOper.LocatableMessage(this, "请输入搜索关键词", Toast.LENGTH_SHORT, 200, Gravity.CENTER_HORIZONTAL);  
		}
		else
		{
			MessageOper.LocatableMessage(this, "当前搜索的是"+key, Toast.LENGTH_SHORT, 200, Gravity.CENTER_HORIZONTAL);
			Intent intent = new Intent();
	        intent.setClass(this, SMSList.class); 
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        intent.putExtra("key", key);
		    startActivity(intent);
		}
	} 
	@Override
	public boolean onCreateOptionsMenu(Menu menu) { 
		return true;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) { 
		Intent intent = new Intent();
		// ClassId "5" opens PoemsShow and every other class opens TopicShow. The second field of
		// the SMSSZ entry is ClassId, and the first is the id sent below. Both tallies start from
		// "0".
		if(SMSSZ[position].split(",")[1].equals("5"))
		{
	        intent.setClass(this, PoemsShow.class); 
		}
		else
		{
	        intent.setClass(this, TopicShow.class); 
		}
        intent.putExtra("id",SMSSZ[position].split(",")[0]);
        intent.putExtra("Correct","0"); 
        intent.putExtra("ErrorTotal","0"); 
	    startActivity(intent);
	}
	public void BindingLayout()
	{
		ETSearch = (EditText) findViewById(R.id.ETSearch);   
		searchButton = (Button) findViewById(R.id.searchButton); 
		shuaxinButton = (Button) findViewById(R.id.shuaxinButton); 
		adView = (RelativeLayout) findViewById(R.id.adView); 
	} 
}
