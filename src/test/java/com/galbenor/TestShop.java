/*
 * Test helpers around a local ShopServer and Robolectric's main looper. start launches a server
 * and stores its URL in the app's preferences. await runs the looper until a condition holds, and
 * settle uses it to wait on both the HTTP client's threads and the looper.
 */
package com.galbenor;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import com.galbenor.net.ApiClient;
import com.loopj.android.http.AsyncHttpClient;

import org.robolectric.RuntimeEnvironment;

import shop.ShopServer;

/**
 * The shop stand-in for job tests: a fresh server for each test, so requests still in flight from an earlier test
 * reach that test's server (left running, so they end at once) and not this one.
 */
public final class TestShop {

	/** Starts a shop with its seed data on a free port, and points the app's base-URL setting at it. */
	public static ShopServer start() {
		// Port 0 lets the system pick a free port.
		ShopServer server = ShopServer.start(0);
		// commit writes synchronously, so the URL is stored before the test goes on.
		prefs().edit().putString("", server.url()).commit();
		return server;
	}

	public static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("prefs_cache", Context.MODE_PRIVATE);
	}

	/** Runs the main looper (where loopj posts replies) until the condition holds or 10 s pass; answers the condition. */
	public static boolean await(BooleanSupplier done) {
		// Ten-second deadline; the condition is checked before each pass.
		long end = System.currentTimeMillis() + 10000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				// The sleep gives the HTTP worker threads time to post their replies.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				// An interrupt ends the wait early; the condition is still checked below.
				break;
			}
		}
		// One last idle runs anything posted during the final sleep.
		shadowOf(Looper.getMainLooper()).idle();
		return done.getAsBoolean();
	}

	/**
	 * Lets the requests in flight end and their replies run: at a test's end, so that none reaches the next test's
	 * main looper while Robolectric is still setting it up; after a screen opens, so that no late reply of its own
	 * overwrites what a later step sets.
	 */
	public static void settle() {
		ThreadPoolExecutor pool;
		try {
			// ApiClient keeps its AsyncHttpClient in a static field named client, which is read by
			// reflection.
			Field field = ApiClient.class.getDeclaredField("client");
			field.setAccessible(true);
			pool = (ThreadPoolExecutor) ((AsyncHttpClient) field.get(null)).getThreadPool();
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		// Waits until no request thread is busy and nothing is queued on the main looper, or until
		// 10 s pass.
		await(() -> pool.getActiveCount() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
	}
}
