package com.facebook.datasource;

import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;

import java.util.concurrent.Executor;

/**
 * Stand-in for Fresco's DataSource. The stand-in fetches no remote image, so each subscriber is
 * told, through the given executor, that loading failed.
 */
public class DataSource {

	public void subscribe(final BaseBitmapDataSubscriber subscriber, Executor executor) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				subscriber.onFailureImpl(DataSource.this);
			}
		});
	}
}
