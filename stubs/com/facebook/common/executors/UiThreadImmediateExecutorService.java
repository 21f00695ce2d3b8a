package com.facebook.common.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/** Stand-in for Fresco's UI-thread executor: runs each task on the main looper. */
public class UiThreadImmediateExecutorService implements Executor {

	private static final UiThreadImmediateExecutorService INSTANCE = new UiThreadImmediateExecutorService();

	public static UiThreadImmediateExecutorService getInstance() {
		return INSTANCE;
	}

	@Override
	public void execute(Runnable command) {
		// Always posts, even when called on the main thread, whereas Fresco's executor runs the
		// task at once when it is already on that thread.
		new Handler(Looper.getMainLooper()).post(command);
	}
}
