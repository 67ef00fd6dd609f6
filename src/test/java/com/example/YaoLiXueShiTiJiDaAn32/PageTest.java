/*
 * Tests the reading page, the web page and the item page. It checks the text shown, paging and its
 * ends, and the web page's handling of links, downloads, finished loads and its buttons. It also
 * checks the offline hint and whether the item image shows. Each page is started directly with the
 * intent extras it reads.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.Wei.WebViewDownLoadListener;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

public class PageTest extends AppTestBase {
	private static PoemsShow poems(String id) {
		return start(PoemsShow.class, intent(PoemsShow.class, "id", id));
	}

	private static UrlShow url(String url) {
		return start(UrlShow.class, intent(UrlShow.class, "Url", url));
	}

	private static ShadowWebView web(UrlShow page) {
		return shadowOf((WebView) page.findViewById(R.id.webView1));
	}

	@Test
	public void readingPageShowsTextAndPagesBothWays() {
		PoemsShow page = poems("8");
		assertEquals("阿司匹林的百年历程", text(page, R.id.NameTV));
		assertEquals("所属分类：药理学阅读", text(page, R.id.ClassTV));
		assertTrue(text(page, R.id.ContentTV).startsWith("人们很早就用柳树皮退热止痛"));
		click(page, R.id.button2);
		// The search button opens a search page whose URL carries the URL-encoded item name.
		assertEquals("http://www.baidu.com/s?word=" + Uri.encode("阿司匹林"), next().getStringExtra("Url"));
		// Paging may call System.exit, so the click runs inside withoutExit, and the started
		// intent carries the neighbouring id.
		withoutExit(() -> click(page, R.id.button1));
		assertEquals("7", next().getStringExtra("id"));
		withoutExit(() -> click(page, R.id.button3));
		assertEquals("9", next().getStringExtra("id"));
	}

	@Test
	public void readingPagesStopAtBothEnds() {
		// At the first item a toast appears and no previous page starts; the last item behaves the
		// same in the other direction.
		click(poems("7"), R.id.button1);
		assertEquals("请点击下一篇！", ShadowToast.getTextOfLatestToast());
		click(poems("9"), R.id.button3);
		assertEquals("请点击上一篇！", ShadowToast.getTextOfLatestToast());
		assertNull(next());
	}

	@Test
	public void webPageKeepsLinksInsideAndSavesCurrentUrl() {
		UrlShow page = url("http://m.example/a.html");
		ShadowWebView web = web(page);
		assertEquals("http://m.example/a.html", web.getLastLoadedUrl());
		// Robolectric's WebView takes no frame from its layout, so read the room that the layout measured for it
		assertTrue(page.findViewById(R.id.webView1).getMeasuredHeight() > 0);
		assertTrue(onScreen(page, R.id.button1));
		assertTrue(web.getDownloadListener() instanceof WebViewDownLoadListener);
		// The listener must turn a download into a view intent for the same URL.
		web.getDownloadListener().onDownloadStart("http://m.example/x.apk", "", "", "", 1);
		assertEquals("http://m.example/x.apk", next().getDataString());
		WebViewClient client = web.getWebViewClient();
		WebView view = page.findViewById(R.id.webView1);
		// A finished load saves its URL under CurrentURL.
		client.onPageFinished(view, "http://m.example/a.html");
		assertEquals("http://m.example/a.html", PreferencesOper.GetPreferences(app(), "CurrentURL", ""));
		// http links stay inside the WebView (false). Other schemes are handed to the system
		// (true) as an ACTION_VIEW intent.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://m.example/b.html"));
		assertTrue(client.shouldOverrideUrlLoading(view, "tel:10086"));
		assertEquals(Intent.ACTION_VIEW, next().getAction());

		// button3 reloads the page once, and button4 loads a fixed search URL.
		click(page, R.id.button3);
		assertEquals(1, web.getReloadInvocations());
		click(page, R.id.button4);
		assertEquals("http://m.baidu.com/s?word=风云榜", web.getLastLoadedUrl());
	}

	@Test
	public void markedWebPageLoadsWithoutMarkerOrClient() {
		// A URL ending in the marker loads without it, and no WebViewClient is installed.
		ShadowWebView web = web(url("http://m.example/a.html*NotPracticalWebView"));
		assertEquals("http://m.example/a.html", web.getLastLoadedUrl());
		assertNull(web.getWebViewClient());
	}

	@Test
	public void webPageWithoutNetworkTellsUser() {
		// Clearing the active network makes NetworkTest return 0, so GuideTheUser shows its hint.
		shadowOf(app().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		url("http://m.example/a.html");
		assertEquals("网络未连接，请检查网络设置！", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void itemPageShowsTitleContentAndLogoOrHidesImage() {
		SMSShow page = start(SMSShow.class, intent(SMSShow.class, "id", "1"));
		// The title is the item name followed by two dashes and the app name.
		assertEquals("青霉素类抗生素的主要作用机制是--药理学试题及答案", page.getTitle().toString());
		assertEquals("青霉素类属繁殖期杀菌药。", text(page, R.id.ContentTV).trim());
		assertEquals(View.VISIBLE, page.findViewById(R.id.imageView1).getVisibility());
		SMSShow other = start(SMSShow.class, intent(SMSShow.class, "id", "2"));
		// Item 2 has no logo, so its image view is GONE and takes no space.
		assertEquals(View.GONE, other.findViewById(R.id.imageView1).getVisibility());
	}
}
