/*
 * Sets up the app once per process: it initialises Fresco, the crash handler and ClientAgent,
 * remembers the cache directory, opens the prefs_cache preferences the activities share, and
 * builds a fixed cache file path from the package name.
 */
package com.galbenor.home;

import android.app.Application;
import android.content.SharedPreferences;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.lanrivo.util.CrashHandler;
import com.solrarix.client.lib.ClientAgent;

import java.io.File;

public class MyApplication extends Application{
	boolean ready = true;
	public SharedPreferences prefs = null;
	private static File cacheDir;
	
	public SharedPreferences getPrefs()
	{
		return prefs;
	}
	
	public static String cachePath;
	
	@Override
	public void onCreate() 
	{
		Fresco.initialize(this);
		CrashHandler.getInstance().init(this);
		cacheDir = getCacheDir();
		
		prefs = getSharedPreferences("prefs_cache", MODE_PRIVATE);
		// Sets the appcreated flag. commit() writes it synchronously before onCreate continues.
		prefs.edit().putBoolean("appcreated", true).commit();
		
		cachePath=String.format("/data/data/%s/cache/postOrderModel_info", getPackageName());
		
		ClientAgent.init(this, new V5InitCallback(this));
		
		super.onCreate();
	}
}
