package com.facebook.d;

import com.facebook.imagepipeline.f.c_2;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.concurrent.Executor;

/**
 * Stand-in for Fresco's DataSource under its obfuscated name (a = subscribe). The stand-in fetches
 * no remote image, so each subscriber is told, through the given executor, that loading failed.
 */
public class d {

	public final ImageRequest request;

	public d(ImageRequest request) {
		this.request = request;
	}

	public void a(final c_2 subscriber, Executor executor) {
		executor.execute(new Runnable() {
			@Override
			public void run() {
				subscriber.e(d.this);
			}
		});
	}
}
