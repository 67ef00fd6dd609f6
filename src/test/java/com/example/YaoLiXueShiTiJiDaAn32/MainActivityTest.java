/*
 * Tests the main screen: its buttons and ad slot, the shortcut broadcast, the raw file written to
 * external storage, and the notification and where tapping it leads. It also covers the exit
 * dialog, the recommended-app button, the update prompt and a date window that hides promotional
 * views. Cases that depend on time set the Robolectric clock before starting the activity. Prompt
 * checks reuse one controller across pause and resume.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.baidu.mobads.AdView;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {
	private static Notification notification() {
		// The app posts under one fixed id, so the first notification is the only one.
		return shadowOf(app().getSystemService(NotificationManager.class)).getAllNotifications().get(0);
	}

	@Test
	public void mainScreenRequestsShortcutWritesApkAndPostsNotification() {
		MainActivity main = start(MainActivity.class, null);
		for (int id : new int[] {R.id.Button01, R.id.Button02, R.id.Button03, R.id.Button04}) {
			assertTrue(main.findViewById(id) instanceof Button);
		}
		assertTrue(onScreen(main, R.id.Button04));
		assertTrue(((RelativeLayout) main.findViewById(R.id.adView)).getChildAt(0) instanceof AdView);
		// The first broadcast sent is the legacy shortcut request from FileOper.CreateShortcut.
		Intent shortcut = shadowOf(app()).getBroadcastIntents().get(0);
		assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", shortcut.getAction());
		assertEquals(MainActivity.class.getName(), ((Intent) shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT)).getComponent().getClassName());
		// A non-empty file shows the raw resource was copied to external storage during start-up.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "网址大全.apk").length() > 0);
		assertEquals("药理学试题及答案:", notification().extras.getString(Notification.EXTRA_TITLE));
	}

	@Test
	public void optionsMenuHasSettings() {
		MainActivity main = start(MainActivity.class, null);
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("设置", menu.findItem(R.id.action_settings).getTitle().toString());
	}

	@Test
	public void backOpensExitDialogWhoseButtonsCancelOrClose() {
		MainActivity main = start(MainActivity.class, null);
		main.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Button01 in the exit dialog dismisses it and leaves the activity running.
		dialog.findViewById(R.id.Button01).performClick();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		// Button04 in the exit dialog starts the recommend page, and the next lookup finds the
		// dialog again for the close button.
		ShadowDialog.getLatestDialog().findViewById(R.id.Button04).performClick();
		assertEquals("http://www.recommend.example/tuijian.html", next().getStringExtra("Url"));
		// Button02 finishes the activity.
		ShadowDialog.getLatestDialog().findViewById(R.id.Button02).performClick();
		assertTrue(main.isFinishing());
	}

	@Test
	public void recommendedAppIsOpenedWhenInstalledElseItsPackageIsInstalled() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.Button03);
		// With the recommended package absent, the button offers the bundled package to the
		// installer.
		assertInstallsBundledPackage(next());

		PackageInfo info = new PackageInfo();
		info.packageName = "com.DouDiZhu473";
		// Once the shadow package manager knows the package, the same button launches its main
		// activity instead.
		shadowOf(app().getPackageManager()).installPackage(info);
		click(main, R.id.Button03);
		assertEquals("com.DouDiZhu473.MainActivity", next().getComponent().getClassName());
	}

	@Test
	public void recommendButtonOpensRecommendPage() {
		click(start(MainActivity.class, null), R.id.Button04);
		assertEquals("http://www.recommend.example/tuijian.html", follow(UrlShow.class).getIntent().getStringExtra("Url"));
	}

	@Test
	public void notificationOpensNewsThenWeatherOncePerHour() {
		setNow(2026, 12, 16, 10, 5);
		start(MainActivity.class, null);
		// getSavedIntent exposes the intent inside the notification's PendingIntent, carrying the
		// extras set by addNotification.
		Intent tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("888", tap.getStringExtra("NotificationValue1"));
		assertEquals("111", tap.getStringExtra("NotificationValue2"));

		// Starting with the tap intent opens the news page, stores the other NotificationID value
		// and reposts the notification with it.
		start(MainActivity.class, tap);
		assertEquals("http://news.baidu.com/", follow(UrlShow.class).getIntent().getStringExtra("Url"));
		assertEquals("222", PreferencesOper.GetPreferences(app(), "NotificationID", ""));
		tap = shadowOf(notification().contentIntent).getSavedIntent();
		assertEquals("222", tap.getStringExtra("NotificationValue2"));

		start(MainActivity.class, tap);
		// A second tap with the clock unchanged starts nothing.
		assertNull(next());
		// One hour later the same tap opens the weather search, and the stored id switches back.
		setNow(2026, 12, 16, 11, 5);
		start(MainActivity.class, tap);
		assertEquals("http://www.baidu.com/s?word=天气", next().getStringExtra("Url"));
		assertEquals("111", PreferencesOper.GetPreferences(app(), "NotificationID", ""));
	}

	@Test
	public void newerVersionFilePromptsOncePerMinute() throws Exception {
		File dir = new File(Environment.getExternalStorageDirectory(), "YaoLiXueShiTiJiDaAn32");
		dir.mkdirs();
		try (FileWriter w = new FileWriter(new File(dir, "versionCode.txt"))) {
			// 0.5 is below versionCode 1.0, so no prompt may appear.
			w.write("0.5");
		}
		setNow(2026, 12, 16, 10, 30);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		try (FileWriter w = new FileWriter(new File(dir, "versionCode.txt"))) {
			// 2 is above 1.0, and the trailing newline must still parse.
			w.write("2\n");
		}
		// pause and resume run the version check again, which now shows the prompt.
		controller.pause().resume();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		ShadowAlertDialog.reset();
		// With the clock unchanged, another resume shows no new prompt.
		controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void dateWindowHidesAdsAndRecommendButtons() {
		// Inside the window the recommend buttons and ad slot are invisible, and the exit dialog's
		// Button03 is gone.
		setNow(2016, 11, 26, 12, 0);
		MainActivity main = start(MainActivity.class, null);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.Button03).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.Button04).getVisibility());
		assertEquals(View.INVISIBLE, main.findViewById(R.id.adView).getVisibility());
		main.onBackPressed();
		assertEquals(View.GONE, ShadowDialog.getLatestDialog().findViewById(R.id.Button03).getVisibility());

		// Three days later the recommend button is visible again.
		setNow(2016, 11, 29, 12, 0);
		assertEquals(View.VISIBLE, start(MainActivity.class, null).findViewById(R.id.Button03).getVisibility());
	}
}
