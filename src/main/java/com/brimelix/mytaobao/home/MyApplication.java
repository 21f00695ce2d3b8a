/*
 * Runs once at process start. It installs CrashHandler, records the cache directory, marks
 * appcreated in the prefs_cache preferences, builds cachePath from the package name and configures
 * the image loading objects, all before super.onCreate.
 */
package com.brimelix.mytaobao.home;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.d.a.b.c_2;
import com.d.a.b.d_2;
import com.d.a.b.e_2;
import com.lanrivo.util.CrashHandler;

import java.io.File;

// 重写Application类
public class MyApplication extends Application {

	/**
	 * For package p this is /data/data/p/cache/postOrderModel_info.
	 */
	public static String cachePath; // 缓存的路径
	private static File cacheDir;
	boolean initialized = true;
	/**
	 * Null until onCreate runs, so getPrefs returns null before then.
	 */
	public SharedPreferences prefs = null;

	public SharedPreferences getPrefs() {
		return prefs;
	}

	@Override
	public void onCreate() {
		CrashHandler crashHandler = CrashHandler.getInstance();
		crashHandler.init(this);

		cacheDir = getCacheDir();

		prefs = getSharedPreferences("prefs_cache", MODE_PRIVATE);
		// commit writes the flag synchronously.
		prefs.edit().putBoolean("appcreated", true).commit();

		cachePath = String.format("/data/data/%s/cache/postOrderModel_info",
				getPackageName());
		
		initImageLoader();
		super.onCreate();
	}

	/**
	 * 初始化ImageLoader
	 */
	private void initImageLoader() {
		c_2 options = new c_2.a_2()
				.a(true)
				.a(Bitmap.Config.RGB_565)
				.a(com.d.a.b.a.d.EXACTLY)
				.a();
		e_2 config = new e_2.a_2(getApplicationContext())
				.a(options)
				.a(new com.d.a.a.a.b.c())
				.a(new com.d.a.a.b.a.c())
				.a(2)
				.a();

		d_2.a().a(config);
	}
}
