/*
 * Displays one tb_SMS row chosen by the "id" extra. The row's name goes into the window title, its
 * Content into ContentTV, and its decoded logo name picks a drawable, with the image hidden when
 * none matches. Back finishes the screen and then ends the whole process with System.exit.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.Base;
import android.Wei.ResOper;
import android.Wei.SqliteOper;
import android.Wei.StringOper;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;

public class SMSShow extends PublicClass2{
    private int id=0;
    private String Content="";
    private String name="";
    private String logo="";
    private TextView ContentTV;
    private ImageView imageView1;  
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
		finish();
		System.exit(0);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) { 
        super.onCreate(savedInstanceState);        
        setContentView(R.layout.sms_show);
		BindingLayout();

        //取id
		Bundle bundle = this.getIntent().getExtras();		
		// If no row matches, name, logo and Content stay "". The title then reads "--" followed by
		// the app name.
		id=StringOper.ToInt(bundle.getString("id"));
		SqliteOper SO=new SqliteOper(this,"/YaoLiXueShiTiJiDaAn32/","YaoLiXueShiTiJiDaAn32.db",R.raw.yaolixueshitijidaan32);
        Cursor cursor=SO.PublicSelect("name,logo,Content", "tb_SMS", "where id="+id, "");
         // If several rows matched, the last row's values remain.
         while (cursor.moveToNext()) { 
	        try
	        {
		        // Unlike logo, name and Content are used as stored, without Base.decode.
		        name=cursor.getString(cursor.getColumnIndex("name"));
		        logo=Base.decode(cursor.getString(cursor.getColumnIndex("logo"))); 
		        Content=cursor.getString(cursor.getColumnIndex("Content"));
	        }catch(Exception e){
	        	
	        }
	     } 
        cursor.close();
		SO.closeButDoNotDelete();
        this.setTitle(name+"--"+this.getString(R.string.app_name));
        //设置内容
        ContentTV.setText("         "+Content);
        // This local id shadows the int field. A result of 0 means no drawable exists under that
        // name, so the image view is hidden.
        int id=ResOper.getResourceId(this, logo, "drawable", "com.example.YaoLiXueShiTiJiDaAn32");
        if(id!=0)
	    {
        	imageView1.setImageResource(id);
	    }
        else
        {
        	imageView1.setVisibility(View.GONE);
        }
    }
	public void BindingLayout()
	{
		ContentTV = (TextView) findViewById(R.id.ContentTV);   
		imageView1 = (ImageView) findViewById(R.id.imageView1); 
	} 
	//打开浏览器
	public void OpenUrl(String Url)
	{
		Intent intent = new Intent();
        intent.setClass(this, UrlShow.class); 
        intent.putExtra("Url",Url); 
        startActivity(intent); 
	}
}
