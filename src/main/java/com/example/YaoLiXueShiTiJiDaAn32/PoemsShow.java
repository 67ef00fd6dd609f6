/*
 * Shows one tb_SMS record chosen by the "id" extra: its name, its category name looked up in
 * tb_Class, and its decoded Options1 text, with buttons for previous, web search and next.
 * Previous and next look for the nearest id with the same ClassId, considering only ids above 6.
 * They then restart this activity with that id and end the process. Every query opens its own
 * SqliteOper and closes it with closeButDoNotDelete once its cursor is closed.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.Base;
import android.Wei.MessageOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mobstat.StatService;

public class PoemsShow extends PublicClass2{
	private TextView NameTV,ClassTV,ContentTV;
	private Button button1,button2,button3;
	private int id=0;
	/**
	 * Defaults that stay in place when no row matches the id.
	 */
	private String ClassId="0",Options1="",keyword="左传",name="";
	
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
	
	@Override
	public void onBackPressed(){
		finish();
		// System.exit ends the whole process, not just this screen.
		System.exit(0);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
    	// Title and fullscreen must be set before setContentView.
    	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		super.onCreate(savedInstanceState);
		setContentView(R.layout.poems_show);

		BindingLayout();
		
		Bundle bundle=getIntent().getExtras();
		// Expects the starting intent to carry "id" as a string extra; StringOper.ToInt turns it
		// into the int used in the query.
		id=StringOper.ToInt(bundle.getString("id"));
		SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.yaolixueshitijidaan32);
		Cursor cursor=SO.PublicSelect("name,ClassId,Options1,keyword","tb_SMS","where id="+id,"");
		// If several rows match, the last one read wins. If none matches, the fields keep their
		// defaults.
		while(cursor.moveToNext()){
			// Columns are read in order, so a decode failure on Options1 leaves keyword at its
			// previous value.
			try {
				ClassId=cursor.getString(cursor.getColumnIndex("ClassId"));
				name=cursor.getString(cursor.getColumnIndex("name"));
				Options1=Base.decode(cursor.getString(cursor.getColumnIndex("Options1")));
				keyword=Base.decode(cursor.getString(cursor.getColumnIndex("keyword")));
			} catch (Exception e) {}
		}
		cursor.close();
		SO.closeButDoNotDelete();
		NameTV.setText(name);
		
		SqliteOper SO1=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.yaolixueshitijidaan32);
		Cursor cursor1=SO1.PublicSelect("Name","tb_Class","where id="+ClassId,"order by id desc");
		// With no matching category, ClassTV keeps whatever the layout gives it.
		if(cursor1.moveToNext()){
			ClassTV.setText("所属分类："+Base.decode(cursor1.getString(cursor1.getColumnIndex("Name"))));
		}
		cursor1.close();
		SO1.closeButDoNotDelete();
		
		ContentTV.setText(Options1+"\n");
	
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToOnOnePage(PoemsShow.class,id+"");
			}
		});
		button2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToUrlShow(UrlShow.class,keyword);
			}
		});
		button3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ToNextPage(PoemsShow.class,id+"");
			}
		});
	}
	
	/**
	 * The first row of the descending query is the largest id below the current one in the same
	 * ClassId. With ids 7, 9 and 12, id 12 goes to 9, while id 7 finds nothing and shows the
	 * toast.
	 */
	public void ToOnOnePage(Class<?> cls,String id){
		Intent intent=new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		String next="0";
		SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.yaolixueshitijidaan32);
		Cursor cursor=SO.PublicSelect("id","tb_SMS","where id>6 and ClassId="+ClassId+" and id<"+id,"order by id desc");
		if(cursor.moveToNext()){
			next=cursor.getString(cursor.getColumnIndex("id"));
		}
		cursor.close();
		SO.closeButDoNotDelete();
		
		// "0" works as "not found" because the query only returns ids above 6.
		if(!next.equals("0")){
			intent.putExtra("id", next);
			startActivity(intent);
			finish();
			System.exit(0);
		}else{
			MessageOper.LocatableMessage(this,"请点击下一篇！",Toast.LENGTH_SHORT,200,Gravity.CENTER_HORIZONTAL);
		}
	}
	
	/**
	 * Mirrors ToOnOnePage with an ascending query, picking the smallest greater id. With ids 7, 9
	 * and 12, id 9 goes to 12, while id 12 finds nothing.
	 */
	public void ToNextPage(Class<?> cls,String id){
		Intent intent=new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		String next="0";
		SqliteOper SO=new SqliteOper(this,PublicClass.DatabaseFileDirectory,PublicClass.DatabaseFileName,R.raw.yaolixueshitijidaan32);
		Cursor cursor=SO.PublicSelect("id","tb_SMS","where id>6 and ClassId="+ClassId+" and id>"+id,"order by id asc");
		if(cursor.moveToNext()){
			next=cursor.getString(cursor.getColumnIndex("id"));
		}
		cursor.close();
		SO.closeButDoNotDelete();
		
		if(!next.equals("0")){
			intent.putExtra("id", next);
			startActivity(intent);
			finish();
			System.exit(0);
		}else{
			MessageOper.LocatableMessage(this,"请点击上一篇！",Toast.LENGTH_SHORT,200,Gravity.CENTER_HORIZONTAL);
		}
	}
	
	/**
	 * URI-encodes the record's keyword into a search URL for UrlShow.
	 */
	public void ToUrlShow(Class<?> cls,String keyword) {
		Intent intent=new Intent();
	    intent.setClass(this,cls);
	    intent.putExtra("Url","http://www.baidu.com/s?word="+Uri.encode(keyword));
	    startActivity(intent);
    }

	public void BindingLayout() {
		NameTV=(TextView) findViewById(R.id.NameTV);
		ClassTV=(TextView) findViewById(R.id.ClassTV);
		ContentTV=(TextView) findViewById(R.id.ContentTV);
		button1=(Button) findViewById(R.id.button1);
		button2=(Button) findViewById(R.id.button2);
		button3=(Button) findViewById(R.id.button3);
	}

	/**
	 * Opens UrlShow with the given Url.
	 */
	public void OpenUrl(String Url) {
		Intent intent=new Intent();
		intent.setClass(this, UrlShow.class);
        intent.putExtra("Url",Url);
        startActivity(intent);
	}
}
