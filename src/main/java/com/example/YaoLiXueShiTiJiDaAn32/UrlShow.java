/*
 * Shows a web page, whose address arrives in the "Url" extra, in a full-screen WebView with a
 * banner ad and back, forward, reload and search buttons. onCreate binds the views and configures
 * the WebView. It installs a page client only when the address lacks the "*NotPracticalWebView"
 * marker, then loads the address with that marker removed. The back key ends the whole process
 * rather than just this screen.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import android.Wei.MessageOper;
import android.Wei.NetworkOper;
import android.Wei.PreferencesOper;
import android.Wei.StringOper;
import android.Wei.WebViewDownLoadListener;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.mobads.AdView;
import com.baidu.mobads.AdViewListener;
import com.baidu.mobads.AppActivity;
import com.baidu.mobstat.StatService;

import org.json.JSONObject;

public class UrlShow extends PublicClass2 {

	private String Url="";private WebView webView1;private Button button1,button2,button3,button4;
	private AdView adView2;	private RelativeLayout adView;
	
	
    protected void onResume() {
        super.onResume();
        StatService.onResume(this);
        // The WebView is resumed and paused together with the activity, so page activity stops
        // while the screen is hidden.
        webView1.onResume();}
    protected void onPause() {
        super.onPause();
        StatService.onPause(this);
        webView1.onPause();}
    public void onBackPressed() {
    	// System.exit after finish stops the entire process, so any other activities in the back
    	// stack go away too.
    	finish();System.exit(0);}
    @Override
    protected void onDestroy() {
    	adView2.destroy();
    	super.onDestroy();}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);//去掉标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);//去掉信息栏
		super.onCreate(savedInstanceState);
		setContentView(R.layout.url_show);
		BindingLayout();/*绑定布局*/
		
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
		NetworkOper.GuideTheUser(this, Gravity.CENTER_HORIZONTAL, Toast.LENGTH_SHORT, 200);
		// The extras must contain "Url"; the marker check and the load below both depend on this
		// value.
		Url=this.getIntent().getExtras().getString("Url");/*接收参数*/
		Time t = new Time();t.setToNow();int year=t.year;int monthly=t.month+1;int Day=t.monthDay;
		int NowDate=StringOper.ToInt(PublicClass.EnsureLength(year)+PublicClass.EnsureLength(monthly)+PublicClass.EnsureLength(Day));/*去标板*/
			if(NowDate>=20161125&&NowDate<=20161128){adView.setVisibility(View.GONE);}//可自由修改开始时间跟结束时间
		/*设置和监听TextView，按钮，WebVier区域*/
			webView1.getSettings().setSupportZoom(true);
			webView1.getSettings().setBuiltInZoomControls(true);
			webView1.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//设置缓存模式。
			webView1.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);//提高渲染优先级
			// Images are held back at first and re-enabled in onPageFinished, so the page text
			// renders before its images.
			webView1.getSettings().setBlockNetworkImage(true);//把图片加载放在最后来加载渲染
			webView1.getSettings().setJavaScriptEnabled(true);//使用JS
			// The condition is true only when removing the marker leaves the string unchanged,
			// i.e. the marker is absent. For example, "page*NotPracticalWebView" gets no custom
			// client and loads as "page", leaving link clicks to the WebView's default handling.
			if(StringOper.equals(Url.replace("*NotPracticalWebView",""), Url)){//硬跳转页面
				webView1.setWebViewClient(new WebViewClient(){
					@Override
					public void onPageFinished(WebView view, String url){
						try {
							super.onPageFinished(view, url);
							// Each finished page's address is stored under "CurrentURL" in
							// preferences. If storing it fails, a poor-network message is shown
							// instead.
							PreferencesOper.SetPreferences(UrlShow.this, "CurrentURL", webView1.getUrl());/*保存当前状态下的URL*/
							webView1.getSettings().setBlockNetworkImage(false);}//当页面加载完毕一部分时把图片加载出来
						catch (Exception e) {
							MessageOper.LocatableMessage(UrlShow.this, "手机网络不给力！请更换网络。。。", Toast.LENGTH_SHORT, 200, Gravity.CENTER_HORIZONTAL);}}
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url){
						// tel: and sms: links are handed to another app through an ACTION_VIEW
						// intent and marked as handled. Every other link returns false, so the
						// WebView loads it in place.
						boolean ret = false;
						if(url.startsWith("tel:") || url.startsWith("sms:")){
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						startActivity(intent);
						ret = true;}
						return ret;}});}
			webView1.setWebChromeClient(new WebChromeClient(){
				@Override
				public void onShowCustomView(View view,CustomViewCallback callback){
					super.onShowCustomView(view, callback);}});// WebView全屏不影响播放
			// Downloads started by the page are passed to WebViewDownLoadListener.
			webView1.setDownloadListener(new WebViewDownLoadListener(this));//实现下载功能
			webView1.loadUrl(Url.replace("*NotPracticalWebView", ""));//联网加载网页
			button1.setOnClickListener(new OnClickListener() {
				public void onClick(View args0){
					// Back and forward move through the WebView's own history, not the activity
					// stack.
					webView1.goBack();}});
			button2.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
						webView1.goForward();}});
			button3.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				webView1.reload();}});
			button4.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
				// The fourth button ignores the current address and loads a fixed search page.
				webView1.loadUrl("http://m.baidu.com/s?word=风云榜");}});}
	public void BindingLayout() {/*绑定布局区域*/
		webView1=(WebView)findViewById(R.id.webView1);
		button1=(Button)findViewById(R.id.button1);
		button2=(Button)findViewById(R.id.button2);
		button3=(Button)findViewById(R.id.button3);
		button4=(Button)findViewById(R.id.button4);
		adView=(RelativeLayout)findViewById(R.id.adView);}}
