/*
 * Base for the Robolectric screen tests. It starts activities through their lifecycle, builds
 * intents, follows the next activity the app started, reads views, sets the clock and runs code
 * that may call System.exit. Robolectric gives each test a fresh application. The FileProvider
 * cache is cleared before every test so content URIs resolve against that test's folders.
 */
package com.example.YaoLiXueShiTiJiDaAn32;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Environment;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.Permission;
import java.util.GregorianCalendar;
import java.util.Map;

import androidx.core.content.FileProvider;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Helpers shared by the screen tests: start pages as the app starts them, and read them. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/** FileProvider keeps its roots in a static cache, while Robolectric gives each test a new data folder. */
	@Before
	public void forgetFileProviderRoots() throws Exception {
		// sCache is private and static in FileProvider, so reflection is used to reach and clear
		// it.
		Field cache = FileProvider.class.getDeclaredField("sCache");
		cache.setAccessible(true);
		((Map<?, ?>) cache.get(null)).clear();
	}

	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	static <T extends Activity> T start(Class<T> cls, Intent intent) {
		// setup runs create, start, postCreate, resume and visible, so views are laid out before
		// tests read them.
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** An intent for cls with string extras given as key, value pairs. */
	static Intent intent(Class<?> cls, String... extras) {
		Intent intent = new Intent(app(), cls);
		// Extras come as key, value pairs. An odd count throws ArrayIndexOutOfBoundsException on
		// the last key.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra(extras[i], extras[i + 1]);
		}
		return intent;
	}

	static Intent next() {
		// Each call removes and returns the earliest pending started intent. null means nothing
		// further was started.
		return shadowOf(app()).getNextStartedActivity();
	}

	/** Starts the page that the app has just asked for, checking that it is of class cls. */
	static <T extends Activity> T follow(Class<T> cls) {
		Intent intent = next();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return start(cls, intent);
	}

	static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Whether the view with id is laid out on screen with room to show, and the ad container takes none. */
	static boolean onScreen(Activity activity, int id) {
		View view = activity.findViewById(id);
		Rect shown = new Rect();
		// An empty visible rect means the view is off screen or clipped to nothing. The ad slot
		// must also have zero height, so it takes no room.
		return view.getGlobalVisibleRect(shown) && shown.height() > 0 && activity.findViewById(R.id.adView).getHeight() == 0;
	}

	/** Checks that install offers the bundled package from the app's own storage, read through its provider. */
	static void assertInstallsBundledPackage(Intent install) throws IOException {
		assertEquals("application/vnd.android.package-archive", install.getType());
		// A content scheme rather than a file scheme shows the package is offered through the
		// provider.
		assertEquals("content", install.getData().getScheme());
		assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
		try (InputStream offered = app().getContentResolver().openInputStream(install.getData());
				InputStream bundled = app().getResources().openRawResource(R.raw.sjwzdq007)) {
			// The provider's bytes must equal the raw resource byte for byte, so the whole file
			// was copied.
			assertArrayEquals(bundled.readAllBytes(), offered.readAllBytes());
		}
		// The package must not also be left in the external storage folder.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "db/sjwzdq007.apk").exists());
	}

	static void setNow(int year, int month, int day, int hour, int minute) {
		// GregorianCalendar counts months from 0, so month - 1 lets callers pass ordinary month
		// numbers.
		SystemClock.setCurrentTimeMillis(new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis());
	}

	/** Runs r with System.exit refused, as the given paging and Back code call it. */
	@SuppressWarnings("removal")
	static void withoutExit(Runnable r) {
		SecurityManager old = System.getSecurityManager();
		// checkPermission is overridden to allow everything, because the default would refuse
		// ordinary test operations once this manager is installed.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				// Throwing stops System.exit before the JVM ends, and the catch below treats it as
				// a normal return.
				throw new SecurityException("exit " + status);
			}
		});
		try {
			r.run();
		} catch (SecurityException e) {
			// the page asked to end the process
		} finally {
			// Restored in finally so later tests run without the exit guard.
			System.setSecurityManager(old);
		}
	}
}
