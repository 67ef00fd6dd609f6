/*
 * Tests the update check against a local HTTP server. serve listens on a free loopback port,
 * answers /versionCode.txt with the given version and every other path with APK, counts version
 * requests, and stores its address under the UpdateServer preference. resumeTwice starts
 * MainActivity, waits for the downloaded version file, then pauses and resumes the activity a
 * clock minute later. The test then expects a single version request, clicks the update prompt's
 * positive button, and checks that the install intent's content matches APK byte for byte.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Wei.PreferencesOper;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** The update server is played by a small file server on this machine's loopback address. */
public class UpdateManagerTest extends AppTestBase {
	/**
	 * These are the bytes that the install intent's content must equal at 221.
	 */
	private static final byte[] APK = "new version package".getBytes(StandardCharsets.UTF_8);
	private HttpServer server;
	/**
	 * The server's handler threads increment this count while the test thread reads it, so it is
	 * atomic.
	 */
	private final AtomicInteger versionRequests = new AtomicInteger();

	private void serve(String version) throws Exception {
		// Port 0 lets the system pick a free port, which is read back at 182 to build the address.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			boolean txt = exchange.getRequestURI().getPath().equals("/versionCode.txt");
			if (txt) {
				versionRequests.incrementAndGet();
			}
			byte[] body = txt ? version.getBytes(StandardCharsets.UTF_8) : APK;
			// The declared length equals the body length, so the response has a fixed size.
			exchange.sendResponseHeaders(200, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
		PreferencesOper.SetPreferences(app(), "UpdateServer", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/**
	 * Serves version, resumes MainActivity until the version file has been fetched, then resumes
	 * it again a minute later.
	 */
	private void resumeTwice(String version) throws Exception {
		serve(version);
		// The two resumes fall one minute apart, 10:30 and then 10:31, and the test expects only
		// one version request across both.
		setNow(2026, 12, 16, 10, 30);
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		File txt = new File(Environment.getExternalStorageDirectory(), "YaoLiXueShiTiJiDaAn32/versionCode.txt");
		// Waits up to 200 × 50 ms = 10 s for the version file to appear in external storage.
		for (int i = 0; i < 200 && !txt.exists(); i++) {
			Thread.sleep(50);
		}
		assertTrue(txt.exists());
		setNow(2026, 12, 16, 10, 31);
		controller.pause().resume();
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		resumeTwice("2.0");
		assertEquals(1, versionRequests.get());
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Intent install = null;
		// Idles the main looper on each pass so that posted work can run, for up to 10 s, until an
		// intent is started.
		for (int i = 0; i < 200 && install == null; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			install = next();
			Thread.sleep(50);
		}
		assertEquals("application/vnd.android.package-archive", install.getType());
		try (InputStream offered = app().getContentResolver().openInputStream(install.getData())) {
			assertArrayEquals(APK, offered.readAllBytes());
		}
	}
}
