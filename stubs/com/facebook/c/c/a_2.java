package com.facebook.c.c;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Fresco's UI-thread executor under its obfuscated name: runs each task on the main looper. */
public class a_2 implements Executor {

	private static final a_2 INSTANCE = new a_2();

	public static a_2 a() {
		return INSTANCE;
	}

	@Override
	public void execute(Runnable command) {
		new Handler(Looper.getMainLooper()).post(command);
	}
}
